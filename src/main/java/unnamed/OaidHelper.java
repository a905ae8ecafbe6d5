/*
 * Loads a platform identifier provider once, at class load, by reflection. It caches the
 * provider's class, a new instance and its getOAID method in static fields. Any exception is
 * logged, and the fields keep only what was found before the failure. That means getOaidMethod can
 * be null even when providerClass is not.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OaidHelper {
    public static final Class providerClass;
    public static final Object providerInstance;
    public static final Method getOaidMethod;

    static {
        Class<?> implClass = null;
        Object implInstance = null;
        Method method = null;
        try {
            implClass = Class.forName("com.android.id.impl.IdProviderImpl");
            implInstance = implClass.newInstance();
            // The getUDID, getVAID and getAAID lookups only check that the methods exist. If one
            // is missing, the NoSuchMethodException ends the block, and getOAID is left unresolved
            // when getUDID is the one missing.
            implClass.getMethod("getUDID", Context.class);
            method = implClass.getMethod("getOAID", Context.class);
            implClass.getMethod("getVAID", Context.class);
            implClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        providerClass = implClass;
        providerInstance = implInstance;
        getOaidMethod = method;
    }
}

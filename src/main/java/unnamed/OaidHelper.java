package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class OaidHelper {
    public static final Class providerClass;
    public static final Object providerInstance;
    public static final Method getOaidMethod;

    static {
        // The provider is resolved once, at class load. A failure is logged and leaves any fields
        // not yet resolved null, so callers must check each one.
        Class<?> cls = null;
        Object obj = null;
        Method method = null;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            obj = cls.newInstance();
            cls.getMethod("getUDID", Context.class);
            // getOaidMethod is set once this lookup succeeds, even if the later existence checks
            // then fail.
            method = cls.getMethod("getOAID", Context.class);
            cls.getMethod("getVAID", Context.class);
            cls.getMethod("getAAID", Context.class);
        } catch (Exception e2) {
            Log.e("IdentifierManager", "reflect exception!", e2);
        }
        providerClass = cls;
        providerInstance = obj;
        getOaidMethod = method;
    }
}

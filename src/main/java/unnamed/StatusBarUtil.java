/*
 * Reflection helpers for status bar styling. Class initialisation looks up, once,
 * Activity.setStatusBarDarkIcon(boolean), the statusBarColor field of WindowManager.LayoutParams
 * and the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR value. Each is stored as null or 0 when the platform
 * lacks it, so callers can test what is available. setMiuiWindowFlag sets or clears a named extra
 * window flag through a vendor LayoutParams class loaded by name.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtil {
    public static final Field statusBarColorField;
    public static final Method darkIconMethod;
    public static final int lightStatusBarFlag;

    public static void setMiuiWindowFlag(Window window, String flagName, boolean enable) {
        if (window != null) {
            Class windowClass = window.getClass();

            try {
                Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // getInt reads a static field, so its receiver argument is ignored.
                int flag = layoutParamsClass.getField(flagName).getInt(layoutParamsClass);
                Method setExtraFlags = windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                // setExtraFlags takes a value and a mask: enabling passes the flag as both, while
                // disabling passes 0 under the same mask, which clears only that bit. A null
                // window or any reflection failure leaves the window untouched.
                if (enable) {
                    setExtraFlags.invoke(window, flag, flag);
                } else {
                    setExtraFlags.invoke(window, 0, flag);
                }
            } catch (Exception ignored) {
            }

        }
    }

    static {
        try {
            Activity.class.getMethod("setStatusBarDarkIcon", Integer.TYPE);
        } catch (NoSuchMethodException ignored) {
        }

        Method method = null;

        try {
            method = Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
        } catch (NoSuchMethodException ignored) {
        }

        darkIconMethod = method;

        Field field = null;

        try {
            field = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException ignored) {
        }

        statusBarColorField = field;

        int flag = 0;

        try {
            // The field exists only from Android API 23, so on older versions the flag stays 0.
            flag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }

        lightStatusBarFlag = flag;
    }
}

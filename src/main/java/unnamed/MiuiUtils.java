/*
 * Device checks. dpToPx converts using the system display metrics. isMiui reports whether the
 * ro.miui.ui.version.name system property is present, computes the answer once and caches it in
 * miuiFlag.
 */
package unnamed;

import kotlin.Unit;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public abstract class MiuiUtils {
    public static final Properties buildProperties = new Properties();
    public static Boolean miuiFlag = null;

    public static int dpToPx(int dpValue) {
        // The cast truncates instead of rounding, unlike
        // OverScrollInterpolator.dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpValue, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isMiui() {
        Properties properties = buildProperties;
        Boolean cached = miuiFlag;
        // The cached Boolean answers every later call, including a false that came from a failed
        // read.
        if (cached != null) {
            return cached;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Older systems still allow reading build.prop directly.
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                // If opening or loading fails, the stack trace is printed and the check below runs
                // on whatever was loaded. A failed read therefore gives false unless the key was
                // loaded before the failure.
                properties.load(stream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only the key's presence counts here, not its value.
            miuiFlag = properties.containsKey("ro.miui.ui.version.name");
        } else {
            try {
                // The hidden SystemProperties.get is called by reflection, and an empty or null
                // result means false.
                miuiFlag = !TextUtils.isEmpty((String) Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String.class).invoke(null, "ro.miui.ui.version.name"));
            } catch (Exception e) {
                // Any reflective failure is treated as the property being absent.
                miuiFlag = Boolean.FALSE;
            }
        }
        return miuiFlag;
    }
}

/*
 * Device and resource helpers: decoding a Base64 image into a density-scaled drawable, reading
 * Android system properties by reflection on the hidden android.os.SystemProperties class,
 * detecting vendor UI versions from those properties, and rethrowing fatal errors. The safe
 * property read falls back to an empty string, so an absent property makes each version check
 * return false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;

public abstract class MiscUtils2 {
    /**
     * Treats the decoded bytes as 480 dpi artwork, so BitmapFactory scales them to the screen
     * density: on a 240 dpi screen a 300 px wide image decodes to 150 px. Any thrown failure,
     * including bad Base64, returns null.
     */
    public static BitmapDrawable decodeBitmapDrawable(Context context, String encodedImage) {
        ByteArrayInputStream byteArrayInputStream = null;
        BitmapDrawable bitmapDrawable;
        try {
            byteArrayInputStream = new ByteArrayInputStream(Base64Codec.decode(encodedImage));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, options);
            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable th) {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable closeError) {
                }
            }
            return null;
        }
        // Reached only on success. A byte-array stream holds no outside resource, so close errors
        // are ignored.
        try {
            byteArrayInputStream.close();
        } catch (Throwable th) {
        }
        return bitmapDrawable;
    }

    public static String getSystemProperty(String name) {
        String defaultValue = "";
        try {
            // Calls the static one-argument get(String) through reflection; any failure returns
            // the empty default.
            return (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class}).invoke(null, new Object[]{name});
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * Uses the two-argument get with "" as its default, so a missing key yields "" rather than
     * null. Exceptions are printed and also return "".
     */
    public static String getSystemPropertySafe(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class)
                    .invoke(c, key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断是否是EMUI3.0
     * 根据UI版本号
     */
    public static boolean isEmui3() {
        String emui_version = "";
        if (!TextUtils.isEmpty(getSystemPropertySafe("ro.build.version.emui"))) {
            emui_version = getSystemPropertySafe("ro.build.version.emui");
        }
        // Returns true only when the property contains one of two fixed version markers or exactly
        // equals a third.
        if (!emui_version.contains("EmotionUI_3.0")
                && !"EmotionUI 3".equals(emui_version)
                && !emui_version.contains("EmotionUI_3.1")) {
            return false;
        }
        return true;
    }

    /**
     * 判断Flyme4.0
     * 根据UI版本号
     */
    public static boolean isFlyme4() {
        String flyme = "";
        // The display id is kept only when its lowercase form contains the marker text; otherwise
        // flyme stays empty and the method returns false.
        if (getSystemPropertySafe("ro.build.display.id").toLowerCase().contains("flyme")) {
            flyme = getSystemPropertySafe("ro.build.display.id");
        }
        if (!flyme.isEmpty()) {
            try {
                int index = 9;
                if (flyme.toLowerCase().contains("os")) {
                    index = 9;
                } else {
                    index = 6;
                }
                // Reads the single character at index as the major version: a 5 there parses to 5
                // and passes the >= 4 test, while a non-digit throws NumberFormatException and
                // gives false.
                int version = Integer.valueOf(flyme.substring(index, index + 1));
                if (version >= 4) return true;
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    /**
     * 判断MIUI6
     * 根据UI版本号
     */
    public static boolean isMiui6() {
        String miui = "";
        if (!TextUtils.isEmpty(getSystemPropertySafe("ro.miui.ui.version.name"))) {
            miui = getSystemPropertySafe("ro.miui.ui.version.name");
        }
        if (!miui.isEmpty()) {
            try {
                // Drops the first character and parses the rest, so V12 gives 12 and passes; any
                // text that is not an integer gives false.
                int version = Integer.valueOf(miui.substring(1));
                if (version >= 6) return true;
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged and returns normally
     * for anything else, so a catch (Throwable) block can call it first and handle only the rest.
     */
    public static void rethrowFatal(Throwable thr) {
        if (thr instanceof VirtualMachineError) {
            throw (VirtualMachineError) thr;
        } else {
            if (thr instanceof ThreadDeath) {
                throw (ThreadDeath) thr;
            } else {
                if (thr instanceof LinkageError) {
                    throw (LinkageError) thr;
                }
            }
        }
    }

}

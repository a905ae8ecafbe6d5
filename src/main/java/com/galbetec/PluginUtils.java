/*
 * Static helpers: a zero or false default for boxed and primitive types, a cached OS version check
 * read by reflection, and a gzip round trip that carries the compressed bytes inside a String.
 * compress and decompress pair through ISO-8859-1, which maps each byte to one char and back, so
 * the bytes survive.
 */
package com.galbetec;

import android.os.Build;
import android.util.Log;

import com.heytap.mspsdk.log.MspLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class PluginUtils {
    /**
     * -1 means not read yet; after the first lookup it holds the version, or 0 if reflection
     * failed.
     */
    public static volatile int colorOsVersion = -1;

    public static Object defaultValue(Class c) {
        // A primitive class is assignable only from itself, so each test matches the wrapper or
        // its primitive; Long, Short and all other types get null.
        if (Integer.class == c || Integer.TYPE.isAssignableFrom(c)) {
            return 0;
        }
        if (Character.class == c || Character.TYPE.isAssignableFrom(c)) {
            return '0';
        }
        if (Float.class == c || Float.TYPE.isAssignableFrom(c)) {
            return 0.0f;
        }
        if (Double.class == c || Double.TYPE.isAssignableFrom(c)) {
            return 0.0d;
        }
        if (Byte.class == c || Byte.TYPE.isAssignableFrom(c)) {
            return (byte) 0;
        }
        if (Boolean.class == c || Boolean.TYPE.isAssignableFrom(c)) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static volatile Boolean colorOsVersionCache = null;

    public static boolean isColorOsAtLeast34() {
        if (colorOsVersion != -1) {
            return colorOsVersion >= 34;
        }
        int i = 0;
        try {
            // API 30 and above use the newer class and method name, older levels the other pair;
            // the method is invoked as static, so the class passed as receiver is ignored.
            Class cls = Class.forName(Build.VERSION.SDK_INT >= 30 ? "com.oplus.os.OplusBuild" : "com.color.os.ColorBuild");
            i = ((Integer) cls.getDeclaredMethod(Build.VERSION.SDK_INT >= 30 ? "getOplusOSVERSION" : "getColorOSVERSION").invoke(cls)).intValue();
        } catch (Exception e) {
            MspLog.e("ColorOSVersionUtils", e);
        }
        MspLog.e("ColorOSVersionUtils", (Build.VERSION.SDK_INT >= 30 ? "com.oplus.os.OplusBuild" : "com.color.os.ColorBuild") + "#" + (Build.VERSION.SDK_INT >= 30 ? "getOplusOSVERSION" : "getColorOSVERSION") + ":" + i);
        // A failed lookup caches 0, so later calls return false without retrying.
        colorOsVersion = i;
        return i >= 34;
    }

    public static String compress(String str) throws IOException {
        if (str == null || str.isEmpty()) {
            return str;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        try {
            // getBytes uses the platform default charset, which decompress's final toString also
            // uses.
            gZIPOutputStream.write(str.getBytes());
        } catch (IOException e) {
            Log.e("compress", "uncompress Exception");
        } finally {
            // Closing the gzip stream writes its trailer, so the buffer is read only afterwards.
            gZIPOutputStream.close();
            byteArrayOutputStream.close();
        }
        return byteArrayOutputStream.toString("ISO-8859-1");
    }

    public static String decompress(String str) throws IOException {
        if (str == null || str.isEmpty()) {
            return str;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The GZIPInputStream constructor reads the header outside the try, so malformed input
        // throws without the log line.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes(Charset.forName("ISO-8859-1")));
        GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
        try {
            byte[] buf = new byte[256];
            while (true) {
                int read = gZIPInputStream.read(buf);
                if (read < 0) {
                    break;
                } else {
                    byteArrayOutputStream.write(buf, 0, read);
                }
            }
        } catch (Exception e) {
            Log.e("uncompress", "uncompress Exception");
            throw e;
        } finally {
            gZIPInputStream.close();
            byteArrayInputStream.close();
            byteArrayOutputStream.close();
        }
        return byteArrayOutputStream.toString();
    }
}

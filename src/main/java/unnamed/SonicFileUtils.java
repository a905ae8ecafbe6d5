package unnamed;

import android.content.Context;
import android.util.Log;

import com.briretra.audiorecord.base.app.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Files of the web-page cache: pages under cache/sonic/, sub-resources under cache/sonic/res_cache/,
 * reading and writing them, and the error report of the SDK helpers.
 */
public final class SonicFileUtils {
    private SonicFileUtils() {
    }

    public static Context getContext() {
        return BaseApp.getInstance();
    }

    private static String getCacheDir() {
        File dir = new File(getContext().getCacheDir(), "sonic");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The cached html of a session. */
    public static String getCachePath(String sessionKey) {
        return getCacheDir() + sessionKey + ".html";
    }

    public static String resolvePath(String sessionKey) {
        return getCachePath(sessionKey);
    }

    public static String getResourceDir() {
        File dir = new File(getCacheDir(), "res_cache");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getResourcePath(String resourceId) {
        return getResourceDir() + resourceId;
    }

    /** Headers as "name : value" lines, one per value. */
    public static String headersToString(Map headers) {
        StringBuilder sb = new StringBuilder();
        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getKey() == null) {
                continue;
            }
            Object value = entry.getValue();
            if (value instanceof List) {
                for (Object v : (List) value) {
                    sb.append(entry.getKey()).append(" : ").append(v).append("\r\n");
                }
            } else {
                sb.append(entry.getKey()).append(" : ").append(value).append("\r\n");
            }
        }
        return sb.toString();
    }

    /** The file's text (UTF-8), or null when it is missing or unreadable. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            SonicLogger.log(Log.ERROR, "SonicSdk_SonicFileUtils", "readFile error: " + e.getMessage());
            return null;
        }
    }

    /** Writes data to path (folders created); false when it fails. */
    public static boolean writeFile(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            SonicLogger.log(Log.ERROR, "SonicSdk_SonicFileUtils", "writeFile error: " + e.getMessage());
            return false;
        }
    }

    public static boolean writeBytes(String path, byte[] data) {
        return writeFile(path, data);
    }

    /** Logs a failure of an SDK helper under its code. */
    public static void reportError(String code, Exception e) {
        Log.e("SdkError", "code " + code, e);
    }
}

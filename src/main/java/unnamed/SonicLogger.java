package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the web-page cache (Sonic): its log, SHA-1 digests of pages and resources, the cache
 * rules of the "cache-offline" header, resource ids and MIME types.
 */
public final class SonicLogger {
    public static final String TAG = "SonicSdk";

    private SonicLogger() {
    }

    /** Whether debug lines are written (adb shell setprop log.tag.SonicSdk DEBUG). */
    public static boolean shouldLog() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean prepareLog() {
        return shouldLog();
    }

    public static boolean flush() {
        return shouldLog();
    }

    /** Writes msg at the android.util.Log level; levels below INFO only when shouldLog. */
    public static void log(int level, String tag, String msg) {
        if (level >= Log.INFO || shouldLog()) {
            Log.println(level, tag, msg);
        }
    }

    public static void i(int level, String tag, String msg) {
        log(level, tag, msg);
    }

    public static String getSha1(String text) {
        return text == null ? "" : getSha1(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Lower-case hex SHA-1 of data; "" for null or empty data. */
    public static String getSha1(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            log(Log.ERROR, "SonicSdk_SonicUtils", "getSha1 error: " + e.getMessage());
            return "";
        }
    }

    public static String sha1(String text) {
        return getSha1(text);
    }

    public static String sha1(byte[] data) {
        return getSha1(data);
    }

    /**
     * A page may be cached when the server's cache-offline header says "true" (cache and refresh)
     * or "store" (cache only); "false", "http" or no header keep it out of the cache, as does a
     * Cache-Control of no-store.
     */
    public static boolean offlineMatches(String offlineMode, Map headers) {
        if (!"true".equalsIgnoreCase(offlineMode) && !"store".equalsIgnoreCase(offlineMode)) {
            return false;
        }
        if (headers != null) {
            Object cacheControl = headers.get("cache-control");
            if (cacheControl != null && String.valueOf(cacheControl).toLowerCase().contains("no-store")) {
                return false;
            }
        }
        return true;
    }

    public static boolean needCacheToFile(String offlineMode, Map headers) {
        return offlineMatches(offlineMode, headers);
    }

    /** The cache id of a sub-resource: the SHA-1 of its url. */
    public static String getResourceId(String url) {
        return getSha1(url);
    }

    public static String toResourceKey(String url) {
        return getResourceId(url);
    }

    /** The MIME type of a url from its file extension; text/html when there is none. */
    public static String getMime(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mime == null ? "text/html" : mime;
    }

    /** Response headers (name to values) as one value per name, the values joined by ",". */
    public static HashMap toHeaderMap(Map headers) {
        HashMap<String, String> map = new HashMap<>();
        if (headers == null) {
            return map;
        }
        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getKey() == null) {
                continue;
            }
            Object value = entry.getValue();
            map.put(String.valueOf(entry.getKey()), value instanceof List ? TextUtils.join(",", (List) value) : String.valueOf(value));
        }
        return map;
    }

    /** Deletes the cached page files of a session (its html and the files named after it). */
    public static void removeCache(String sessionKey) {
        File page = new File(SonicFileUtils.getCachePath(sessionKey));
        File[] files = page.getParentFile() == null ? null : page.getParentFile().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(sessionKey) && !file.delete()) {
                    log(Log.ERROR, "SonicSdk_SonicUtils", "removeCache: can not delete " + file);
                }
            }
        }
    }
}

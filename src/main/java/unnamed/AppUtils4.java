package unnamed;

import kotlin.collections.MapsKt;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class AppUtils4 {
    /**
     * Returns null only when the path is missing and mkdirs fails; an existing path is returned as
     * is, even if it is a plain file.
     */
    public static File ensureDir(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }
        return folder;
    }

    public static String buildOapsUrl(HashMap params) {
        // The copy lets remove() strip scheme, host and path without changing the caller's map.
        HashMap copy = new HashMap();
        copy.putAll(params);
        if (!copy.containsKey("scheme") || !copy.containsKey("host") || !copy.containsKey("path"))
            return "";
        StringBuilder oapsUrl = new StringBuilder();
        oapsUrl.append(copy.remove("scheme"))
                .append("://")
                .append(copy.remove("host"))
                .append(copy.remove("path"));
        if (copy.size() > 0) {
            oapsUrl.append("?");
            // Query order follows HashMap iteration order, which is not fixed, and keys are
            // appended without encoding.
            for (String key : (Set<String>) copy.keySet()) {
                // Only the first pair follows the '?' directly; every later pair gets '&' first.
                if (oapsUrl.charAt(oapsUrl.length() - 1) != '?') {
                    oapsUrl.append("&");
                }
                oapsUrl.append(key).append("=");
                Object value = copy.get(key);
                // If UTF-8 encoding throws, the unencoded text is kept; a null value becomes an
                // empty string.
                String valStr = value == null ? "" : value.toString();
                try {
                    valStr = value == null ? "" : URLEncoder.encode(value.toString(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    AppHelper.logError("OapsParser", e);
                }
                oapsUrl.append(valStr);
            }
        }
        return oapsUrl.toString();
    }

    /**
     * 判断是否存在外部存储设备SD卡
     */
    public static boolean isExternalStorageReady() {
        String status = Environment.getExternalStorageState();
        // Both mounted states count as ready, so true does not mean the storage is writable.
        if (status != null && status.length() > 0) {
            if (status.equals(Environment.MEDIA_MOUNTED) || status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                return Environment.getExternalStorageDirectory() != null;
            }
        }
        return false;
    }

    public static Object getOrThrow(
            Map map, Object key
    ) {
        // A ResultMap answers with getValue(), and the key is not looked up.
        if (map instanceof ResultMap) {
            return ((ResultMap) map).getValue();
        }
        Object value = map.get(key);
        // The containsKey check separates a key mapped to null, which returns null, from an absent
        // key, which throws.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static int calculateHashCapacity(int expectedSize)
    {
        // Negative sizes pass through unchanged.
        if (expectedSize < 0)
            return expectedSize;
        if (expectedSize < 3)
            return expectedSize + 1;
        // Dividing by the 0.75 load factor leaves room for expectedSize entries. For example, 10
        // gives 10/0.75+1 = 14.33, so 14. From 2^30 upward the result is Integer.MAX_VALUE.
        return expectedSize < 1073741824
                ? (int)((float)expectedSize / 0.75f + 1.0f)
                : Integer.MAX_VALUE;
    }

    public static void runOnMainThread(Runnable runnable) {
        // The runnable is queued on the main looper even when called from the main thread, so it
        // never runs inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Empty input gives the shared EmptyMap. One pair gives an immutable singletonMap. More
     * pairs give an insertion-ordered LinkedHashMap where a repeated key keeps its last value.
     */
    public static Map toMap(ArrayList pairs) {
        int size = pairs.size();
        if (size != 0) {
            if (size != 1) {
                Map result = new LinkedHashMap(calculateHashCapacity(pairs.size()));
                for (Pair pair : (ArrayList<Pair>) pairs) {
                    result.put(pair.first, pair.second);
                }
                return result;
            }

            Pair pair = (Pair) pairs.get(0);
            return Collections.singletonMap(pair.first, pair.second);
        } else {
            return MapsKt.emptyMap();
        }
    }

    public static final Map copyOfMap(Map map) {
        Map result;
        switch (map.size()) {
            case 0:
                result = MapsKt.emptyMap();
                break;
            case 1:
                Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
                result = Collections.singletonMap(entry.getKey(), entry.getValue());
                break;
            default:
                // The LinkedHashMap keeps the source map's iteration order, while the 0 and 1
                // cases return immutable maps.
                result = new LinkedHashMap(map);
        }

        return result;
    }

}

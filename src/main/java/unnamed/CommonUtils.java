/*
 * Static helpers with no shared state: label lookup for network type codes, creation of Android
 * views carrying a given id, string building over a caller's StringBuilder, paired SparseArray
 * puts, closing a ContentProviderClient and null checks. Builder helpers append to the builder
 * passed in and return its whole text, so anything already in it leads the result.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.commonsdk.debug.UMLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;

public abstract class CommonUtils {
    /**
     * Codes 1 to 16 map to fixed labels, several sharing one; 5, 6 and 7 all give "telecom3G" and
     * 8 and 9 "unicom3G".
     */
    public static String getNetworkTypeName(int type) {
        switch (type) {
            case 1:
                return "WIFI";
            case 2:
                return "unicom2G";
            case 3:
                return "mobile2G";
            case 4:
                return "telecom2G";
            case 5:
                return "telecom3G";
            case 6:
                return "telecom3G";
            case 7:
                return "telecom3G";
            case 8:
                return "unicom3G";
            case 9:
                return "unicom3G";
            case 10:
                return "LTE";
            case 11:
                return "IDEN";
            case 12:
                return "HSUPA";
            case 13:
                return "HSPA";
            case 14:
                return "HSPAP";
            case 15:
                return "5G";
            case 16:
                return "none";
            default:
                // Any other code, including 0 or a negative one, throws NullPointerException
                // because null is thrown.
                throw null;
        }
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView view = new ImageView(context);
        view.setId(id);
        return view;
    }

    /**
     * Only the id is applied to the view; the returned params are new and left for the caller to
     * attach.
     */
    public static LinearLayout.LayoutParams createLinearLayoutParams(TextView view, int id, int width, int height) {
        view.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout createLinearLayout(Context context, int id) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(id);
        return layout;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setId(id);
        return layout;
    }

    public static TextView createTextView(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        return view;
    }

    /**
     * Appends prefix then value, so a builder holding "a" with prefix "_" and value 5 gives "a_5".
     */
    public static String appendLong(long value, String prefix, StringBuilder stringBuilder) {
        stringBuilder.append(prefix);
        stringBuilder.append(value);
        return stringBuilder.toString();
    }

    /** The prefix and the current time in ms, for example a separation's output name. */
    public static String appendTimestamp(String prefix, StringBuilder stringBuilder) {
        return appendLong(System.currentTimeMillis(), prefix, stringBuilder);
    }

    public static String appendIoExceptionMessage(IOException ioException, StringBuilder stringBuilder) {
        // A null message is appended as the text "null".
        stringBuilder.append(ioException.getMessage());
        return stringBuilder.toString();
    }

    public static String concatFile(String value, File file, String event) {
        // The File is appended through its toString, its path, between value and event.
        return new StringBuilder(value)
                .append(file)
                .append(event)
                .toString();
    }

    public static String appendUrl(String fileName, StringBuilder stringBuilder) {
        stringBuilder.append(UMLogUtils.makeUrl(fileName));
        return stringBuilder.toString();
    }

    public static String concatList(String data, ArrayList<?> arrayList) {
        // Uses the list's own toString, so a list of "x" and "y" after "n=" gives "n=[x, y]".
        return new StringBuilder(data)
                .append(arrayList)
                .toString();
    }

    public static String appendThrowableMessage(StringBuilder stringBuilder, Throwable throwable) {
        stringBuilder.append(throwable.getMessage());
        return stringBuilder.toString();
    }

    public static String appendJsonExceptionMessage(JSONException jsonException, StringBuilder stringBuilder) {
        stringBuilder.append(jsonException.getMessage());
        return stringBuilder.toString();
    }

    public static StringBuffer newStringBuffer(String value) {
        return new StringBuffer().append(value);
    }

    /**
     * value goes to key1 and secondValue to key2, both boxed; when the keys are equal the second
     * put overwrites the first.
     */
    public static void putIntPairs(int value, SparseArray sparseArray, int key1, int secondValue, int key2) {
        sparseArray.put(key1, value);
        sparseArray.put(key2, secondValue);
    }

    public static void putIntAndClass(int value, SparseArray sparseArray, int key, int classKey, Class clazz) {
        // The class itself is stored as the value, keyed by classKey.
        sparseArray.put(key, value);
        sparseArray.put(classKey, clazz);
    }

    public static void putIntAndString(int value, SparseArray sparseArray, int key, int stringKey, String string) {
        // Stores the int boxed at key and the string at stringKey.
        sparseArray.put(key, value);
        sparseArray.put(stringKey, string);
    }

    public static void closeClient(ContentProviderClient client) throws Exception {
        // Only the first matching branch runs, so an AutoCloseable client is closed and not also
        // released.
        if (client instanceof AutoCloseable) {
            ((AutoCloseable) client).close();
        } else if (client instanceof ExecutorService) {
            AppUtils2.shutdownAndAwait((ExecutorService) client);
        } else {
            client.release();
        }
    }

    public static void logInfo(StringBuilder builder, String message, String tag) {
        builder.append(message);
        // The tag goes through unchanged; the builder keeps the appended message afterwards.
        com.ixtavio.cmn.an.f.a_2.a(tag, builder.toString());
    }

    public static boolean isPresent(Object value) {
        // Same result as isNotNull: true for any non-null object.
        return isNotNull(value);
    }

    public static void logWarning(StringBuilder builder, String message, String tag) {
        builder.append(message);
        // Mirrors logInfo but hands the text to b instead of a.
        com.ixtavio.cmn.an.f.a_2.b(tag, builder.toString());
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }
}

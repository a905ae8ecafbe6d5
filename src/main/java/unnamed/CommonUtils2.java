/*
 * Static helpers used across the app: string assembly over StringBuilder and StringBuffer, a close
 * helper, an XmlBeans schema lookup, a mapping from stage numbers to names, a small float formula
 * used by OverScrollInterpolator, and RelativeLayout parameter setup. The methods are independent
 * and keep no state. Those that take a StringBuilder append to the caller's builder in place, so
 * the caller keeps ownership and sees every change.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.briretra.audiorecord.utils.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.XmlBeans;

public abstract class CommonUtils2 {
    /**
     * Any non-null argument is closed by the first branch, and null reaches
     * ValueThrower.throwEmptyIllegalArgument. Failures, checked ones included, are rethrown
     * unchecked.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        try {
            if (autoCloseable instanceof AutoCloseable) {
                autoCloseable.close();
            } else if (autoCloseable instanceof ExecutorService) {
                ExecutorConfig.shutdownAndAwait((ExecutorService) autoCloseable);
            } else if (autoCloseable instanceof TypedArray) {
                ((TypedArray) autoCloseable).recycle();
            } else if (autoCloseable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) autoCloseable).release();
            } else if (autoCloseable instanceof MediaDrm) {
                ((MediaDrm) autoCloseable).release();
            } else if (autoCloseable instanceof DrmManagerClient) {
                ((DrmManagerClient) autoCloseable).release();
            } else if (autoCloseable instanceof ContentProviderClient) {
                ((ContentProviderClient) autoCloseable).release();
            } else {
                ValueThrower.throwEmptyIllegalArgument();
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword here only lets the compiler treat this
            // path as ending, so the method needs no return statement and no throws clause for
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Looks up the type system named typeSystemName in the class's loader, then resolves handle
     * within it.
     */
    public static SchemaComponent resolveSchemaHandle(Class ownerClass, String typeSystemName, String handle) {
        // A null ownerClass throws NullPointerException before XmlBeans is called.
        return XmlBeans.typeSystemForClassLoader(ownerClass.getClassLoader(), typeSystemName).resolveHandle(handle);
    }

    /**
     * capacity only sizes the initial buffer, and longer content grows it. A null string is
     * appended as the text null, so (16, "a", null, "b", "c") gives anullbc.
     */
    public static StringBuilder newBuilder(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * ("(", 3, ", ", 4, ")") builds (3, 4). A null prefix throws in the StringBuilder constructor,
     * while a null in a later string position appears as null.
     */
    public static StringBuilder newBuilderWithTwoInts(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    /**
     * The int goes fourth in the output, after all three leading strings: ("a", "b", "c", 7, "d")
     * gives abc7d.
     */
    public static StringBuilder newBuilderWithInt(String s1, String s2, String s3, int number, String s4) {
        return new StringBuilder(s1).append(s2).append(s3).append(number).append(s4);
    }

    public static String substringDropEnd(int endCount, int startCount, String text) {
        // Drops startCount characters from the start and endCount from the end: endCount = 1,
        // startCount = 2 on "abcdef" gives "cde". It throws when endCount + startCount exceeds the
        // length.
        return text.substring(startCount, text.length() - endCount);
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter is shared between threads. It
     * uses the default locale, and an invalid pattern throws IllegalArgumentException before
     * TimeUtils is reached.
     */
    public static String formatTime(String pattern, long time) {
        return TimeUtils.millis2String(time, new SimpleDateFormat(pattern));
    }

    public static String concat5(String s1, String s2, String s3, String s4, String s5) {
        // StringBuffer(s1) throws on a null s1, while a null in s2 to s5 appears as the text null.
        return new StringBuffer(s1).append(s2).append(s3).append(s4).append(s5).toString();
    }

    public static String concatArray(String prefix, Object[] values) {
        return new StringBuilder(prefix).append(values).toString();
    }

    public static String concat4Prefixed(int capacity, String s1, String s2, String s3) {
        // Joins s1, s2 and s3 in that order. capacity only presizes the buffer and does not cap
        // the result.
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    /**
     * getAndIncrement appends the value from before the increment, so a counter at 0 appends 0 and
     * is left at 1. The caller's builder keeps the appended digits.
     */
    public static String appendNextId(AtomicInteger counter, StringBuilder stringBuilder) {
        stringBuilder.append(counter.getAndIncrement());
        return stringBuilder.toString();
    }

    public static String concatWithNumber(int number, String s1, String s2, String s3, String s4) {
        // The number comes after s3: (5, "x", "y", "z", "!") gives xyz5!.
        return new StringBuilder(s1).append(s2).append(s3).append(number).append(s4).toString();
    }

    public static String appendLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendTimestamp(String suffix, StringBuilder stringBuilder) {
        // The epoch milliseconds and then suffix stay in the caller's builder, and the whole
        // content is returned.
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static String concat3Prefixed(int capacity, String s1, String s2) {
        return new StringBuilder(capacity).append(s1).append(s2).toString();
    }

    public static String appendStringAndChar(StringBuilder stringBuilder, String text, char c) {
        stringBuilder.append(text);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    /**
     * Nothing is returned, so the caller reads the result from its own builder: 3, "x", "y"
     * appends 3xy.
     */
    public static void appendThree(StringBuilder stringBuilder, int number, String s1, String s2) {
        stringBuilder.append(number);
        stringBuilder.append(s1);
        stringBuilder.append(s2);
    }

    /**
     * Like appendThree, this writes only into the caller's builder: 1, "a", "b", "c" appends 1abc.
     */
    public static void appendFour(int number, String s1, String s2, String s3, StringBuilder stringBuilder) {
        stringBuilder.append(number);
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
    }

    public static void appendAndLog(StringBuilder stringBuilder, String text, String tag, int level) {
        stringBuilder.append(text);
        // The whole builder content is logged, including anything appended before this call.
        SonicLogger.i(level, tag, stringBuilder.toString());
    }

    /**
     * Stages 1 to 6 map to fixed names. Any other value, such as 0 or 7, returns the four-letter
     * string null rather than a null reference.
     */
    public static String stageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        }
        if (stage == 2) {
            return "RESOURCE_CACHE";
        }
        if (stage == 3) {
            return "DATA_CACHE";
        }
        if (stage == 4) {
            return "SOURCE";
        }
        // For 5 the outer test is false, which yields ENCODE. For 6 the outer test passes and the
        // inner one fails, which yields FINISHED.
        return stage != 5 ? stage != 6 ? "null" : "FINISHED" : "ENCODE";
    }

    public static char charFromEnd(int offsetFromEnd, String text) {
        // offsetFromEnd = 1 gives the last character. An offsetFromEnd of 0 or more than the length
        // throws.
        return text.charAt(text.length() - offsetFromEnd);
    }

    public static float lerp(float f, float f2, float f3, float f4) {
        // For example, lerp(1, 0.5, 2, 1) = (1 - 0.5) * 2 + 1 = 2.
        return ((f - f2) * f3) + f4;
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int firstRule, int secondRule) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // addRule(int) turns each verb on without an anchor view, and passing the same verb twice
        // leaves one rule set.
        layoutParams.addRule(firstRule);
        layoutParams.addRule(secondRule);
        return layoutParams;
    }

    public static String appendHex(int value, StringBuilder stringBuilder) {
        // Integer.toHexString gives lowercase digits with no prefix and treats the value as
        // unsigned: 255 appends ff, and -1 appends ffffffff.
        stringBuilder.append(Integer.toHexString(value));
        return stringBuilder.toString();
    }

    public static String appendPackageName(Context context, String suffix, StringBuilder stringBuilder) {
        // The package name and then suffix are appended to the caller's builder in place.
        stringBuilder.append(context.getPackageName());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static String appendFile(File file, String prefix) {
        // The File is appended through its toString, which is its path as constructed, so a
        // relative file stays relative.
        return new StringBuilder(prefix).append(file).toString();
    }

    public static String concatPair(String s1, String s2) {
        return new StringBuffer(s1).append(s2).toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

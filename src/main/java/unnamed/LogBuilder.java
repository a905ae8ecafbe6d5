/*
 * Stateless static helpers for building strings, logging through LogUtil and TagLogger, posting
 * EventBus messages and checking clicks through AntiShake. Each helper works only on the builder,
 * map, list or bus passed in.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.nodoubleclick.AntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.util.HexDump;
import org.greenrobot.eventbus.EventBus;

public abstract class LogBuilder {
    /**
     * copyPrefix(3) returns {1, 2, 3}. A count above 22 or below 0 makes System.arraycopy throw.
     */
    public static final int[] INDEX_VALUES = new int[]{
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22
    };

    public static int[] copyPrefix(int count) {
        int[] array = new int[count];
        System.arraycopy(INDEX_VALUES, 0, array, 0, count);
        return array;
    }

    /**
     * end acts as a divisor, not as an endpoint: linearScale(5, 1, 2, 10) is (4 / 2) + 10 = 12.0.
     * The int version truncates, so linearScaleInt(5, 1, 3, 10) is 1 + 10 = 11, and an int end of
     * 0 throws ArithmeticException.
     */
    public static float linearScale(float t, float start, float end, float minT) {
        return ((t - start) / end) + minT;
    }

    public static int linearScaleInt(int t, int start, int end, int minT) {
        return ((t - start) / end) + minT;
    }

    /**
     * A null text counts as the four-character text "null", so lengthPlus(null, 1) is 5.
     */
    public static int lengthPlus(String text, int delta) {
        return String.valueOf(text).length() + delta;
    }

    /**
     * The color goes onto the paint passed in. The returned Paint is a separate new instance with
     * default settings.
     */
    public static Paint setColorFromResource(Resources res, int colorRes, Paint paint) {
        paint.setColor(res.getColor(colorRes));
        return new Paint();
    }

    /**
     * posFromEnd 1 gives the last element. 0, or a value above the size, throws
     * IndexOutOfBoundsException.
     */
    public static Object fromEnd(int posFromEnd, List list) {
        return list.get(list.size() - posFromEnd);
    }

    public static Object fromEndList(ArrayList list, int posFromEnd) {
        return list.get(list.size() - posFromEnd);
    }

    /**
     * capacity only presizes the builder; it does not limit the result.
     */
    public static String concat4(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity)
                .append(a).append(b).append(c).append(d)
                .toString();
    }

    /**
     * The returned text includes anything already in sb, not just the two appended parts.
     */
    public static String appendAndToString(Object value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendHex(StringBuffer sb, int value) {
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }

    public static String appendIntAndString(StringBuffer sb, String suffix, int value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendStringAndChars(StringBuilder sb, String value, char ch1, char ch2) {
        sb.append(value);
        sb.append(ch1);
        sb.append(ch2);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilder3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilder5(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void postEvent(int what, EventBus bus) {
        bus.post(new EventMessage(what));
    }

    public static void appendClassName(Class type, StringBuffer sb, String suffix) {
        sb.append(type.getName());
        sb.append(suffix);
    }

    /**
     * The whole builder, prefix plus exception message, is logged under tag.
     */
    public static void logException(Exception ex, StringBuilder sb, String tag) {
        sb.append(ex.getMessage());
        TagLogger.log(tag, sb.toString());
    }

    public static void appendAll3(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
    }

    public static void logIntMessage(String tag, int value) {
        LogUtil.e(new StringBuilder(tag).append(value).toString());
    }

    public static void logMessage(String tag, String message) {
        LogUtil.e(new StringBuilder(tag).append(message).toString());
    }

    /**
     * The int is stored as its decimal string, so 7 becomes "7".
     */
    public static void putIntAndValue(String firstKey, String secondKey, int value, String secondValue, HashMap map) {
        map.put(firstKey, String.valueOf(value));
        map.put(secondKey, secondValue);
    }

    public static void appendShortHex(StringBuffer sb, String suffix, int value) {
        sb.append(HexDump.shortToHex(value));
        sb.append(suffix);
    }

    /**
     * Zero makes "throw null" raise a NullPointerException. Otherwise the result is value - 1, so
     * decrementChecked(1) is 0.
     */
    public static int decrementChecked(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * Returns AntiShake.check's verdict for the view's id.
     */
    public static boolean allowClick(View view) {
        return AntiShake.check(view.getId());
    }

    public static boolean allowClickNonNull(View view) {
        // This forces a NullPointerException for a null view before the id is read.
        view.getClass();
        return AntiShake.check(view.getId());
    }
}

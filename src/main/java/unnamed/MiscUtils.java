/*
 * Unrelated static helpers: string building and trimming, logging through several SDK loggers, map
 * filling, and layout and text styling. They also hold a set of result codes. Codes 1 to 8 map to
 * a Chinese message through getResultMessage and to an external numeric code through
 * toExternalCode. toInternalCode maps external codes to internal ones and gives 2 for any code it
 * does not test.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.umeng.commonsdk.debug.UMRTLog;

import java.io.File;
import java.util.HashMap;

public abstract class MiscUtils {
    /**
     * Drops start characters from the front and endTrim from the end. For example, "abcdef" with
     * start 1 and endTrim 2 gives "bcd". Throws StringIndexOutOfBoundsException when the two
     * together exceed the length.
     */
    public static String trimBuilder(StringBuilder builder, int endTrim, int start) {
        return builder.substring(start, builder.length() - endTrim);
    }

    public static void logBoolean(String key, String tag, boolean value) {
        // The message is key followed by value, e.g. "on=" and true give "on=true".
        com.ixtavio.cmn.an.f.a_2.b(tag, new StringBuilder(key).append(value).toString());
    }

    public static void logAppendString(StringBuilder builder, String text, String tag) {
        // The caller's builder keeps the appended text, so reusing it makes each logged message
        // grow.
        builder.append(text);
        com.hihonor.adsdk.common.b.b.hnadsa(tag, (Object) builder.toString());
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * If secondKey equals firstKey, secondValue replaces firstValue.
     */
    public static void putIntEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        // Both values are autoboxed to Integer before being stored.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * firstValue is a boxed Integer and may be null; HashMap accepts a null value.
     */
    public static void putEntries(HashMap map, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * Width, height, then rule verb anchored to view id anchorId.
     */
    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int width, int height, int verb, int anchorId) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(verb, anchorId);
        return layoutParams;
    }

    /**
     * Output order is prefix, value, suffix, unlike the parameter order; for example, 5 with "id="
     * and ";" gives "id=5;".
     */
    public static String concatLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void applyTextStyle(String color, TextView textView, int unit, float size) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string,
        // before the text size is applied.
        textView.setTextColor(Color.parseColor(color));
        // unit is the TypedValue unit that size is measured in.
        textView.setTextSize(unit, size);
    }

    public static StringBuilder concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static StringBuilder concatBoolean(String prefix, String suffix, boolean value) {
        // The boolean goes between prefix and suffix; for example, "a=", ";" and true give
        // "a=true;".
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Appends to the caller's builder and returns its whole content; for example, a builder
     * holding "t" with 12 and 's' gives "t12s".
     */
    public static String appendLongChar(StringBuilder stringBuilder, long value, char c) {
        stringBuilder.append(value);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static HashMap newStringMap(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static String concatThrowable(String prefix, Throwable e) {
        return new StringBuilder(prefix).append(e).toString();
    }

    public static void smartLogDebug(StringBuilder stringBuilder, String tag, int value) {
        stringBuilder.append(value);
        SmartLog.d(tag, stringBuilder.toString());
    }

    public static void logThrowableName(String messagePrefix, String tag, Throwable e) {
        // Logs only the exception's simple class name after messagePrefix, not its message.
        com.huawei.hms.ads.fi.I(tag, messagePrefix.concat(e.getClass().getSimpleName()));
    }

    public static String concatClassName(String suffix, Number number) {
        // The class name comes first and the suffix after; for example, an Integer with "!" gives
        // "java.lang.Integer!".
        return number.getClass().getName().concat(suffix);
    }

    public static void logUmengError(String tag, StringBuilder stringBuilder, Throwable e) {
        stringBuilder.append(e.getMessage());
        UMRTLog.e(tag, stringBuilder.toString());
    }

    public static String getResultMessage(int code) {
        switch (code) {
            case 1:
                return "处理成功";
            case 2:
                return "系统繁忙，请稍后再试";
            case 3:
                return "用户取消";
            case 4:
                return "网络连接异常";
            case 5:
                return "支付未完成";
            case 6:
                return "参数错误";
            case 7:
                return "重复请求";
            case 8:
                return "支付结果确认中";
        }
        // Any code outside 1 to 8 reaches throw null, which raises NullPointerException.
        throw null;
    }

    public static String appendErrorMessage(Exception e, StringBuilder stringBuilder) {
        stringBuilder.append(e.getMessage());
        return stringBuilder.toString();
    }

    /**
     * Each internal code 1 to 8 maps to one external code; for example, 3 gives 6001 and 1 gives
     * 9000.
     */
    public static int toExternalCode(int code) {
        switch (code) {
            case 1:
                return 9000;
            case 2:
                return 4000;
            case 3:
                return 6001;
            case 4:
                return 6002;
            case 5:
                return 6007;
            case 6:
                return 4001;
            case 7:
                return 5000;
            case 8:
                return 8000;
        }
        // Unmapped codes raise NullPointerException, as in getResultMessage.
        throw null;
    }

    /**
     * Tests the codes one after another; for example, 6002 passes the first five tests and gives
     * 4. Any code not tested, such as 4000, falls through to 2.
     */
    public static int toInternalCode(int i) {
        if (i != 4001) {
            if (i != 5000) {
                if (i != 8000) {
                    if (i != 9000) {
                        if (i != 6001) {
                            if (i != 6002) {
                                return 2;
                            }
                            return 4;
                        }
                        return 3;
                    }
                    return 1;
                }
                return 8;
            }
            return 7;
        }
        return 6;
    }
}

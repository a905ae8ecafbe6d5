package unnamed;

import android.view.View;

import com.briretra.audiorecord.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The app's shared small helpers under the name most callers use: LogBuilder holds them (click
 * throttling, event posting, string building, logging); the forms below are the other names and
 * shapes the callers use.
 */
public abstract class MiscUtils3 extends LogBuilder {

    /** True when the view was clicked again within the anti-shake window: the caller drops it. */
    public static boolean isFastClick(View view) {
        return allowClick(view);
    }

    public static boolean isDoubleClick(View view) {
        return allowClick(view);
    }

    public static boolean isRepeatClick(View view) {
        return allowClick(view);
    }

    public static boolean isFastDoubleClick(View view) {
        return allowClick(view);
    }

    public static void postRxMsgTo(int what, EventBus bus) {
        postEvent(what, bus);
    }

    public static void postEventMessage(int what, EventBus bus) {
        postEvent(what, bus);
    }

    public static void sendEvent(int what, EventBus bus) {
        postEvent(what, bus);
    }

    public static void dispatch(int what, EventBus bus) {
        postEvent(what, bus);
    }

    public static void fastEventAsync(int what, EventBus bus) {
        postEvent(what, bus);
    }

    public static void log(String tag, int value) {
        logIntMessage(tag, value);
    }

    public static void logStringMessage(String tag, String message) {
        logMessage(tag, message);
    }

    public static void logValue(String tag, Object value) {
        LogUtil.e(tag + value);
    }

    public static StringBuilder concatBuilder(long value, String prefix, String suffix) {
        return newBuilderWithLong(value, prefix, suffix);
    }

    public static StringBuilder buildMessage(long value, String prefix, String suffix) {
        return newBuilderWithLong(value, prefix, suffix);
    }

    public static String concat(String a, String b) {
        return concat2(a, b);
    }

    public static StringBuilder concat(String a, String b, String c) {
        return newBuilder3(a, b, c);
    }

    public static StringBuilder concat(String a, Object b, String c, String d, String e) {
        return newBuilder5(a, String.valueOf(b), c, d, e);
    }

    public static String join(String a, String separator, String b) {
        return concat3(a, separator, b);
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c) {
        appendAll3(sb, a, b, c);
    }

    public static String appendStringAndClose(StringBuilder sb, String value, char ch1, char ch2) {
        return appendStringAndChars(sb, value, ch1, ch2);
    }

    public static String appendIntAndClose(StringBuilder sb, int value, char ch) {
        return appendIntAndChar(sb, value, ch);
    }

    public static void putParams(String firstKey, String secondKey, int value, String secondValue, HashMap map) {
        putIntAndValue(firstKey, secondKey, value, secondValue, map);
    }

    public static void putPageAndTarget(String firstKey, String secondKey, int value, String secondValue, HashMap map) {
        putIntAndValue(firstKey, secondKey, value, secondValue, map);
    }
}

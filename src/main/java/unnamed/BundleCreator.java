/*
 * Static helpers that each build a message, mostly by string concatenation, and throw one fixed
 * exception type, so none of them ever returns normally. A null argument shows up as "null" in the
 * message. type holds the int given to the constructor, and none of the helpers reads it. Because
 * each helper is void, a caller still needs its own return or throw after the call for the
 * compiler's flow analysis.
 */
package unnamed;


import com.alibaba.dashscope.exception.ApiException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.apache.poi.POIXMLException;
import org.apache.poi.hssf.record.RecordFormatException;

/**
 * type picks the behaviour of both apply and fromBundle, so a single class can serve as several
 * creators. (apply and fromBundle, the libraries' own lambdas, are in the left-out
 * BundleCreatorLibraryLambdas.)
 */
public final class BundleCreator {
    public final int type;

    public BundleCreator(int i) {
        this.type = i;
    }

    /**
     * The message puts prefix first even though it is the last parameter: (3, "x", "bad ") gives
     * "bad 3x".
     */
    public static void throwIllegalStateWithIndex(int index, Object value, String prefix) {
        throw new IllegalStateException(prefix + index + value);
    }

    /**
     * The only helper that declares a checked exception, so callers must catch or declare
     * IOException.
     */
    public static void throwIoException(Object first, Object second) throws IOException {
        throw new IOException("" + first + second);
    }

    /**
     * Message order is prefix, first, second, third, fourth regardless of parameter order: (1,
     * "p:", 2, 3, 4) gives "p:1234".
     */
    public static void throwIllegalStateWithValues(Object first, String prefix, Object second, Object third, Object fourth) {
        throw new IllegalStateException(prefix + first + second + third + fourth);
    }

    public static void throwRecordFormat(String message) {
        throw new RecordFormatException(message);
    }

    /**
     * Concatenation formats the double with Double.toString, so ("size ", 2) gives "size 2.0".
     */
    public static void throwIllegalArgumentWithDouble(String prefix, double value) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwUnsupported(String prefix, Object value) {
        throw new UnsupportedOperationException(prefix + value);
    }

    /**
     * Example: ("bad ", 5, "a.b") gives the message "bad 5 at path a.b".
     */
    public static void throwPathError(String prefix, Object value, Object path) {
        throw new AppException(prefix + value + " at path " + path);
    }

    public static void throwAssertionError(StringBuffer buffer) {
        throw new AssertionError(buffer.toString());
    }

    /**
     * Appends index and then value to the caller's builder before throwing, so that builder keeps
     * the additions afterwards.
     */
    public static void throwIllegalArgumentWithIndex(StringBuilder sb, int index, Object value) {
        sb.append(index);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The cause is kept on the JsonSyntaxException, and sb is left holding the appended value.
     */
    public static void throwJsonSyntax(StringBuilder sb, Object value, Throwable cause) {
        sb.append(value);
        throw new JsonSyntaxException(sb.toString(), cause);
    }

    public static void throwApiException(Throwable cause) {
        throw new ApiException(cause);
    }

    public static void throwIllegalArgumentPair(Object first, Object second) {
        throw new IllegalArgumentException("" + first + second);
    }

    public static void throwIllegalStateWithMessage(Object value, String prefix) {
        throw new IllegalStateException((prefix + value).toString());
    }

    public static void throwIllegalArgumentWithMessage(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(prefix + first + second);
    }

    public static void throwIllegalArgumentFromBuffer(StringBuffer buffer) {
        throw new IllegalArgumentException(buffer.toString());
    }

    public static void throwPoiXmlException(Throwable cause) {
        throw new POIXMLException(cause);
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void throwRuntime(String prefix, Object first, Object second) {
        throw new RuntimeException(prefix + first + second);
    }

    public static void throwIllegalStateWithText(Object value, String prefix) {
        throw new IllegalStateException((prefix + value).toString());
    }

    public static void throwIllegalArgumentAnd(String prefix, Object first, Object second) {
        // Example: ("x ", 1, 2) gives "x 1 and 2".
        throw new IllegalArgumentException((prefix + first + " and " + second).toString());
    }

}

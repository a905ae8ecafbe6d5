package unnamed;

import com.alipay.android.phone.mrpc.core.HttpException;

import java.io.IOException;

/**
 * Static helpers that always throw, so each call site stays one line. (The SDKs' lambdas that
 * shared this class are left out: ThrowHelperLibraryLambdas.)
 */
public final class ThrowHelper {
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwHttpException(Object message, Integer code) throws HttpException {
        // The text is message appended to an empty string, so a null message gives "null".
        throw new HttpException(code, "" + message);
    }

    public static void throwNullInterceptor(Object interceptor, Object suffix) {
        // interceptor and suffix are joined with no separator.
        throw new NullPointerException("interceptor " + interceptor + suffix);
    }

    public static void throwAssertion(Object first, String prefix, Object second, Object third) {
        // The message is prefix followed by first, second and third, with nothing between them.
        throw new AssertionError(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIOException(String prefix, int value) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalState(String prefix, long value) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalState(String prefix, Object value) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalState(String prefix, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * IOException is checked but escapes undeclared through rethrow. A bad format string makes
     * String.format throw IllegalFormatException instead, which is passed on unchanged.
     */
    public static void throwFormattedIOException(String format, Object[] args) {
        try {
            throw new IOException(String.format(format, args));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwIllegalArgument(StringBuilder sb, Object value) {
        throw new IllegalArgumentException(sb.append(value).toString());
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    public static void throwRuntime(int value, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwStateError(String prefix, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    /**
     * A checked Exception escapes through rethrow without a throws clause.
     */
    public static void throwException(String message) {
        try {
            throw new Exception(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwSecurity(String message) {
        throw new SecurityException(message);
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates. The RuntimeException return type only lets callers write "throw
        // rethrow(th)".
        throw (T) exception;
    }
}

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

    public static void throwHttpException(Object obj, Integer num) throws HttpException {
        // The message is obj appended to an empty string, so a null obj gives "null".
        throw new HttpException(num, "" + obj);
    }

    public static void throwNullInterceptor(Object obj, Object obj2) {
        // obj and obj2 are joined with no separator.
        throw new NullPointerException("interceptor " + obj + obj2);
    }

    public static void throwAssertion(Object obj, String str, Object obj2, Object obj3) {
        // The message is str followed by obj, obj2 and obj3, with nothing between them.
        throw new AssertionError(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwIOException(String str, int value) throws IOException {
        throw new IOException(new StringBuilder(str).append(value).toString());
    }

    public static void throwIllegalState(String str, long value) {
        throw new IllegalStateException(new StringBuilder(str).append(value).toString());
    }

    public static void throwIllegalState(String str, Object obj) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalState(String str, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    /**
     * IOException is checked but escapes undeclared through rethrow. A bad format string makes
     * String.format throw IllegalFormatException instead, which is passed on unchanged.
     */
    public static void throwFormattedIOException(String str, Object[] objArr) {
        try {
            throw new IOException(String.format(str, objArr));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwIllegalArgument(StringBuilder sb, Object obj) {
        throw new IllegalArgumentException(sb.append(obj).toString());
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    public static void throwRuntime(int value, String str) {
        throw new RuntimeException(new StringBuilder(str).append(value).toString());
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    public static void throwStateError(String str, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    /**
     * A checked Exception escapes through rethrow without a throws clause.
     */
    public static void throwException(String str) {
        try {
            throw new Exception(str);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwSecurity(String str) {
        throw new SecurityException(str);
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates. The RuntimeException return type only lets callers write "throw
        // rethrow(th)".
        throw (T) exception;
    }
}

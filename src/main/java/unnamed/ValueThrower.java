/*
 * Static helpers, each of which throws on every call and never returns normally. Most build the
 * message by string concatenation, prefix first and then the other arguments in order. A null
 * argument becomes "null" in those messages, and floats and longs are appended in Java's default
 * text form.
 */
package unnamed;

import java.io.InvalidObjectException;

import org.apache.xmlbeans.SchemaTypeLoaderException;
import org.apache.xmlbeans.impl.values.XmlValueOutOfRangeException;

/**
 * Throw helpers. (The libraries' lambdas that shared this class are left out:
 * ValueThrowerLibraryLambdas.)
 */
public final class ValueThrower {

    /**
     * Thrown without any message.
     */
    public static void throwValueOutOfRange() {
        throw new XmlValueOutOfRangeException();
    }

    /**
     * code is the first parameter here but is passed last to the exception constructor.
     */
    public static void throwSchemaTypeLoaderError(int code, String message, String name, String handle) {
        throw new SchemaTypeLoaderException(message, name, handle, code);
    }

    public static void throwIllegalArgument(Object message) {
        // A null message makes toString throw NullPointerException instead of
        // IllegalArgumentException.
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Concatenates the three objects with no separator and attaches th as the cause.
     */
    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }

    public static void throwIllegalStateOf3(Object obj, String prefix, Object obj2, Object obj3) {
        // prefix leads the message even though obj is the first parameter.
        throw new IllegalStateException(prefix + obj + obj2 + obj3);
    }

    /**
     * Prefix "id ", 5 and class Foo give "id 5 on class Foo : " followed by th's text, with th
     * also kept as the cause.
     */
    public static void throwClassRuntimeError(String prefix, long j, Object obj, Throwable th) {
        throw new RuntimeException(prefix + j + " on class " + obj + " : " + th, th);
    }

    /**
     * Prefix "scale=" and 1.5f give "scale=1.5".
     */
    public static void throwIllegalArgumentWithFloat(String prefix, float f) {
        throw new IllegalArgumentException(prefix + f);
    }

    /**
     * As in throwIllegalStateOf3, prefix leads the message although obj is the first parameter.
     */
    public static void throwIllegalArgumentOf4(Object obj, String prefix, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(prefix + obj + obj2 + obj3 + obj4);
    }

    public static void throwIllegalArgumentOf2(String prefix, Object obj, Object obj2) {
        throw new IllegalArgumentException(prefix + obj + obj2);
    }

    public static void throwIllegalStateOf2(String prefix, Object obj, Object obj2) {
        throw new IllegalStateException(prefix + obj + obj2);
    }

    /**
     * Same ordering as throwIllegalArgumentOf4: prefix, then obj, then the rest.
     */
    public static void throwIllegalStateOf4(Object obj, String prefix, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(prefix + obj + obj2 + obj3 + obj4);
    }

    /**
     * Prefix "range ", 0.0f, "-" and 1.0f give "range 0.0-1.0".
     */
    public static void throwIllegalArgumentWithRange(String prefix, float f, Object obj, float f2) {
        throw new IllegalArgumentException(prefix + f + obj + f2);
    }

    /**
     * The buffer's current contents become the message.
     */
    public static void throwRuntime(StringBuffer stringBuffer) {
        throw new RuntimeException(stringBuffer.toString());
    }

    public static void throwIllegalStateWithInt(String prefix, int value) {
        throw new IllegalStateException(prefix + value);
    }

    /**
     * Unlike the others this throws a checked exception, declared in throws; prefix "bad tag " and
     * 7 give "bad tag 7.".
     */
    public static void throwInvalidObject(int value, String prefix) throws InvalidObjectException {
        throw new InvalidObjectException(prefix + value + ".");
    }

    public static void throwIllegalState(Object message) {
        throw new IllegalStateException(message.toString());
    }

    /**
     * Thrown without any message.
     */
    public static void throwEmptyIllegalArgument() {
        throw new IllegalArgumentException();
    }
}

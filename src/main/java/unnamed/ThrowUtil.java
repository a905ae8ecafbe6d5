package unnamed;

public abstract class ThrowUtil {
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}

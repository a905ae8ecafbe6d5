package unnamed;

public abstract class ThrowUtils {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

package unnamed;

public abstract class StringConcat {
    /** prefix followed by the value's text. */
    public static String prepend(Object value, String prefix) {
        return prefix + value;
    }
}

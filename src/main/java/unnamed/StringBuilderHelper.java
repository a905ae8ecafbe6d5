package unnamed;

public abstract class StringBuilderHelper {
    public static StringBuilder builderOf(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendValues(StringBuilder builder, Object first, String separator, Object second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }
}

package unnamed;

public abstract class StringBuilderUtils {
    public static StringBuilder newBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static String appendStringsToBuilder(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendLongChar(StringBuilder builder, long value, char c) {
        return builder.append(value).append(c).toString();
    }
}

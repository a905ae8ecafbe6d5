package unnamed;

public abstract class StringHelper {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Joins a folder and a file name. */
    public static String combine(String dir, String name) {
        return dir + name;
    }

    public static String surround(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static StringBuilder builderWith(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String appendAndClose(StringBuilder builder, long value, char close) {
        return builder.append(value).append(close).toString();
    }

    /** Index of part in text from start (ignoreCase as regionMatches does it); -1 when absent. */
    public static int indexOf(CharSequence text, String part, int start, boolean ignoreCase, int unused) {
        if (!ignoreCase) {
            return text.toString().indexOf(part, start);
        }
        String s = text.toString();
        for (int i = Math.max(start, 0); i <= s.length() - part.length(); i++) {
            if (s.regionMatches(true, i, part, 0, part.length())) {
                return i;
            }
        }
        return -1;
    }
}

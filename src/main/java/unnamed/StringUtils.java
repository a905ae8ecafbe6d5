package unnamed;

import java.util.regex.Pattern;

public abstract class StringUtils {
    public static final int DEFAULT_HASH = 0;

    static {
        Pattern.compile("([\t\r\n])+");
    }

    /**
     * 生成hash
     * @param str 字符串
     * @return hash值
     */
    public static int hash(String str) {
        // This uses the same formula as String.hashCode and wraps on overflow; "ab" gives 97*31+98
        // = 3105. A null string throws NullPointerException.
        int i = str.length();
        if (i > 0) {
            char[] charArray = str.toCharArray();
            int prime = DEFAULT_HASH;
            for (char c : charArray) {
                prime = (prime * 31) + c;
            }
            return prime;
        }
        return DEFAULT_HASH;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}

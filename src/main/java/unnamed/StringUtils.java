/*
 * Text helpers: a hash that multiplies by 31 for each char, and an emptiness test.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class StringUtils {
    public static final int DEFAULT_HASH = 0;

    static {
        Pattern.compile("([\t\r\n])+");
    }

    /**
     * 生成hash
     * @param text 字符串
     * @return hash值
     */
    public static int hash(String text) {
        // A null text throws NullPointerException; empty text returns 0.
        int i = text.length();
        if (i > 0) {
            char[] charArray = text.toCharArray();
            int prime = DEFAULT_HASH;
            for (char c : charArray) {
                // Gives the same sum as String.hashCode and wraps on overflow; for "ab" it gives
                // 97 * 31 + 98 = 3105.
                prime = (prime * 31) + c;
            }
            return prime;
        }
        return DEFAULT_HASH;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() <= 0;
    }
}

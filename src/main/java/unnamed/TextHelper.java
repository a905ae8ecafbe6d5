package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class TextHelper {
    /** True for null and for text of spaces only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The UTF-8 bytes of the text in Base64, on one line. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

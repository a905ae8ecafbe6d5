package com.briretra.audiorecord.utils.encryption;

import java.nio.charset.StandardCharsets;

/** Base64 of a text's UTF-8 bytes, as the server expects phone numbers in requests. */
public class Base64Util {
    public static String encodeStr(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encode(text.getBytes(StandardCharsets.UTF_8));
    }
}

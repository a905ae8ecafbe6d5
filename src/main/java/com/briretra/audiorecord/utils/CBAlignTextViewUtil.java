/*
 * Replaces full-width Chinese punctuation (commas, full stops, brackets, question and exclamation
 * marks, parentheses, curly quotes) with ASCII equivalents; a null string throws.
 */
package com.briretra.audiorecord.utils;

public class CBAlignTextViewUtil {
    public static String replacePunctuation(String dirtyStr) {
        return dirtyStr.replace('，', ',')
                .replace('。', '.')
                .replace('【', '[')
                .replace('】', ']')
                .replace('？', '?')
                .replace('！', '!')
                .replace('（', '(')
                .replace('）', ')')
                .replace('“', '"')
                .replace('”', '"');
    }
}

package com.briretra.audiorecord.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/** Highlights a search keyword inside list titles. */
public class KeyWordUtil {

    /** The text with every occurrence of the keyword (ignoring case) in the color. */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtil.isEmpty(keyword)) {
            return s;
        }
        int start = indexOfIgnoreCase(text, keyword, 0);
        while (start >= 0) {
            int end = start + keyword.length();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = indexOfIgnoreCase(text, keyword, end);
        }
        return s;
    }

    private static int indexOfIgnoreCase(String text, String key, int from) {
        for (int i = from; i <= text.length() - key.length(); i++) {
            if (text.regionMatches(true, i, key, 0, key.length())) {
                return i;
            }
        }
        return -1;
    }
}

package com.briretra.audiorecord.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Pinyin of Chinese text for sorting and index letters: other characters are kept. */
public class PinyinUtils {
    private static final String[] SURNAMES = {"曾", "解", "单", "仇", "区", "查", "朴", "尉迟", "万俟", "长孙", "沈"};
    private static final String[] SURNAME_PINYIN = {"zeng", "xie", "shan", "qiu", "ou", "zha", "piao", "yuchi", "moqi", "zhangsun", "shen"};

    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        return format;
    }

    /** e.g. "录音A" gives "luyinA". */
    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    /** Like getPinyin, with the reading of a surname for the polyphonic family names (曾 gives zeng). */
    public static String getSurnamePinyin(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        for (int i = 0; i < SURNAMES.length; i++) {
            if (name.startsWith(SURNAMES[i])) {
                return SURNAME_PINYIN[i] + getPinyin(name.substring(SURNAMES[i].length()));
            }
        }
        return getPinyin(name);
    }
}

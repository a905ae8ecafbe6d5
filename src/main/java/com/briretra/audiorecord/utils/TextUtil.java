package com.briretra.audiorecord.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks and formatting used by the screens: input validators for the profile and login
 * forms, and the price/discount display.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9. */
    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }

    /** 138****0000 for an 11-digit number; other text is returned as it is. */
    public static String addStarPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Digits with an optional fraction, e.g. "5000000" or "12.5". */
    public static boolean isNumber(String text) {
        return text != null && text.matches("^\\d+(\\.\\d+)?$");
    }

    /** Whole numbers only, so the callers can parse the text as a long. */
    public static boolean isNumberLetter(String text) {
        return text != null && text.matches("^\\d+$");
    }

    public static boolean isContainsNum(String text) {
        return text != null && Pattern.compile("\\d").matcher(text).find();
    }

    /** A QQ number: 5 to 11 digits, not starting with 0. */
    public static boolean isQQCorrect(String qq) {
        return qq != null && qq.matches("^[1-9]\\d{4,10}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** Chinese characters only. */
    public static boolean isChinese(String text) {
        return text != null && text.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /** The last 11-digit mobile number in the text, e.g. "+8613800000000" gives "13800000000". */
    public static String matchPhoneNum(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("1[3-9]\\d{9}").matcher(text.replaceAll("[\\s-]", ""));
        String found = "";
        while (matcher.find()) {
            found = matcher.group();
        }
        return found;
    }

    /** A price in yuan with at most two decimals and no trailing zeros: 18.0 gives "18", 9.9 "9.9". */
    public static String changePrice(double price) {
        return trim(new BigDecimal(Double.toString(price)).setScale(2, RoundingMode.HALF_UP));
    }

    public static String changePrice(float price) {
        return changePrice(Double.parseDouble(Float.toString(price)));
    }

    /** A discount in tenths (8.5 means 85%) with at most one decimal: 8.0 gives "8". */
    public static String changeDiscount(float discount) {
        return trim(new BigDecimal(Float.toString(discount)).setScale(1, RoundingMode.HALF_UP));
    }

    /** The value with at most three decimals, e.g. 42.123456 gives "42.123". */
    public static String formatNum3(float value) {
        return trim(new BigDecimal(Float.toString(value)).setScale(3, RoundingMode.HALF_UP));
    }

    private static String trim(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}

package com.briretra.audiorecord.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextUtilTest {

    @Test
    public void profileAndLoginValidators() {
        assertTrue(TextUtil.isMobileNumber("13800000000"));
        assertFalse(TextUtil.isMobileNumber("12800000000"));
        assertFalse(TextUtil.isMobileNumber("1380000000"));
        assertTrue(TextUtil.isQQCorrect("10001"));
        assertFalse(TextUtil.isQQCorrect("01234"));
        assertTrue(TextUtil.isEmail("a.b@mail.example.com"));
        assertFalse(TextUtil.isEmail("a@b"));
        assertTrue(TextUtil.isChinese("北京"));
        assertFalse(TextUtil.isChinese("北京1"));
        assertEquals("13800000000", TextUtil.matchPhoneNum("+86 138-0000-0000"));
        assertEquals("138****0000", TextUtil.addStarPhone("13800000000"));
    }

    @Test
    public void pricesDropTrailingZeros() {
        assertEquals("18", TextUtil.changePrice(18.0f));
        assertEquals("9.9", TextUtil.changePrice(9.9f));
        assertEquals("2.1", TextUtil.changePrice(12.0f - 9.9f));
        assertEquals("8.5", TextUtil.changeDiscount(8.5f));
        assertEquals("8", TextUtil.changeDiscount(8.0f));
    }
}

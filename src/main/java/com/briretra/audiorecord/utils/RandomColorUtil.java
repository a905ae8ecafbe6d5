package com.briretra.audiorecord.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Picks a background colour for a contact's letter avatar from a fixed palette. */
public class RandomColorUtil {
    private static final RandomColorUtil instance = new RandomColorUtil();
    private final List<Integer> colors = Arrays.asList(
            0xFF3ADBBA, 0xFF5B9BF8, 0xFFF7A24B, 0xFFF15348, 0xFF9B7BF0, 0xFF45C2E8, 0xFFE4BF84, 0xFF6BCB77);
    private final Random random = new Random();

    public static RandomColorUtil getInstance() {
        return instance;
    }

    public List<Integer> getColorList() {
        return colors;
    }

    public int getColorBg() {
        return colors.get(random.nextInt(colors.size()));
    }
}

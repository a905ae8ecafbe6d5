package com.briretra.audiorecord.utils;

import com.briretra.audiorecord.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Picks a background colour for a contact's letter avatar from a fixed palette. */
public class RandomColorUtil {
    private static final RandomColorUtil instance = new RandomColorUtil();
    // colour resources: the avatars take them as their background resource
    private final List<Integer> colors = Arrays.asList(
            R.color.color_bg_3ADBBA, R.color.color_bg_5B9BF8, R.color.color_bg_F7A24B, R.color.color_font_F15348,
            R.color.color_bg_9B7BF0, R.color.color_bg_45C2E8, R.color.color_font_E4BF84, R.color.color_bg_6BCB77);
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

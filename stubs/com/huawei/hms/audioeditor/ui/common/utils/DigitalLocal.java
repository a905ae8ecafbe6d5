// Replacement for the audio-editor UI kit's number formatter (not served): numbers as the user's
// locale writes them.
package com.huawei.hms.audioeditor.ui.common.utils;

import java.text.NumberFormat;

public final class DigitalLocal {
    private DigitalLocal() {
    }

    public static String format(long value) {
        return NumberFormat.getInstance().format(value);
    }

    /** At most two decimals, e.g. 1.5 gives "1.5". */
    public static String format(double value) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}

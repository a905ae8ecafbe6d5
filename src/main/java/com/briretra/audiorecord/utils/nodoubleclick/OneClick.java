/*
 * Tracks when one keyed action last passed its debounce check, for AntiShake to look up by name.
 */
package com.briretra.audiorecord.utils.nodoubleclick;

import java.util.Calendar;

public class OneClick {

    private static final int CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    private String methodName;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public boolean check() {
        long time = Calendar.getInstance().getTimeInMillis();
        // Blocked calls keep lastClickTime, so after a pass at 1000 ms a call at 1400 is blocked
        // (400 ≤ 500) and one at 1600 passes (600 > 500).
        if (time - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    public String getMethodName() {
        return methodName;
    }
}

/*
 * Debounces repeated actions: check finds or creates a shared OneClick keyed by the caller's
 * method name or by o.toString(), and returns true when that key already fired within its delay
 * window.
 */
package com.briretra.audiorecord.utils.nodoubleclick;

import java.util.ArrayList;

public class AntiShake {

    private static LimitQueue<OneClick> queue = new LimitQueue(20);

    /**
     * @return true 在连点，false 允许连点
     */
    public static boolean check(Object o) {
        String methodName;
        if (o == null) {
            StackTraceElement[] sts = Thread.currentThread().getStackTrace();
            // Index 2 skips getStackTrace and check itself, so a null argument keys the entry by
            // the calling method's name.
            StackTraceElement st = sts[2];
            methodName = st.getMethodName();
        } else {
            methodName = o.toString();
        }
        ArrayList<OneClick> list = queue.getArrayList();
        for (OneClick now : list) {
            if (now.getMethodName().equals(methodName)) {
                return now.check();
            }
        }
        OneClick OneClick = new OneClick(methodName);
        queue.offer(OneClick);
        return OneClick.check();
    }
}

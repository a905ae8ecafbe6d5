/*
 * Wraps a Runnable so that any Exception it throws is logged as an error and swallowed rather than
 * propagated; Errors still escape.
 */
package com.hihonor.adsdk.common.thread;

import com.hihonor.adsdk.common.log.Logger;

import unnamed.MiscUtils;

public class SafeRunnable implements Runnable {
    private final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    @Override
    public void run() {
        try {
            // A null wrapped runnable fails here with NullPointerException, which is caught and
            // logged like any other.
            runnable.run();
        } catch (Exception e) {
            String msg = "run error msg:";
            Logger.error("ExceptionCatchingRunnable", MiscUtils.appendErrorMessage(e, new StringBuilder(msg)));
        }
    }
}

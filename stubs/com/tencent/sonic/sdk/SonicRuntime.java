// Stand-in for the VasSonic web-view acceleration SDK's runtime base (not served): the app's
// runtime extends it.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    /** Logs a message at the given android.util.Log level. */
    public abstract void log(int level, String tag, String message);

    /** Runs a task off the main thread. */
    public static void runInBackground(Runnable task) {
        new Thread(task, "SonicThread").start();
    }
}

/*
 * Builds one shared RecordManager when the class first loads and exposes it as defaultOptions. It
 * starts in mode 1, enabled, with the started, paused and released flags off and both counters at
 * zero.
 */
package unnamed;

import android.os.Handler;

public abstract class DefaultOptionsHolder {
    public static final RecordManager defaultOptions;

    static {
        RecordManager options = new RecordManager();
        options.mode = 1;
        options.started = false;
        options.enabled = true;
        options.paused = false;
        options.released = false;
        options.retryCount = 0;
        options.errorCount = 0;
        // Handler(Callback) binds to the Looper of the thread that runs this initializer, so the
        // class must first load on a thread that has one or initialization throws; the callback
        // receives these same options.
        options.handler = new Handler(new MessageDispatcher(options, 20));
        defaultOptions = options;
    }
}

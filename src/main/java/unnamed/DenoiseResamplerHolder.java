/*
 * Creates one shared AudioResampler at class load. Its handler's callback is a MessageDispatcher
 * wrapping that same resampler. Handler(Callback) binds to the Looper of the thread that first
 * loads this class.
 */
package unnamed;

import android.os.Handler;

public abstract class DenoiseResamplerHolder {

    public static final AudioResampler mainScheduler;

    static {
        AudioResampler resampler = new AudioResampler(0);

        MessageDispatcher dispatcher = new MessageDispatcher(resampler, 10);
        Handler handler = new Handler(dispatcher);
        resampler.handler = handler;
        mainScheduler = resampler;
    }
}

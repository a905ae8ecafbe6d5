package unnamed;

import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Shared callback object whose kind selects the role; kind 3 is the backend client's HTTP log
 * (one line per call, headers and body, under the tag "RetrofitLog"); kind 7 is the OPPO ad SDK's
 * init result (logged); DEFAULT is the cancel signal of an upload that is never cancelled.
 */
public final class NubiaRomAdapter implements HttpLoggingInterceptor.Logger, IInitListener, Cancellable {
    public static final NubiaRomAdapter DEFAULT = new NubiaRomAdapter(0);

    public final int kind;

    public NubiaRomAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        Log.d("RetrofitLog", message);
    }

    @Override
    public void onSuccess() {
        Log.d("libs_ad", "oppo init success");
    }

    @Override
    public void onFailed(String reason) {
        Log.e("libs_ad", "oppo init failed: " + reason);
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}

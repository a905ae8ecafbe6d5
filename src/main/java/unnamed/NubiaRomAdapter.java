package unnamed;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Shared callback object whose kind selects the role; kind 3 is the backend client's HTTP log
 * (one line per call, headers and body, under the tag "RetrofitLog").
 */
public final class NubiaRomAdapter implements HttpLoggingInterceptor.Logger {
    public final int kind;

    public NubiaRomAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        Log.d("RetrofitLog", message);
    }
}

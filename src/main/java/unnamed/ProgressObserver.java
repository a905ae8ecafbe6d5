/*
 * Each observer sends message 1 to its loading handler when subscribed and message 2 on the first
 * terminal event. After that it drops the handler, so a later onError or onComplete sends no
 * second message. Exceptions thrown by the callback's onNext are printed and swallowed, so they
 * never reach onError.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Bridges a stream to ApiResultCallback, drives the loading handler and shows a toast for each
 * failure.
 */
public final class ProgressObserver implements ConsumerObserver {
    /**
     * May be null, in which case no loading messages are sent. It is cleared after the end
     * message.
     */
    public LoadingHandler handler;
    public Context context;
    public ApiResultCallback callback;
    /**
     * Holds the Disposable from onSubscribe.
     */
    public Disposable subscription;

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.subscription = disposable;
        Log.e("ProgressObserver____ ", "onSubscribe: ");
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public final void onNext(Object result) {
        try {
            this.callback.onNext(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable th) {
        Context context = this.context;
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(2).sendToTarget();
            // Clearing the handler stops onComplete from sending message 2 again.
            this.handler = null;
        }
        Log.e("ProgressObserver____ ", "onError: ", th);
        // The callback always gets an ApiException; other throwables are wrapped.
        if (th instanceof ApiException) {
            this.callback.onError((ApiException) th);
        } else {
            this.callback.onError(new ApiException(th));
        }
        // context must be non-null here. An ApiException wrapping a network error still gets the
        // generic message, since only the outer type is checked.
        if (th instanceof UnknownHostException) {
            ToastUtil.s(context.getString(R.string.toast_net_open));
        } else if (th instanceof SocketTimeoutException) {
            ToastUtil.s(context.getString(R.string.toast_net_time_out));
        } else if (th instanceof ConnectException) {
            ToastUtil.s(context.getString(R.string.toast_net_contact_fail));
        } else if (th instanceof HttpException) {
            // HttpException reuses the timeout message.
            ToastUtil.s(context.getString(R.string.toast_net_time_out));
        } else {
            ToastUtil.s(context.getString(R.string.toast_net_request_fail));
        }
    }

    @Override
    public final void onComplete() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(2).sendToTarget();
            // Same clear as in onError, so only the first terminal event sends message 2.
            this.handler = null;
        }
        Log.e("ProgressObserver____ ", "onComplete: ");
    }
}

/*
 * Runs an H5 payment for a URL on whatever thread executes it, logs the result text and hands the
 * result to the callback.
 */
package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;

public final class H5PayRunnable implements Runnable {
    public final PayTask payTask;
    public final String url;
    public final boolean showLoading;
    public final H5PayCallback callback;

    public H5PayRunnable(PayTask payTask, String url, boolean showLoading, H5PayCallback h5PayCallback) {
        this.payTask = payTask;
        this.url = url;
        this.showLoading = showLoading;
        this.callback = h5PayCallback;
    }

    @Override
    public final void run() {
        PayTask payTask = this.payTask;
        Activity payTaskActivity = PayTask.a(payTask);
        String url = this.url;
        // The request carries the task's activity, the URL and a fixed interceptor tag; run does
        // not continue until h5Pay returns its result.
        TextHolder payResult = payTask.h5Pay(new PayTaskRequest(payTaskActivity, url, "payInterceptorWithUrl"), url, this.showLoading);
        AppRuntime.logInfo("mspl", "inc finished: " + payResult.text);
        this.callback.onPayResult(payResult);
    }
}

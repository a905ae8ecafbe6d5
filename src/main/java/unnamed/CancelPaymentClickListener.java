/*
 * Click handler that records an analytics event under the "2026_coin_fun" category, using the
 * coin-spending dialog activity as context, and then closes that activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;

public final class CancelPaymentClickListener implements View.OnClickListener {
    public final CoinExpendDialogActivity activity;

    public CancelPaymentClickListener(CoinExpendDialogActivity coinExpendDialogActivity) {
        this.activity = coinExpendDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        NetworkUtils.sendEventWithType(activity, "2026_coin_fun",
                "\u7edf\u8ba1\u7528\u6237\u4ece\u5f55\u97f3\u5e01\u6263\u8d39\u5f39\u7a97\u653e\u5f03\u652f\u4ed8\uff0c\u70b9\u51fb \u53d6\u6d88 \uff0c\u70b9\u51fb\u4e00\u6b21\uff0c\u6b21\u6570+1");
        // The event is sent first, while the activity is still alive to serve as its context.
        activity.finish();
    }
}

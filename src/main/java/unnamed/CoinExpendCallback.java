/*
 * Result callback for CoinExpendDialogActivity whose action code decides how the incoming object
 * is handled. Codes 0 and 2 take a String message, code 1 takes the coin-info response that fills
 * the dialog, and any other code takes the charge response. Every branch returns Unit.INSTANCE, so
 * the object can act as a Kotlin function.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.CoinInfo;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class CoinExpendCallback implements Invokable {
    public final int action;

    public final CoinExpendDialogActivity activity;

    public CoinExpendCallback(final CoinExpendDialogActivity coinExpendDialogActivity, final int action) {
        this.action = action;
        this.activity = coinExpendDialogActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseResponse baseResponse;
        BaseResponse chargeResponse;
        switch (this.action) {
            case 0: {
                // Passes the message to ToastUtil.s and closes the dialog activity; action 2 does
                // exactly the same.
                ToastUtil.s((String)obj);
                this.activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                baseResponse = (BaseResponse)obj;
                if (baseResponse != null) {
                    final boolean result = baseResponse.isResult();
                    final CoinInfo coinInfo = (CoinInfo)baseResponse.getData();
                    // The response's result flag is stored on the activity and also drives the
                    // tip's visibility and the confirm button's label.
                    this.activity.pending = result;
                    this.activity.getBinding().tvCostRule.setText(coinInfo.getCostRule());
                    this.activity.getBinding().tvCurrency.setText(coinInfo.getCurrencyText());
                    // The values 4 and 0 are View.INVISIBLE and View.VISIBLE, so the tip is hidden
                    // only when the result is true and still keeps its space.
                    this.activity.getBinding().tvBalanceTip.setVisibility(result ? 4 : 0);
                    // One of two fixed labels is chosen by the same result flag.
                    this.activity.getBinding().tvConfirm.setText(result ? "\u786e\u5b9a" : "\u53bb\u5145\u503c");
                }
                else {
                    // A null response shows a fixed message and closes the dialog.
                    ToastUtil.s("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final String s = (String)obj;
                ToastUtil.s(s);
                this.activity.finish();
                return Unit.INSTANCE;
            }
            default: {
                chargeResponse = (BaseResponse)obj;
                if (chargeResponse != null) {
                    if (chargeResponse.isResult()) {
                        // On success, the coin balance in AppConfigHolder.defaultConfig is
                        // replaced by the response's currency value, and StartupTask(0) runs on
                        // the main handler 1000 ms later.
                        AppConfigHolder.defaultConfig.setCoinBalance(chargeResponse.getCurrency());
                        this.activity.mainHandler.postDelayed(new StartupTask(0), 1000L);
                        ToastUtil.s("\u6263\u8d39\u6210\u529f");
                    }
                    else {
                        // A false result and a null response both show the same fixed message.
                        ToastUtil.s("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
                    }
                }
                else {
                    ToastUtil.s("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
                }
                // The activity is closed in every outcome of this branch.
                this.activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}

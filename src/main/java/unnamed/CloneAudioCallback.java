package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;

/**
 * Answers of the voice-clone screen's requests. Kind 0 gets whether the user's voice is verified.
 * Kind 1 gets the coin balance after paying for a clone, or null when the payment failed: the
 * balance is kept and shown, and the result dialog opens with the outcome.
 */
public final class CloneAudioCallback implements Invokable {
    public final CloneAudioActivity activity;
    public final int kind;

    public CloneAudioCallback(CloneAudioActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        if (kind == 0) {
            activity.setAuthorized((Boolean) result);
            return Unit.INSTANCE;
        }
        String currency = (String) result;
        activity.dismissDialog();
        CoinPopWindow window = activity.getCoinPopWindow();
        if (window != null) {
            window.dismiss();
        }
        if (currency != null) {
            AppConfigHolder.defaultConfig.setCoinBalance(currency);
            activity.getBinding().mCloneCoin.setText(
                    "剩余录音币：" + AppConfigHolder.defaultConfig.coinBalance + "个 >");
        }
        activity.showBottomDialog(currency != null);
        return Unit.INSTANCE;
    }
}

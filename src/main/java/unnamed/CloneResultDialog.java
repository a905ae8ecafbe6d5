/*
 * Shows the result of a clone payment as a dialog. Its background, icon, message and button label
 * depend on paySuccess, which must be set before the content view is built. getContentViewCus
 * inflates the layout and keeps the action button in resultButton for outside use. On dismissal,
 * if a holder is set and not closing, its target is treated as a CloneAudioActivity and a
 * statistics event may be sent.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;

public final class CloneResultDialog extends BaseDialog {
    public TextView resultButton;
    /**
     * Read only inside getContentViewCus, so changing it after the view is built does not restyle
     * it.
     */
    public boolean paySuccess;
    /**
     * May be null; when set, its target must be a CloneAudioActivity or the cast on dismissal
     * fails.
     */
    public AdCallbackHandler holder;

    @Override
    public final void onShowListener() {
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_clone_result, null);
        View viewFindViewById = view.findViewById(R.id.dialog_top_bg);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_result_top_view);
        TextView textView = (TextView) view.findViewById(R.id.dialog_result_content);
        this.resultButton = (TextView) view.findViewById(R.id.dialog_btn);
        if (this.paySuccess) {
            viewFindViewById.setBackgroundResource(R.drawable.bg_shape_clone_pay_suc);
            imageView.setImageResource(R.drawable.icon_clone_pay_result_suc);
            textView.setText("支付成功");
            // Null-checked because findViewById returns null when the layout lacks the id.
            TextView button = this.resultButton;
            if (button != null) {
                button.setText("好的");
            }
        } else {
            viewFindViewById.setBackgroundResource(R.drawable.bg_shape_clone_pay_fail);
            imageView.setImageResource(R.drawable.icon_clone_pay_result_fail);
            textView.setText("余额不足，请充值！");
            TextView button = this.resultButton;
            if (button != null) {
                button.setText("去充值");
            }
        }
        return view;
    }

    @Override
    public final void onDissMissListener() {
        AdCallbackHandler adCallbackHandler = this.holder;
        if (adCallbackHandler != null && !adCallbackHandler.closing) {
            CloneAudioActivity cloneAudioActivity = (CloneAudioActivity) adCallbackHandler.target;
            // The event text counts cancel presses on the insufficient-balance prompt; it is
            // skipped when needRefresh is already set.
            if (!cloneAudioActivity.needRefresh) {
                NetworkUtils.sendEventWithType(cloneAudioActivity, "2025_home_voice_clone", "统计用户从去生成朗读_应用_立即支付，余额不足提示弹窗点击 取消 按钮次数，点击一次，次数+1");
            }
        }
    }
}

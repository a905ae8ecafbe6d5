/*
 * Builds a dialog offering a VIP upgrade or a free trial. getContentViewCus inflates the layout,
 * wires both buttons to this listener and may replace the trial label. onClick then opens the
 * matching activity and closes the dialog, and the show and dismiss hooks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.PraiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;

public final class VipPromptDialog extends BaseDialog implements View.OnClickListener {
    public TextView experienceText;

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_t2a_vip_layout, null);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_toast_sure);
        this.experienceText = (TextView) inflate.findViewById(R.id.dialog_ask_experience);
        textView.setOnClickListener(this);
        this.experienceText.setOnClickListener(this);
        // The configured praiseType text replaces the layout's label only when it is non-empty.
        String str = AppConfigHolder.defaultConfig.praiseType;
        if (!TextUtils.isEmpty(str)) {
            this.experienceText.setText(str);
        }
        return inflate;
    }

    @Override
    public void onClick(View view) {
        // When allowClick returns true the click is dropped, so neither button acts.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.dialog_toast_sure) {
            // Opens the recharge screen with argument 7, then closes the dialog.
            VipRechargeActivity.startWithAct(this.mContext, 7);
            dismiss();
        } else if (id == R.id.dialog_ask_experience) {
            int i = PraiseActivity.DEFAULT_STATUS;
            this.mContext.startActivity(new Intent(this.mContext, PraiseActivity.class));
            // Logs one analytics event per trial click before closing.
            NetworkUtils.sendEventWithType(this.mContext, "2022_praise_dubbing", "统计用户从快速配音、点击保存弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
            dismiss();
        }
    }
}

/*
 * A VIP prompt dialog with a content line, a confirm button and an experience button. Text comes
 * from the content and sureText fields, a string resource, or the app config's praiseType. Either
 * button notifies the optional VipAskListener and then dismisses. The experience button also opens
 * PraiseActivity from the dialog's context. Dismissal reports onDismiss to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.PraiseActivity;
import com.briretra.audiorecord.utils.TextUtil;

public final class VipAskDialog extends BaseDialog implements View.OnClickListener {
    public String content;
    public TextView experienceView;
    /**
     * An empty value means the string resource is used, and the resource text is written back here
     * on first build.
     */
    public String sureText = "";
    public VipAskListener listener;

    @Override
    public final View getContentViewCus(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_vip_ask2_layout,null);
        TextView contentText = (TextView)view.findViewById(R.id.dialog_ask_content);
        experienceView = (TextView) view.findViewById(R.id.dialog_ask_experience);
        TextView sureView = (TextView) view.findViewById(R.id.dialog_ask_sure);
        experienceView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        // With empty content, the text from the layout stays.
        if(!TextUtil.isEmpty(this.content)){
            contentText.setText(content);
        }

        if(TextUtil.isEmpty(this.sureText)){
            this.sureText = context.getString(R.string.dialog_vip_right);
        }
        sureView.setText(sureText);

        AppConfig config = AppConfigHolder.defaultConfig;
        // The experience label is replaced only when the config supplies a non-empty praiseType.
        if(!TextUtils.isEmpty(config.praiseType)){
            experienceView.setText(config.praiseType);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks are handled only when MiscUtils3.allowClick returns false.
        if(!MiscUtils3.allowClick(view)){
            int viewId = view.getId();
            if(viewId== R.id.dialog_ask_experience){
                if(this.listener != null){
                    // The listener is notified before the activity starts and before the dialog is
                    // dismissed.
                    this.listener.onClickExperience();
                }

                Intent intent;
                int type = PraiseActivity.DEFAULT_STATUS;
                Context mContext = this.mContext;
                intent = new Intent(mContext, PraiseActivity.class);
                // The activity is started from the dialog's stored mContext.
                mContext.startActivity(intent);

                dismiss();

            }else if(viewId == R.id.dialog_ask_sure){
                if(this.listener != null){
                    this.listener.onClickSure();
                }
                dismiss();
            }
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
        // The listener is optional, so a dialog without one dismisses silently.
        if(this.listener != null){
            this.listener.onDismiss();
        }
    }
}

/*
 * Confirmation dialog with a cancel icon, a confirm button and an open area that starts
 * PraiseActivity. getContentViewCus inflates the layout, fills text from the public fields and the
 * app config, and turns part of the toast text into a clickable span. Clicks reach the optional
 * DialogListener through onClick. The text fields are read only while the view is built, so they
 * must be set before that.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.PraiseActivity;
import com.briretra.audiorecord.utils.TextUtil;

/**
 * 描述：提示框
 */
public final class RecordVipAskDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Optional; every use is null-checked, so the dialog works without one.
     */
    public DialogListener listener;
    public String content;
    /**
     * An empty string means the button text falls back to a string resource.
     */
    public String leftText = "";
    public String rightText = "";
    public FrameLayout vipOpenLayout;
    public TextView toastView;

    @Override
    public final View getContentViewCus(Activity activity) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_vip_ask_layout, null);
        TextView dialogAskContent = view.findViewById(R.id.dialog_ask_content);
        ImageView dialogAskCancel = view.findViewById(R.id.dialog_ask_cancel);
        TextView dialogAskSure = view.findViewById(R.id.dialog_ask_sure);
        TextView vipContentText = view.findViewById(R.id.dialog_vip_content);
        vipOpenLayout = view.findViewById(R.id.dialog_vip_open);
        // Kept as a field because dealToastContent writes to it after this method assigns it.
        toastView = view.findViewById(R.id.dialog_inner_record_toast);
        dialogAskCancel.setOnClickListener(this);
        dialogAskSure.setOnClickListener(this);
        vipOpenLayout.setOnClickListener(this);
        if (!TextUtil.isEmpty(content)){
            dialogAskContent.setText(content);
        }
        if (TextUtil.isEmpty(leftText)){
            leftText = activity.getString(R.string.dialog_vip_left);
        }
        // The fallback is written back into the field, so a later build of the view keeps the
        // resource text.
        if (TextUtil.isEmpty(rightText)){
            rightText = activity.getString(R.string.dialog_vip_right);
        }
        // 设置弹窗内容
        String praiseType = AppConfigHolder.defaultConfig.praiseType;
        // A non-empty praiseType replaces the layout text; AppConfigHolder.defaultConfig must already be set
        // here.
        if (!TextUtils.isEmpty(praiseType)) {
            vipContentText.setText(praiseType);
        }
        dialogAskSure.setText(rightText);

        // Span building is wrapped so that any exception there, such as a bad span range, is only
        // logged and the view is still returned.
        try {
            dealToastContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void dealToastContent() {
        String toastContent = mContext.getString(R.string.dialog_inner_record_toast);

        String highlightedText = mContext.getString(R.string.dialog_inner_support);
        // indexOf gives -1 when the highlighted text is missing, and setSpan then throws on the
        // negative start. If a 4-character match is found at index 10, the span covers 10 to 14.
        int start = toastContent.indexOf(highlightedText);
        int end = start + highlightedText.length();
        // 设置点击监听和样式
        int textColor = ContextCompat.getColor(mContext, R.color.color_font_E4BF84);
        ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(textColor
                , new MultiTypeHandler(this, 12));

        SpannableString spannableString = new SpannableString(toastContent);

        spannableString.setSpan(clickableLinkSpan,
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toastView.setText(spannableString);
        // Without LinkMovementMethod the span is drawn but the TextView never passes taps to it.
        toastView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the background shown on the link while it is pressed.
        toastView.setHighlightColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public void onClick(View view) {
        // When allowClick returns true the click is dropped. VoiceBeautifierListener acts only
        // when it returns false, so both treat the result the same way.
        if (MiscUtils3.allowClick(view)){
            return;
        }
        int id = view.getId();
        if (id == R.id.dialog_ask_cancel){
            if (listener != null) {
                listener.onClickCancel();
            }
            dismiss();
        }else if (id == R.id.dialog_ask_sure){
            if (listener != null) {
                listener.onClickSure();
            }
            dismiss();
        } else if (id == R.id.dialog_vip_open) {
            if (listener != null) {
                listener.onShow();
            }
            //跳转到赞赏界面
            mContext.startActivity(new Intent(mContext, PraiseActivity.class));
            dismiss();
        }

    }

    @Override
    public final void onShowListener() {}

    @Override
    public final void onDissMissListener() {
        if (listener != null){
            listener.onDismiss();
        }
    }

}

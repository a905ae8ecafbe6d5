package unnamed;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.utils.AutoSizeUtil;

/**
 * Privacy consent dialog. Two texts link to the privacy and service statements. The agree and
 * refuse buttons report to the listener, which may be null.
 */
public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {
    public TextView agreeButton;
    public UserAgreementClick listener;
    public TextView privacyDeal;
    public ImageView privacyDealIcon;
    public TextView privacyToast;
    public TextView refuseButton;

    /**
     * Opens the link with an external viewer. If starting the activity throws, the link opens in
     * the in-app web view instead.
     */
    public final void openUrl(String str) {
        try {
            Context mContext = this.mContext;
            // Null check inside the try block. A null context therefore also takes the web view
            // fallback.
            mContext.getClass();
            mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            e.printStackTrace();
            WebviewActivity.start(this.mContext, str);
        }
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        activity.getClass();
        // Applied before inflating, so the inflated views pick up the auto-size setting.
        AutoSizeUtil.setAutoSizeConfig(activity, 360.0f, true);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_privacy_content_layout, null);
        View findViewById = inflate.findViewById(R.id.privacy_toast);
        // Each lookup is null-checked right away, so a missing id fails here and not on first use.
        findViewById.getClass();
        this.privacyToast = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.privacy_deal_text);
        findViewById2.getClass();
        this.privacyDeal = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.privacy_deal_view);
        findViewById3.getClass();
        this.privacyDealIcon = (ImageView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.privacy_agree);
        findViewById4.getClass();
        this.agreeButton = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.privacy_refuse);
        findViewById5.getClass();
        this.refuseButton = (TextView) findViewById5;
        Context mContext = this.mContext;
        String string = mContext.getString(R.string.privacy_toast);
        string.getClass();
        String string2 = this.mContext.getString(R.string.xml_privacy_deal);
        string2.getClass();
        String string3 = this.mContext.getString(R.string.xml_service_deal);
        string3.getClass();
        // Each span starts where the phrase first occurs in the text and ends at that start plus
        // the phrase length. For example, a match at 12 with length 6 covers 12 to 18.
        int indexOf$default = StringsKt.indexOf(string, string2, 0, false);
        int indexOf$default2 = StringsKt.indexOf(string, string3, 0, false);
        SpannableString spannableString = new SpannableString(string);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does
        // not become part of the link.
        spannableString.setSpan(new ClickableLinkSpan(new StatementUrlOpener(this, 0)), indexOf$default, string2.length() + indexOf$default, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableLinkSpan(new StatementUrlOpener(this, 1)), indexOf$default2, string3.length() + indexOf$default2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = this.privacyToast;
        // Every access checks the field again and throws a named uninitialized error if it is
        // still null.
        if (textView == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyToast");
            throw null;
        }
        textView.setText(spannableString);
        TextView textView2 = this.privacyToast;
        if (textView2 == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyToast");
            throw null;
        }
        // Without LinkMovementMethod the clickable spans would not receive taps.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView3 = this.privacyToast;
        if (textView3 == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyToast");
            throw null;
        }
        // Colour drawn behind a link while it is pressed.
        textView3.setHighlightColor(Color.parseColor("#eeeeee"));
        Context mContext2 = this.mContext;
        String string4 = mContext2.getString(R.string.privacy_deal);
        string4.getClass();
        int indexOf$default3 = StringsKt.indexOf(string4, string2, 0, false);
        int indexOf$default4 = StringsKt.indexOf(string4, string3, 0, false);
        SpannableString spannableString2 = new SpannableString(string4);
        // All three spans in the second text share this one colour from resources.
        final int color = ContextCompat.getColor(mContext2, R.color.color_font_B8BABF);
        // The text before the privacy phrase is its own clickable region with a separate handler.
        // If the phrase starts at index 0, this span is empty.
        spannableString2.setSpan(new ClickableLinkSpan(color, new PrivacyDealClickHandler(this)), 0, indexOf$default3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ClickableLinkSpan(color, new StatementUrlOpener(this, 2)), indexOf$default3, string2.length() + indexOf$default3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ClickableLinkSpan(color, new StatementUrlOpener(this, 3)), indexOf$default4, string3.length() + indexOf$default4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView4 = this.privacyDeal;
        if (textView4 == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyDeal");
            throw null;
        }
        textView4.setText(spannableString2);
        TextView textView5 = this.privacyDeal;
        if (textView5 == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyDeal");
            throw null;
        }
        textView5.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView6 = this.agreeButton;
        if (textView6 == null) {
            CoreUtilsKt.throwUninitialized("mAgree");
            throw null;
        }
        textView6.setOnClickListener(this);
        TextView textView7 = this.refuseButton;
        if (textView7 == null) {
            CoreUtilsKt.throwUninitialized("mRefuse");
            throw null;
        }
        textView7.setOnClickListener(this);
        // The inflated view is returned only after every field check has passed. A null icon
        // throws instead.
        ImageView imageView = this.privacyDealIcon;
        if (imageView != null) {
            imageView.setOnClickListener(this);
            return inflate;
        }
        CoreUtilsKt.throwUninitialized("mPrivacyDealView");
        throw null;
    }

    @Override
    public void onClick(View view) {
        // Clicks rejected by the helper are dropped before any handling.
        if (MiscUtils3.allowClickNonNull(view)) {
            return;
        }
        int id = view.getId();
        // Agree runs the activity's continue step and refuse finishes the activity. Both dismiss
        // the dialog even without a listener. Any other view, such as the icon, does nothing here.
        if (id == R.id.privacy_agree) {
            UserAgreementClick listener = this.listener;
            if (listener != null) {
                PrivacyActivity privacyActivity = listener.activity;
                int i = PrivacyActivity.INITIAL_STATE;
                privacyActivity.enterApp();
            }
            dismiss();
        } else if (id == R.id.privacy_refuse) {
            UserAgreementClick listener2 = this.listener;
            if (listener2 != null) {
                listener2.activity.finish();
            }
            dismiss();
        }
    }

    @Override
    public final void onDissMissListener() {
    }

    @Override
    public final void onShowListener() {
    }
}

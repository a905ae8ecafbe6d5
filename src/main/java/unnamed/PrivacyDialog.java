/*
 * Dialog that shows the privacy notice with tappable links and agree and refuse buttons that
 * report back to a PrivacyActivity. getContentViewCus inflates the layout and keeps its views in
 * fields. It turns the privacy and service phrases inside two strings into clickable spans, each
 * handled by StatementUrlOpener with codes 0 to 3. onClick sends agree and refuse to the
 * listener's activity and then dismisses. The caller must set the listener; without it the buttons
 * only dismiss.
 */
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

public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {
    public TextView agreeButton;
    /**
     * Set from outside the dialog. When it is null, agree and refuse skip the activity call and
     * just dismiss.
     */
    public UserAgreementClick listener;
    public TextView privacyDeal;
    public ImageView privacyDealIcon;
    public TextView privacyToast;
    public TextView refuseButton;

    /**
     * Tries an ACTION_VIEW intent for the URL first. If starting it throws, for example when no
     * app handles the URL, the in-app WebviewActivity opens the same URL instead.
     */
    public final void openUrl(String url) {
        try {
            Context mContext = this.mContext;
            mContext.getClass();
            mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            WebviewActivity.start(this.mContext, url);
        }
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        // The getClass() calls in this method act only as null checks. A null activity, view or
        // string throws NullPointerException at that point rather than later.
        activity.getClass();
        // Runs before inflation so that the inflated views pick up the 360 auto-size setting.
        AutoSizeUtil.setAutoSizeConfig(activity, 360.0f, true);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_privacy_content_layout, null);
        View foundToast = inflate.findViewById(R.id.privacy_toast);
        foundToast.getClass();
        this.privacyToast = (TextView) foundToast;
        View foundDeal = inflate.findViewById(R.id.privacy_deal_text);
        foundDeal.getClass();
        this.privacyDeal = (TextView) foundDeal;
        View foundDealIcon = inflate.findViewById(R.id.privacy_deal_view);
        foundDealIcon.getClass();
        this.privacyDealIcon = (ImageView) foundDealIcon;
        View foundAgree = inflate.findViewById(R.id.privacy_agree);
        foundAgree.getClass();
        this.agreeButton = (TextView) foundAgree;
        View foundRefuse = inflate.findViewById(R.id.privacy_refuse);
        foundRefuse.getClass();
        this.refuseButton = (TextView) foundRefuse;
        Context mContext = this.mContext;
        String toastText = mContext.getString(R.string.privacy_toast);
        toastText.getClass();
        String privacyPhrase = this.mContext.getString(R.string.xml_privacy_deal);
        privacyPhrase.getClass();
        String servicePhrase = this.mContext.getString(R.string.xml_service_deal);
        servicePhrase.getClass();
        // The search is case-sensitive and finds only the first occurrence. A missing phrase gives
        // -1, which setSpan rejects as out of range, so both phrases must appear in the notice
        // string in every translation.
        int privacyStart = StringsKt.indexOf(toastText, privacyPhrase, 0, false);
        int serviceStart = StringsKt.indexOf(toastText, servicePhrase, 0, false);
        SpannableString spannableString = new SpannableString(toastText);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does
        // not become part of the link.
        spannableString.setSpan(new ClickableLinkSpan(new StatementUrlOpener(this, 0)), privacyStart, privacyPhrase.length() + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableLinkSpan(new StatementUrlOpener(this, 1)), serviceStart, servicePhrase.length() + serviceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = this.privacyToast;
        // Each view field is checked again before use. throwUninitialized reports the field under
        // the name it is given, and the following throw null ends the branch in case that call
        // returns.
        if (textView == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyToast");
            throw null;
        }
        textView.setText(spannableString);
        TextView toastForLinks = this.privacyToast;
        if (toastForLinks == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyToast");
            throw null;
        }
        // LinkMovementMethod makes taps on ClickableSpans fire. Without it the spans still render
        // but do not respond.
        toastForLinks.setMovementMethod(LinkMovementMethod.getInstance());
        TextView toastForHighlight = this.privacyToast;
        if (toastForHighlight == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyToast");
            throw null;
        }
        // Sets the background shown behind a pressed link to a light grey.
        toastForHighlight.setHighlightColor(Color.parseColor("#eeeeee"));
        Context context = this.mContext;
        String dealText = context.getString(R.string.privacy_deal);
        dealText.getClass();
        int dealPrivacyStart = StringsKt.indexOf(dealText, privacyPhrase, 0, false);
        int dealServiceStart = StringsKt.indexOf(dealText, servicePhrase, 0, false);
        SpannableString dealSpannable = new SpannableString(dealText);
        // One grey color is shared by all three spans in the deal text.
        final int color = ContextCompat.getColor(context, R.color.color_font_B8BABF);
        // The first span covers everything before the privacy phrase and runs
        // PrivacyDealClickHandler. For example, if the phrase starts at 12, characters 0 to 11
        // form that clickable area.
        dealSpannable.setSpan(new ClickableLinkSpan(color, new PrivacyDealClickHandler(this)), 0, dealPrivacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealSpannable.setSpan(new ClickableLinkSpan(color, new StatementUrlOpener(this, 2)), dealPrivacyStart, privacyPhrase.length() + dealPrivacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dealSpannable.setSpan(new ClickableLinkSpan(color, new StatementUrlOpener(this, 3)), dealServiceStart, servicePhrase.length() + dealServiceStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView dealView = this.privacyDeal;
        if (dealView == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyDeal");
            throw null;
        }
        dealView.setText(dealSpannable);
        TextView dealForLinks = this.privacyDeal;
        if (dealForLinks == null) {
            CoreUtilsKt.throwUninitialized("mPrivacyDeal");
            throw null;
        }
        dealForLinks.setMovementMethod(LinkMovementMethod.getInstance());
        TextView agreeView = this.agreeButton;
        if (agreeView == null) {
            CoreUtilsKt.throwUninitialized("mAgree");
            throw null;
        }
        // Both buttons and the deal icon route to this dialog's onClick, which branches on the
        // view id.
        agreeView.setOnClickListener(this);
        TextView refuseView = this.refuseButton;
        if (refuseView == null) {
            CoreUtilsKt.throwUninitialized("mRefuse");
            throw null;
        }
        refuseView.setOnClickListener(this);
        // The inflated view is returned only after the icon, the last listener, is set.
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
        // When allowClickNonNull returns true, the click ends here with no action.
        if (MiscUtils3.allowClickNonNull(view)) {
            return;
        }
        int id = view.getId();
        // Agree calls enterApp on the listener's activity, and refuse finishes that activity; both
        // then dismiss. The deal icon's id matches neither branch, so its clicks do nothing here.
        if (id == R.id.privacy_agree) {
            UserAgreementClick listener = this.listener;
            if (listener != null) {
                PrivacyActivity privacyActivity = listener.activity;
                int i = PrivacyActivity.INITIAL_STATE;
                privacyActivity.enterApp();
            }
            dismiss();
        } else if (id == R.id.privacy_refuse) {
            UserAgreementClick refuseListener = this.listener;
            if (refuseListener != null) {
                refuseListener.activity.finish();
            }
            dismiss();
        }
    }

    /**
     * Left empty, so nothing extra happens when the dialog shows or is dismissed.
     */
    @Override
    public final void onDissMissListener() {
    }

    @Override
    public final void onShowListener() {
    }
}

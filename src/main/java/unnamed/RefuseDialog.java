package unnamed;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;

/**
 * Asked again when the privacy terms or the permissions are refused: the title, the message (its
 * 《隐私政策》 opens the policy), a hint line, and two buttons (txtCancel to the left, txtOther to
 * the right) whose meaning the listener knows.
 */
public final class RefuseDialog extends BaseDialog implements View.OnClickListener {
    /** The two buttons of the dialog. */
    public interface OnRefuseClickListener {
        void onRefuseCancel();

        void onRefuseOther();
    }

    public String title = "";
    public String content = "";
    public String txtOk = "";
    public String txtCancel = "";
    public String txtOther = "";
    /** Whether the left button leaves the app (the terms) or goes on (the permissions). */
    public boolean isExit;
    public OnRefuseClickListener clickListener;

    /** Opens a linked page of the message. */
    public static void openLink(RefuseDialog dialog, String url) {
        WebviewActivity.start(dialog.mContext, url);
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_refuse_layout, null);
        ((TextView) view.findViewById(R.id.refuse_title)).setText(title);
        TextView contentView = view.findViewById(R.id.refuse_content);
        SpannableString text = new SpannableString(content);
        String policy = "《隐私政策》";
        int index = content.indexOf(policy);
        if (index >= 0) {
            text.setSpan(new ClickableLinkSpan(new MultiRoleCallback(this, 5)), index, index + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        contentView.setText(text);
        ((TextView) view.findViewById(R.id.refuse_hint)).setText(txtOk);
        TextView cancel = view.findViewById(R.id.refuse_cancel);
        TextView other = view.findViewById(R.id.refuse_other);
        cancel.setText(txtCancel);
        other.setText(txtOther);
        cancel.setOnClickListener(this);
        other.setOnClickListener(this);
        return view;
    }

    /** Shown over a dimmed screen. */
    public final void showWithBg() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) return;
        dismiss();
        if (clickListener == null) return;
        if (v.getId() == R.id.refuse_cancel) {
            clickListener.onRefuseCancel();
        } else {
            clickListener.onRefuseOther();
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}

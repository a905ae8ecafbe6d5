package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.utils.TextUtil;

/**
 * Dialog asking whether to retry a failed job: a title, a message, a discard and a retry button.
 * Both buttons only close it until the caller sets its own click listener on them after
 * initDialog; empty texts keep the layout's own.
 */
public final class RetryDialog extends BaseDialog {
    public String title;
    public String content;
    public String cancelText;
    public String retryText;
    public TextView discardButton;
    public TextView retryButton;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ask_layout, null);
        TextView titleView = view.findViewById(R.id.dialog_ask_title);
        TextView contentView = view.findViewById(R.id.dialog_ask_content);
        discardButton = view.findViewById(R.id.dialog_ask_cancel);
        retryButton = view.findViewById(R.id.dialog_ask_sure);
        if (!TextUtil.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtil.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtil.isEmpty(cancelText)) {
            discardButton.setText(cancelText);
        }
        if (!TextUtil.isEmpty(retryText)) {
            retryButton.setText(retryText);
        }
        RetryDialogDismissListener dismiss = new RetryDialogDismissListener(this);
        discardButton.setOnClickListener(dismiss);
        retryButton.setOnClickListener(dismiss);
        return view;
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}

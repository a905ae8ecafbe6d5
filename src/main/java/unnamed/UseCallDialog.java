package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

/**
 * Shown when the server's call line is busy: the message and one button; closing it lets the
 * listener bring the floating clock back.
 */
public final class UseCallDialog extends BaseDialog implements View.OnClickListener {
    public String content;
    public CancelCallback confirmListener;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ask_layout, null);
        ((TextView) view.findViewById(R.id.dialog_ask_title)).setText(R.string.dialog_title_toast);
        if (content != null) {
            ((TextView) view.findViewById(R.id.dialog_ask_content)).setText(content);
        }
        view.findViewById(R.id.dialog_ask_cancel).setVisibility(View.GONE);
        TextView sure = view.findViewById(R.id.dialog_ask_sure);
        sure.setText(R.string.dialog_btn_known);
        sure.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onCancel();
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}

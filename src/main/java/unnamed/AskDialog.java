/*
 * Builds a two-button confirmation dialog from public fields that are set before it is shown, and
 * passes button taps to an optional AskDialogListener. getContentViewCus inflates the layout,
 * fills in the title and message only when they are non-empty, and falls back to string resources
 * for the button labels. onClick filters taps through MiscUtils3.allowClick and, when autoDismiss
 * is set, closes the dialog around the listener call.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.utils.TextUtil;

public final class AskDialog extends BaseDialog implements View.OnClickListener {
	public String title;
	public CharSequence message;
	public AskDialogListener listener;
	public String cancelText = "";
	public String sureText = "";
	public boolean autoDismiss = true;

	@Override
	public final View getContentViewCus(Activity activity) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_ask_layout, null);
		TextView dialogAskTitle = contentView.findViewById(R.id.dialog_ask_title);
		TextView dialogAskContent = contentView.findViewById(R.id.dialog_ask_content);
		TextView dialogAskCancel = contentView.findViewById(R.id.dialog_ask_cancel);
		TextView dialogAskSure = contentView.findViewById(R.id.dialog_ask_sure);
		dialogAskCancel.setOnClickListener(this);
		dialogAskSure.setOnClickListener(this);
		if (!TextUtil.isEmpty(title)) {
			dialogAskTitle.setText(title);
		}
		if (!TextUtil.isEmpty(message)) {
			dialogAskContent.setText(message);
		}
		// The fallback labels are written back into the fields, so a later rebuild of the view
		// reuses them.
		if (TextUtil.isEmpty(cancelText)) {
			cancelText = activity.getString(R.string.file_save_button_cancel);
		}
		if (TextUtil.isEmpty(sureText)) {
			sureText = activity.getString(R.string.lfile_OK);
		}
		dialogAskCancel.setText(cancelText);
		dialogAskSure.setText(sureText);
		return contentView;
	}

	@Override
	public final void onShowListener() {
	}

	@Override
	public final void onDissMissListener() {
	}

	@Override
	public void onClick(View v) {
		boolean blocked = MiscUtils3.allowClick(v);
		// A true result from allowClick means the tap is ignored entirely.
		if (blocked) return;
		switch (v.getId()) {
			case R.id.dialog_ask_cancel:
				// Cancel dismisses before it notifies the listener, while sure notifies the
				// listener first and dismisses after.
				if (autoDismiss) {
					dismiss();
				}
				if (listener != null) {
					listener.onClickCancel();
				}
				break;
			case R.id.dialog_ask_sure:
				if (listener != null) {
					listener.onClickSure();
				}
				if (autoDismiss) {
					dismiss();
				}
				break;
		}
	}
}

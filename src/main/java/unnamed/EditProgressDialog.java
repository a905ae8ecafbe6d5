package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

/**
 * "Editing…" while the clip screen runs an edit: a spinning bar under the title, and a cancel
 * button that tells the listener to stop the edit.
 */
public final class EditProgressDialog extends BaseDialog implements View.OnClickListener {
    /** Told that the edit was cancelled. */
    public interface CancelListener {
        void onClipFinished();
    }

    public String title;
    public CancelListener listener;
    public ProgressBar progressBar;
    public TextView titleText;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_upload_progress_layout, null);
        titleText = view.findViewById(R.id.dialog_upload_title);
        titleText.setText(title);
        progressBar = view.findViewById(R.id.dialog_upload_progress_view);
        progressBar.setIndeterminate(true);
        view.findViewById(R.id.dialog_upload_progress_text).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_upload_cancel).setOnClickListener(this);
        return view;
    }

    /** Shows how far the work is, 0 to 100, in place of the indeterminate bar. */
    public final void setProgress(int percent) {
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(percent);
        }
    }

    /** Replaces the title while the dialog shows (the decode names its step). */
    public final void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) return;
        dismiss();
        if (listener != null) {
            listener.onClipFinished();
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}

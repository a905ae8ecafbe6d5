package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

/**
 * Progress of a denoise run: the title, a bar and the percentage. The run can't be stopped, so
 * the dialog has no cancel button; audioListener is handed each percentage shown.
 */
public final class DenoiseProgressDialog extends BaseDialog {
    public String title;
    public ApiResultCallback audioListener;
    public ProgressBar progressBar;
    public TextView percentText;

    /** Values above 100 show as 100. */
    public final void setProgress(int percent) {
        percent = Math.min(percent, 100);
        if (progressBar != null) {
            progressBar.setProgress(percent);
            percentText.setText(percent + " %");
        }
        if (audioListener != null) {
            audioListener.onNext(percent);
        }
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_upload_progress_layout, null);
        progressBar = view.findViewById(R.id.dialog_upload_progress_view);
        percentText = view.findViewById(R.id.dialog_upload_progress_text);
        ((TextView) view.findViewById(R.id.dialog_upload_title)).setText(title);
        view.findViewById(R.id.dialog_upload_cancel).setVisibility(View.GONE);
        return view;
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}

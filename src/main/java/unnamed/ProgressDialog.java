/*
 * Shows an upload progress bar with a percent label and a cancel button, building its views in
 * getContentViewCus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

public final class ProgressDialog extends BaseDialog {
    public ProgressBar progressBar;
    public TextView percentText;
    public UploadCancelListener callback;

    @Override
    public final void onDissMissListener() {
    }

    @Override
    public final void onShowListener() {
    }

    /**
     * The null checks cover calls made before the content view is built. Example: 50 sets the bar
     * to 50 and the label to "50%".
     */
    public final void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

        if (percentText != null) {
            percentText.setText(progress + "%");
        }
    }

    @NonNull
    @Override
    public final View getContentViewCus(@NonNull Activity activity) {
        @SuppressLint("InflateParams") View inflate = activity.getLayoutInflater()
                .inflate(R.layout.dialog_fade_progress, null);

        progressBar = inflate.findViewById(R.id.dialog_fade_progress);
        percentText = inflate.findViewById(R.id.dialog_fade_progress_tv);

        Button m_cancel = inflate.findViewById(R.id.dialog_fade_cancel);

        // The cancel button's listener wraps this dialog.
        m_cancel.setOnClickListener(new DialogCancelListener(this));

        return inflate;
    }
}

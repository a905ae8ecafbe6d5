package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

/**
 * Progress dialog of the long audio jobs (volume, beautifier, voice clone upload): a title, a bar
 * with its percentage and a cancel button that tells clickListener. While shown at a width, a
 * tick moves the bar on by one every delay ms up to 99 (MessageDispatcher kind 9) until the job
 * reports its real progress or closes the dialog.
 */
public final class CancellableProgressDialog extends BaseDialog implements View.OnClickListener {
    public String title;
    public CancelListener clickListener;
    public int progress;
    public long delay = 200;
    public final Handler handler = new Handler(new MessageDispatcher(this, 9));

    public View rootView;
    public ProgressBar progressBar;
    public TextView percentText;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_upload_progress_layout, null);
        progressBar = view.findViewById(R.id.dialog_upload_progress_view);
        percentText = view.findViewById(R.id.dialog_upload_progress_text);
        TextView titleText = view.findViewById(R.id.dialog_upload_title);
        titleText.setText(title);
        view.findViewById(R.id.dialog_upload_cancel).setOnClickListener(this);
        rootView = view;
        return view;
    }

    /** Starts the count again from percent (clamped to 100) and shows it. */
    public final void setProgress(int percent) {
        progress = Math.min(percent, 100);
        updateProgress(progress);
    }

    public final void updateProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
            percentText.setText(percent + " %");
        }
    }

    /** Shows the dialog centred at the given width in pixels and starts the ticks. */
    public final void show(int width) {
        if (rootView != null) {
            rootView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        }
        show();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    @Override
    public final void onClick(View view) {
        if (clickListener != null) {
            clickListener.onCancelClick();
        }
        dismiss();
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
        handler.removeCallbacksAndMessages(null);
        setProgress(0);
    }

    @Override
    public final void release() {
        handler.removeCallbacksAndMessages(null);
        super.release();
    }
}

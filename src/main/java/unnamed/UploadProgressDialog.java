/*
 * A progress dialog with a percent label, a progress bar, a title and a cancel button. startTimer
 * computes a tick delay from a duration and a type code, resets the count and sends message 0 to a
 * handler backed by MessageDispatcher. Pressing cancel notifies the listener and dismisses.
 * Dismissal resets the display and clears the handler's queue. The views exist only after
 * getContentViewCus, so setProgress and setTitle need it to have run.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.utils.LogUtil;

public final class UploadProgressDialog extends BaseDialog implements View.OnClickListener {
    public TextView percentText;
    public ProgressBar progressBar;
    public TextView titleText;

    public UploadCancelListener listener;
    /**
     * This is read when the view is built. Setting it later has no effect; use setTitle then.
     */
    public String message;

    public int progressCount = 0;
    /**
     * The type codes handled in startTimer overwrite this. Any other code keeps the current value,
     * which starts at 1000.
     */
    public long delayTime = 1000;
    public final Handler handler = new Handler(new MessageDispatcher(this, 26));

    public final void setProgress(int percent){
        // Only values above 100 are capped. Lower values pass through unchanged.
        if(percent > 100){
            percent = 100;
        }
        percentText.setText(percent + " %");
        progressBar.setProgress(percent);
    }

    public final void setTitle(String message){
        titleText.setText(message);
    }

    public final void startTimer(int type, long durationToImport){
        this.progressCount = 0;
        switch(type){
            case 1001:
                // For example, a duration of 10000 gives 10000 / 1000 / 5 = 2. Integer division
                // makes any duration below 5000 give 0.
                delayTime = durationToImport / 1000L / (long)5;
                break;
            case 1002:
                // For example, a duration of 10000 gives 100.
                delayTime = durationToImport / (long)100;
                break;
            case 1003:
                // For example, a duration of 10000 gives 1. Any duration below 10000 gives 0.
                delayTime = durationToImport / 1000L / (long)10;
                break;
            default:break;
        }
        LogUtil.e("计算进度时间：duration==" + durationToImport + ",mDelayTime==" + delayTime);
        // The count is reset above before the first message, so each timer run starts from 0.
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public final View getContentViewCus(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_upload_progress_layout, null);
        progressBar = view.findViewById(R.id.dialog_upload_progress_view);
        percentText = view.findViewById(R.id.dialog_upload_progress_text);
        TextView cancelView = view.findViewById(R.id.dialog_upload_cancel);
        titleText = view.findViewById(R.id.dialog_upload_title);
        cancelView.setOnClickListener(this);
        // The title is filled from the message field, which must therefore be set before the view
        // is built.
        titleText.setText(message);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Cancel acts only when MiscUtils3.allowClick returns false. The listener is told before
        // the dialog closes.
        if(!MiscUtils3.allowClick(view) &&view.getId() == R.id.dialog_upload_cancel){
            if(this.listener !=null){
                this.listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
        percentText.setText("0 %");
        progressBar.setProgress(0);
        if(handler != null){
            // Removing every queued message and callback stops any pending progress tick from
            // running after dismissal.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

/**
 * The file picker's confirm button: returns the chosen files to the caller, or asks for a choice
 * when none is selected yet.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final LFilePickerActivity activity;

    public ConfirmClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPaths.isEmpty()) {
            ToastUtil.showString(activity.getString(R.string.lfile_ChooseTip));
            return;
        }
        LFilePickerActivity.finishWithResult(activity);
    }
}

/*
 * Closes the file picker: any click on the view this listener is attached to finishes the held
 * LFilePickerActivity.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final LFilePickerActivity activity;

    public FinishOnClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

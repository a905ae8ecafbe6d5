package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

import java.io.File;

/**
 * The file picker's "select all" text: ticks every file of the folder, or, while all are ticked,
 * clears the ticks; the label and the count on the add button follow.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final LFilePickerActivity activity;

    public SelectAllClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LFilePickerActivity activity = this.activity;
        activity.selectAll = !activity.selectAll;
        activity.adapter.setAllSelected(activity.selectAll);
        activity.selectedPaths.clear();
        if (activity.selectAll) {
            for (File file : activity.files) {
                if (!file.isDirectory()) {
                    activity.selectedPaths.add(file.getAbsolutePath());
                }
            }
            activity.addButton.setText(activity.getString(R.string.lfile_Selected) + "( " + activity.selectedPaths.size() + " )");
        } else {
            activity.addButton.setText(activity.getString(R.string.lfile_Selected));
        }
        activity.updateSelectText();
    }
}

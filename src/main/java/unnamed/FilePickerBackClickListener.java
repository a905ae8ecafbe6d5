package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.filepicker.adapter.PathAdapter;
import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

import java.io.File;

/**
 * The file picker's "back" text: goes up to the parent folder, clears the ticks and returns the
 * list to the row that was opened there. At the top of the file system it does nothing.
 */
public final class FilePickerBackClickListener implements View.OnClickListener {
    public final LFilePickerActivity activity;

    public FilePickerBackClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LFilePickerActivity activity = this.activity;
        String parent = new File(activity.currentPath).getParent();
        if (parent == null) {
            return;
        }
        activity.currentPath = parent;
        activity.pathText.setText(parent);
        activity.files = FileListUtil.listFiles(parent, activity.fileFilter, activity.params.showHidden, activity.params.sizeLimit);
        activity.hideDotFiles();
        PathAdapter adapter = activity.adapter;
        adapter.files = activity.files;
        adapter.selected = new boolean[activity.files.size()];
        adapter.notifyDataSetChanged();
        activity.selectedPaths.clear();
        activity.selectAll = false;
        activity.updateSelectText();
        activity.addButton.setText(activity.getString(R.string.lfile_Selected));
        int position = 0;
        if (activity.selectedPositions != null && !activity.selectedPositions.isEmpty()) {
            position = activity.selectedPositions.remove(activity.selectedPositions.size() - 1);
        }
        activity.recyclerView.scrollToPosition(position);
    }
}

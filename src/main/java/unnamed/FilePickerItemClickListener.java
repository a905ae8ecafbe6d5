/*
 * Handles a click on one file-picker row, bound to a fixed file and position. For a regular file
 * it first flips the adapter's selection flag and checkbox icon. Then, depending on the activity's
 * settings, it enters a directory, toggles the file's absolute path in the selected list when
 * multi-select is on, or in single mode either returns the chosen file or shows a tip.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.filepicker.adapter.PathAdapter;
import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

import java.io.File;
import java.util.ArrayList;

public final class FilePickerItemClickListener implements View.OnClickListener {
    public final File file;

    public final int position;

    public final FileItemHolder listener;

    public final PathAdapter adapter;

    public FilePickerItemClickListener(PathAdapter adapter,
                                       File file, int position, FileItemHolder listener) {
        this.file = file;
        this.position = position;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        boolean isfile = this.file.isFile();
        boolean isSelected = false;
        int position = this.position;
        PathAdapter adapter = this.adapter;
        if (isfile) {
            // Flips this row's flag in the adapter's selected array, and the checkbox icon then
            // mirrors the new value.
            adapter.selected[position] = adapter.selected[position] ? false : true;
            ImageView imageView = this.listener.chooseBox;
            if (adapter.selected[position]) {
                isSelected = true;
            }
            imageView.setImageResource(isSelected ? R.drawable.icon_pay_sel : R.drawable.icon_pay_nor);
        }
        // The activity and its state are reached through the adapter's callback.
        LFilePickerActivity lFilePickerActivity = adapter.callback.activity;
        PickerParams pickerParams = lFilePickerActivity.params;
        ArrayList selectedPaths = lFilePickerActivity.selectedPaths;
        boolean multiMode = pickerParams.multiSelect;
        ArrayList files = lFilePickerActivity.files;
        if (multiMode) {
            // Entering a directory in multi-select mode resets select-all and the button label,
            // since the listed files change.
            if (((File) files.get(position)).isDirectory()) {
                LFilePickerActivity.enterDirectory(lFilePickerActivity, position);
                lFilePickerActivity.adapter.setAllSelected(false);
                lFilePickerActivity.selectAll = false;
                lFilePickerActivity.updateSelectText();
                lFilePickerActivity.addButton.setText(lFilePickerActivity.getString(R.string.lfile_Selected));
            } else {
                // Toggles membership by absolute path. The button then shows the count, for
                // example "( 3 )" after a third file is added.
                if (selectedPaths.contains(lFilePickerActivity.files.get(position).getAbsolutePath())) {
                    selectedPaths.remove(lFilePickerActivity.files.get(position).getAbsolutePath());
                } else {
                    selectedPaths.add(lFilePickerActivity.files.get(position).getAbsolutePath());
                }
                pickerParams.getClass();
                lFilePickerActivity.addButton.setText(lFilePickerActivity.getString(R.string.lfile_Selected) + "( " + selectedPaths.size() + " )");
                pickerParams.getClass();
            }
        } else if (((File) files.get(position)).isDirectory()) {
            LFilePickerActivity.enterDirectory(lFilePickerActivity, position);
        } else if (pickerParams.chooseFileMode) {
            selectedPaths.add(lFilePickerActivity.files.get(position).getAbsolutePath());
            LFilePickerActivity.finishWithResult(lFilePickerActivity);
        } else {
            Toast.makeText(lFilePickerActivity, R.string.lfile_ChooseTip, Toast.LENGTH_SHORT).show();
        }
    }
}

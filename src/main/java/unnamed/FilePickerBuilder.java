package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

/**
 * Opens the file picker for a result: from an activity, or from a fragment (target) so the answer
 * reaches the fragment. The picked paths come back as "paths" (and the folder as "path").
 */
public final class FilePickerBuilder {
    public Activity activity;
    public Fragment target;
    public int requestCode;
    public String title;
    public String rootPath;
    public boolean multiSelect;
    public boolean isMedia;
    public boolean showFolders = true;
    public long maxFileSize;
    public String[] fileTypes;

    public final void start() {
        PickerParams params = new PickerParams();
        params.title = title;
        params.startPath = rootPath;
        params.extensions = fileTypes;
        params.multiSelect = multiSelect;
        params.showCheckbox = multiSelect;
        params.sizeLimit = maxFileSize;
        Activity host = target != null ? target.requireActivity() : activity;
        Intent intent = new Intent(host, LFilePickerActivity.class);
        intent.putExtra("param", params);
        if (target != null) {
            target.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

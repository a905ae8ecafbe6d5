package unnamed;

import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

/**
 * The file picker list's link back to its screen: a row click (FilePickerItemClickListener) acts on
 * this activity's selection and folder.
 */
public final class OnFileItemClickListener {
    public final LFilePickerActivity activity;

    public OnFileItemClickListener(LFilePickerActivity activity) {
        this.activity = activity;
    }
}

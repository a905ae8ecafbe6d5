// Part of the audio-editor UI kit's export screen that the bundled code lacks (not served): keeps
// the export name box to valid file names. A name that isn't valid (reserved characters, over 200
// characters) is replaced by the last valid one, with a toast; an empty box is allowed while typing.
package com.huawei.hms.audioeditor.ui.editor.export;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;

class NameTextWatcher implements TextWatcher {
    private final AudioExportActivity activity;

    NameTextWatcher(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.isEmpty() || FileUtil.isValidFileName(text)) {
            AudioExportActivity.setExportName(activity, text);
            AudioExportActivity.setExportNameLength(activity, text.length());
            return;
        }
        CustomToast.makeText(activity, activity.getString(R.string.file_name_not_avable_chars)).show();
        EditText editText = AudioExportActivity.getNameEditText(activity);
        String previous = AudioExportActivity.getExportName(activity);
        editText.setText(previous);
        editText.setSelection(Math.min(AudioExportActivity.getExportNameLength(activity), previous.length()));
    }
}

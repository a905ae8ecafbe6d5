// Part of the audio-editor UI kit's export screen that the bundled code lacks (not served): the
// answer to "overwrite the existing file?". OK deletes the old file and starts the export.
package com.huawei.hms.audioeditor.ui.editor.export;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;

import java.io.File;

class OverwriteConfirmListener implements ConfirmDialog.a_2 {
    private final AudioExportActivity activity;
    private final File file;

    OverwriteConfirmListener(AudioExportActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void a(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        if (!file.delete()) {
            SmartLog.w("AudioExportActivity", "old file not deleted: " + file.getPath());
        }
        AudioExportActivity.launchExport(activity);
    }
}

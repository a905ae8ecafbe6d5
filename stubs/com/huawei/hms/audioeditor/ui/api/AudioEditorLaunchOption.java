// Replacement for the audio-editor UI kit's launch options (not served): the export folder and the
// menu ids a host app chooses for the editor; null values keep the editor's defaults.
package com.huawei.hms.audioeditor.ui.api;

import java.util.List;

public class AudioEditorLaunchOption {
    private final String exportPath;
    private final List<Integer> mainMenuIds;
    private final List<Integer> editMenuIds;

    public AudioEditorLaunchOption(String exportPath, List<Integer> mainMenuIds, List<Integer> editMenuIds) {
        this.exportPath = exportPath;
        this.mainMenuIds = mainMenuIds;
        this.editMenuIds = editMenuIds;
    }

    public String getExportPath() {
        return exportPath;
    }

    public List<Integer> getMainMenuIds() {
        return mainMenuIds;
    }

    public List<Integer> getEditMenuIds() {
        return editMenuIds;
    }
}

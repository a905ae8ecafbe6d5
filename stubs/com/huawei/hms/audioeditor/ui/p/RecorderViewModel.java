// Replacement for the audio-editor UI kit's recorder state (not served): whether the recorder
// panel is capturing, shared through the activity's view models.
package com.huawei.hms.audioeditor.ui.p;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RecorderViewModel extends ViewModel {
    private final MutableLiveData<Boolean> busy = new MutableLiveData<>(false);

    public void setBusy(boolean isBusy) {
        busy.setValue(isBusy);
    }
}

// Part of the audio-editor UI kit that the bundled fade panel lacks (not served): the fade panel's
// view model; it reads the selected audio asset's length and fade lengths (ms) from the editor
// view model (0 when no audio asset is selected).
package com.huawei.hms.audioeditor.ui.shared;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public class AudioFadeViewModel extends AndroidViewModel {
    private EditorViewModel editorViewModel;

    public AudioFadeViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    private HAEAudioAsset selectedAudio() {
        HAEAsset asset = editorViewModel == null ? null : editorViewModel.getSelectedAsset();
        return asset instanceof HAEAudioAsset ? (HAEAudioAsset) asset : null;
    }

    public long getDuration() {
        HAEAudioAsset asset = selectedAudio();
        return asset == null ? 0 : asset.getDuration();
    }

    public int getFadeInTime() {
        HAEAudioAsset asset = selectedAudio();
        return asset == null ? 0 : asset.getFadeInTimeMs();
    }

    public int getFadeOutTime() {
        HAEAudioAsset asset = selectedAudio();
        return asset == null ? 0 : asset.getFadeOutTimeMs();
    }
}

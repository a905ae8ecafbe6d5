// Part of the audio-editor UI kit that the bundled panels lack (not served): the noise-reduction
// panel's view model on the editor view model: the two choices (off, reduce noise), the current
// one (1 when the selected asset, or with none selected every asset, reduces noise) and applying
// the choice to the selected asset or to all of them (the export then denoises them).
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SelectableItemBean;

import java.util.ArrayList;
import java.util.List;

public class ExportViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SelectableItemBean>> noiseStyles = new MutableLiveData<>();
    public final MutableLiveData<Integer> noiseMode = new MutableLiveData<>();
    private EditorViewModel editor;

    public ExportViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindEditorViewModel(EditorViewModel editor) {
        this.editor = editor;
    }

    public void loadNoiseStyles() {
        List<SelectableItemBean> styles = new ArrayList<>();
        styles.add(new SelectableItemBean(getApplication().getString(R.string.reduce_noise_off),
                R.drawable.ic_audio_sound_off));
        styles.add(new SelectableItemBean(getApplication().getString(R.string.reduce_noise),
                R.drawable.icon_menu_denoise));
        noiseStyles.setValue(styles);
    }

    public void loadNoiseMode() {
        HAEAsset selected = editor.getSelectedAsset();
        boolean reduced;
        if (selected != null) {
            reduced = selected instanceof HAEAudioAsset && ((HAEAudioAsset) selected).isReduceNoise();
        } else {
            List<HAEAudioAsset> assets = editor.getAudioAssets();
            reduced = !assets.isEmpty();
            for (HAEAudioAsset asset : assets) {
                reduced &= asset.isReduceNoise();
            }
        }
        noiseMode.setValue(reduced ? 1 : 0);
    }

    public void applyNoiseToAllTracks(boolean reduce) {
        for (HAEAudioAsset asset : editor.getAudioAssets()) {
            asset.setReduceNoise(reduce);
        }
    }

    public void applyNoiseToSingleTrack(boolean reduce) {
        HAEAsset selected = editor.getSelectedAsset();
        if (selected instanceof HAEAudioAsset) {
            ((HAEAudioAsset) selected).setReduceNoise(reduce);
        }
    }
}

// Part of the audio-editor UI kit that the bundled voice-change panel lacks (not served): the
// panel's view model on the editor view model: the voice types with their names (the list is local,
// so loading always finishes) and the selected audio asset's current type.
package com.huawei.hms.audioeditor.ui.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeBean;
import com.huawei.hms.audioeditor.ui.p.VoiceTypeManager;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceViewModel extends AndroidViewModel {
    public final MutableLiveData<List<VoiceTypeBean>> contentState = new MutableLiveData<>();
    public final MutableLiveData<VoiceTypeBean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadFinished = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final List<VoiceTypeBean> voiceTypes = new ArrayList<>();
    private EditorViewModel editor;

    public VoiceViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindEditor(EditorViewModel editor) {
        this.editor = editor;
    }

    public MutableLiveData<Boolean> getLoadFinished() {
        return loadFinished;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /** Builds the list of voice types, the current one selected. */
    public void loadVoiceTypes() {
        VoiceTypeCommon current = currentType();
        Map<VoiceTypeCommon, String> names = VoiceTypeManager.getInstance().getVoiceTypeNames();
        voiceTypes.clear();
        for (VoiceTypeCommon type : VoiceTypeCommon.values()) {
            int icon = type == VoiceTypeCommon.NORMAL ? R.drawable.icon_voice_normal : R.drawable.icon_change_voice;
            voiceTypes.add(new VoiceTypeBean(type, icon, names.get(type), type == current));
        }
        loadFinished.setValue(true);
    }

    /** Shows the list. */
    public void refresh() {
        contentState.setValue(new ArrayList<>(voiceTypes));
    }

    /** Shows the selected asset's voice type (null for none). */
    public void reload() {
        VoiceTypeCommon current = currentType();
        for (VoiceTypeBean bean : voiceTypes) {
            if (bean.getVoiceType() == current) {
                loadingState.setValue(bean);
                return;
            }
        }
        loadingState.setValue(null);
    }

    private VoiceTypeCommon currentType() {
        HAEAsset asset = editor == null ? null : editor.getSelectedAsset();
        return asset instanceof HAEAudioAsset ? ((HAEAudioAsset) asset).getVoiceType() : null;
    }
}

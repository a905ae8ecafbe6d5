// Replacement for the audio-editor UI kit's voice-type names (not served): the label of each
// voice-change type, from the app's strings, as the track tags show them.
package com.huawei.hms.audioeditor.ui.p;

import android.content.Context;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.ui.R;

import java.util.EnumMap;
import java.util.Map;

public final class VoiceTypeManager {
    private static final VoiceTypeManager INSTANCE = new VoiceTypeManager();

    private VoiceTypeManager() {
    }

    public static VoiceTypeManager getInstance() {
        return INSTANCE;
    }

    public Map<VoiceTypeCommon, String> getVoiceTypeNames() {
        Context context = HAEEditorLibraryApplication.getContext();
        int[] names = {R.string.voice_type_normal, R.string.voice_type_seasoned, R.string.voice_type_cute,
            R.string.voice_type_female, R.string.voice_type_male, R.string.voice_type_monster,
            R.string.voice_type_trill, R.string.voice_type_cyberpunk, R.string.voice_type_war,
            R.string.voice_type_mix, R.string.voice_type_synth};
        Map<VoiceTypeCommon, String> result = new EnumMap<>(VoiceTypeCommon.class);
        for (VoiceTypeCommon type : VoiceTypeCommon.values()) {
            result.put(type, context.getString(names[type.ordinal()]));
        }
        return result;
    }
}

/*
 * Maps one instrument keyword, fixed at construction, to one of eleven separation model names, and
 * builds that model's file path inside the most recent downloaded model directory. getModelPath
 * calls getModelName, so the instrument chosen in the constructor decides both the name reported
 * and the file path returned. Every instance reports API level 3.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;

import unnamed.MiscHelpers;

/**
 * AI人声伴奏分离模型类
 *
 */
@KeepOriginal
public class AudioSeparationModel extends AbsAudioModel {
    public static final int API_LEVEL = 3;

    public static final String AUDIO_SEPARATION_MODEL_NAME_LEAD_VOCALS = "separation_leadvocals_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_BRASSSTRING = "separation_brasstring_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_LEADBACKACC = "separation_leadbackacc_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_PIANO = "separation_piano_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_EGUITAR = "separation_eguitar_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_VOCALS = "separation_vocals_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_AGUITAR = "separation_aguitar_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_ACCOMP = "separation_accomp_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_BASS = "separation_bass_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_DRUMS = "separation_drums_onnx";

    public static final String AUDIO_SEPARATION_MODEL_NAME_STRING = "separation_string_onnx";

    /**
     * Public and mutable, so changing it after construction changes the name and path that later
     * calls return.
     */
    public String mInstrument;

    /**
     * 构造方法
     */
    public AudioSeparationModel(String instrument) {
        super("AudioSeparation");
        mInstrument = instrument;
    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    public String getModelName() {
        // A switch on a String calls its hashCode, so a null instrument throws
        // NullPointerException here instead of reaching default.
        switch (mInstrument) {
            case "eguitar":
                return AUDIO_SEPARATION_MODEL_NAME_EGUITAR;
            case "accomp":
                return AUDIO_SEPARATION_MODEL_NAME_ACCOMP;
            case "aguitar":
                return AUDIO_SEPARATION_MODEL_NAME_AGUITAR;
            case "string":
                return AUDIO_SEPARATION_MODEL_NAME_STRING;
            case "vocals":
                return AUDIO_SEPARATION_MODEL_NAME_VOCALS;
            case "leadbackacc":
                return AUDIO_SEPARATION_MODEL_NAME_LEADBACKACC;
            case "bass":
                return AUDIO_SEPARATION_MODEL_NAME_BASS;
            case "drums":
                return AUDIO_SEPARATION_MODEL_NAME_DRUMS;
            case "piano":
                return AUDIO_SEPARATION_MODEL_NAME_PIANO;
            case "brassstring":
                return AUDIO_SEPARATION_MODEL_NAME_BRASSSTRING;
            case "leadvocals":
                return AUDIO_SEPARATION_MODEL_NAME_LEAD_VOCALS;
            // Keywords that match no case end here and yield an empty name; matching is
            // case-sensitive, so "Drums" lands here too.
            default:
        }
        return "";
    }

    @Override
    public String getModelPath(AILocalModelManager aiLocalModelManager, HAEDownloadModel haeDownloadModel) {
        // Remains "" if the model file lookup throws AIException or getCanonicalPath throws
        // IOException.
        String modelPath = "";
        try {
            File file = aiLocalModelManager.getSyncRecentModelFile(haeDownloadModel);
            // For instrument "bass" this gives <canonical dir>/separation_bass_onnx.ms, with the
            // base name taken from getModelName.
            modelPath = file.getCanonicalPath() + File.separator + getModelName() + ".ms";
        } catch (AIException | IOException e) {
            MiscHelpers.logExceptionTag(e, new StringBuilder("getModelPath error: "), "AudioModel");
        }
        return modelPath;
    }
}

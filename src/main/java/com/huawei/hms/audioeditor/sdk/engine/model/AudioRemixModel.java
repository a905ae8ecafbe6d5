/*
 * Describes the downloadable remix model to the AbsAudioModel framework: a fixed API level of 1,
 * the base name remix_3d_onnx, a remote flag of true, and a file path built inside the most recent
 * downloaded model directory.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;

import unnamed.MiscHelpers;

/**
 * AI空间音频模型类
 *
 */
@KeepOriginal
public class AudioRemixModel extends AbsAudioModel {
    private static final int API_LEVEL = 1;

    private static final String AUDIO_REMIX_MODEL_NAME = "remix_3d_onnx";

    /**
     * 构造方法
     */
    public AudioRemixModel() {
        super("AudioRemix");

    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    public String getModelName() {
        return AUDIO_REMIX_MODEL_NAME;
    }

    @Override
    public String getModelPath(AILocalModelManager aiLocalModelManager, HAEDownloadModel haeDownloadModel) {
        // Stays "" when the model lookup or canonicalisation throws, so callers receive an empty
        // path rather than an exception.
        String modelPath = "";
        try {
            // Appends the file name to the canonical directory, giving <dir>/remix_3d_onnx.ms; the
            // extension is .ms even though the base name ends in onnx.
            modelPath = aiLocalModelManager.getSyncRecentModelFile(haeDownloadModel).getCanonicalPath()
                    + File.separator + AUDIO_REMIX_MODEL_NAME + ".ms";
        } catch (AIException | IOException e) {
            MiscHelpers.logExceptionTag(e, MessageBuilder.create("getModelPath error: "), "AudioModel");
        }
        return modelPath;
    }

    @Override
    public boolean isRemoteModel() {
        return true;
    }
}

/*
 * Describes the voice morph background-music resource. Its reported model name is
 * voice_morph_bgm_bin, but the path it builds points to a differently named file, vmp_config.bin,
 * in the most recent downloaded model directory.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.audioeffect.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;

import unnamed.MiscHelpers;

@KeepOriginal
public class VoiceMorphBgmModel extends AbsAudioModel {
    public static final int API_LEVEL = 1;

    public static final String VOICE_MORHP_MODEL_NAME = "voice_morph_bgm_bin";

    /**
     * Used only for the file name in getModelPath; getModelName returns VOICE_MORHP_MODEL_NAME
     * instead.
     */
    public static final String VOICE_MORHP_BIN_NAME = "vmp_config";

    /**
     * 构造方法
     */
    public VoiceMorphBgmModel() {
        super("VoiceMorphBgm");
    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    public String getModelName() {
        return VOICE_MORHP_MODEL_NAME;
    }

    @Override
    public String getModelPath(AILocalModelManager aiLocalModelManager, HAEDownloadModel haeDownloadModel) {
        // Returned unchanged, as "", if the lookup or getCanonicalPath throws.
        String modelPath = "";
        try {
            File file = aiLocalModelManager.getSyncRecentModelFile(haeDownloadModel);
            modelPath = file.getCanonicalPath() + File.separator + VOICE_MORHP_BIN_NAME + ".bin";
        } catch (AIException | IOException e) {
            // Builds the log message with the audioeffect package's createBuilder rather than the
            // text package's create used by the other models.
            MiscHelpers.logExceptionTag(e, MessageBuilder.createBuilder("getModelPath error: "), "AudioModel");
        }
        return modelPath;
    }

    @Override
    public boolean isRemoteModel() {
        return true;
    }
}

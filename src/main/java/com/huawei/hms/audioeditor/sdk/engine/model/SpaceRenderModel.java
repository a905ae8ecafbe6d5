/*
 * Describes the spatial rendering resource to the AbsAudioModel framework: API level 1, the base
 * name imedia_vr_hrtf, and a path to a .bin file in the most recent downloaded model directory.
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
public class SpaceRenderModel extends AbsAudioModel {
    private static final int API_LEVEL = 1;

    private static final String SPACE_RENDER_MODEL_NAME = "imedia_vr_hrtf";

    /**
     * Starts true, and nothing in this class assigns it again, so isRemoteModel reports true.
     */
    private boolean mIsRemoteModel = true;

    /**
     * 构造方法
     */
    public SpaceRenderModel() {
        super("SpaceRender");

    }

    @Override
    public int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    public String getModelName() {
        return SPACE_RENDER_MODEL_NAME;
    }

    @Override
    public String getModelPath(AILocalModelManager aiLocalModelManager, HAEDownloadModel haeDownloadModel) {
        // Left "" when the model lookup or canonical path resolution throws.
        String modelPath = "";
        try {
            // Unlike the .ms models, this resolves to <dir>/imedia_vr_hrtf.bin.
            modelPath = aiLocalModelManager.getSyncRecentModelFile(haeDownloadModel).getCanonicalPath()
                    + File.separator + SPACE_RENDER_MODEL_NAME + ".bin";
        } catch (AIException | IOException e) {
            MiscHelpers.logExceptionTag(e, MessageBuilder.create("getModelPath error: "), "AudioModel");
        }
        return modelPath;
    }

    @Override
    public boolean isRemoteModel() {
        return mIsRemoteModel;
    }
}

package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;

/**
 * Constant class
 */
@KeepOriginal
public class MaterialsConstant {
    /**
     * Default CacheCutContent
     */
    public static final String DEFAULT_PATH = HAEApplication.getInstance().getAppContext()
            .getFilesDir().getAbsolutePath() + File.separator + "content" + File.separator + "default";

    /**
     *  Gallery Cache
     */
    public static final String GALLERY_PATH = HAEApplication.getInstance().getAppContext()
            .getFilesDir().getAbsolutePath() + File.separator + "content" + File.separator + "gallery";

    /**
     * AI Template Cache
     */
    public static final String AI_TEMPLATE_PATH = HAEApplication.getInstance()
            .getAppContext().getFilesDir().getAbsolutePath() + File.separator + "content"
            + File.separator + "aitemplate";

    /**
     * Minimal Update Time
     */
    public static final long MIN_UPDATE_TIME = 600000L;
}

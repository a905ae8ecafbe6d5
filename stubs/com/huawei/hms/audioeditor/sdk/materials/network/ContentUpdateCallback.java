// Replacement for the audio-editor SDK's material update handler (not served): with the new download
// address the material is fetched again.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class ContentUpdateCallback implements CloudCallBackListener<MaterialsDownLoadUrlResp> {
    private final MaterialsCutContent content;
    private final MaterialsLocalDataManager localDataManager;

    public ContentUpdateCallback(MaterialsCutContent content, MaterialsLocalDataManager localDataManager) {
        this.content = content;
        this.localDataManager = localDataManager;
    }

    @Override
    public void onFinish(MaterialsDownLoadUrlResp result) {
        MaterialsCloudDataManager.initMaterialsDownLoadUrlResp(result, content, localDataManager);
    }

    @Override
    public void onUpdate(MaterialsDownLoadUrlResp result) {
    }

    @Override
    public void onError(Exception exception) {
        SmartLog.e("ContentUpdateCallback", "no download address for " + content.getContentId());
    }
}

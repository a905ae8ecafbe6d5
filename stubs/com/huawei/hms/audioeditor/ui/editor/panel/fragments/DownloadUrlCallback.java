// Part of the audio-editor UI kit's material search panel that the bundled code lacks (not
// served): the answer to a material's download-URL request. With the URL the panel starts the
// download; a failure resets the row and tells the user.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;

class DownloadUrlCallback implements CloudCallBackListener<MaterialsDownLoadUrlResp> {
    private final AudioMaterialSearchPanelFragment fragment;
    private final MaterialsCutContent content;
    private final int previousPosition;
    private final int position;

    DownloadUrlCallback(MaterialSearchItemListener listener, MaterialsCutContent content, int previousPosition,
            int position) {
        this.fragment = listener.this_;
        this.content = content;
        this.previousPosition = previousPosition;
        this.position = position;
    }

    @Override
    public void onFinish(MaterialsDownLoadUrlResp result) {
        if (AudioMaterialSearchPanelFragment.activityOf(fragment) == null) {
            return;
        }
        AudioMaterialSearchPanelFragment.activityOf(fragment).runOnUiThread(() ->
                AudioMaterialSearchPanelFragment.onDownloadUrlReceived(fragment, result, content, previousPosition, position));
    }

    @Override
    public void onUpdate(MaterialsDownLoadUrlResp result) {
    }

    @Override
    public void onError(Exception exception) {
        if (AudioMaterialSearchPanelFragment.activityOf(fragment) == null) {
            return;
        }
        AudioMaterialSearchPanelFragment.activityOf(fragment).runOnUiThread(() ->
                AudioMaterialSearchPanelFragment.handleDownloadFailed(fragment,
                        new DownloadProgressEvent(position, position, content.getContentId(), 0, content)));
    }
}

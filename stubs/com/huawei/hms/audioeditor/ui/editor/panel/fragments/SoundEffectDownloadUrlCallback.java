// Part of the audio-editor UI kit's sound-effect page that the bundled code lacks (not served):
// the answer to an effect's download-URL request. With the URL the page starts the download; a
// failure resets the row and tells the user.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;

class SoundEffectDownloadUrlCallback implements CloudCallBackListener<MaterialsDownLoadUrlResp> {
    private final SoundEffectItemFragment fragment;
    private final MaterialsCutContent content;
    private final int previousPosition;
    private final int position;

    SoundEffectDownloadUrlCallback(SoundEffectClickListener listener, MaterialsCutContent content,
            int previousPosition, int position) {
        this.fragment = listener.fragment;
        this.content = content;
        this.previousPosition = previousPosition;
        this.position = position;
    }

    @Override
    public void onFinish(MaterialsDownLoadUrlResp result) {
        if (SoundEffectItemFragment.getHostActivity(fragment) == null) {
            return;
        }
        SoundEffectItemFragment.getHostActivity(fragment).runOnUiThread(() ->
                SoundEffectItemFragment.bridgeApplyDownloadUrl(fragment, result, content, previousPosition, position));
    }

    @Override
    public void onUpdate(MaterialsDownLoadUrlResp result) {
    }

    @Override
    public void onError(Exception exception) {
        if (SoundEffectItemFragment.getHostActivity(fragment) == null) {
            return;
        }
        SoundEffectItemFragment.getHostActivity(fragment).runOnUiThread(() ->
                SoundEffectItemFragment.bridgeDownloadFailed(fragment,
                        new DownloadProgressEvent(position, position, content.getContentId(), 0, content)));
    }
}

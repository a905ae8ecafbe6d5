/*
 * Receives results from one separation task started by BaseSeparationPanelFragment and is bound to
 * the audio path captured at start. Each result is stamped with that path and status 2, passed to
 * the fragment to update its items, and written into that path's cache entry. A failure marks the
 * fragment's running items failed and resets this mode's unfinished cache entries for the path.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.Toast;

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;

import java.util.List;
import java.util.Locale;

/**
 * separation callback
 */
class SeparationCallback implements AudioSeparationCallBack {

    private final String audioPath;
    final BaseSeparationPanelFragment fragment;

    SeparationCallback(BaseSeparationPanelFragment host, String audioPath) {
        this.fragment = host;
        this.audioPath = audioPath;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish(List<SeparationBean> taskResult) {
    }

    @Override
    public void onResult(SeparationBean separationBean) {
        separationBean.setOutAudioPath(separationBean.getOutAudioPath());
        // The input path comes from the start-time path, not from the fragment's current one.
        separationBean.setInAudioPath(audioPath);
        separationBean.setStatus(2);
        // onSeparationResult sets the item's status from the output path itself: 1 when the path
        // is empty, 2 otherwise.
        fragment.onSeparationResult(separationBean);
        // The cache changes only when the result's file key equals this path, and only by
        // replacing an existing entry with the same instrument; if no entry matches, the list is
        // written back unchanged.
        if (separationBean.getFileKey().equals(audioPath)) {

            List<SeparationBean> cacheInstrument = SeparationCloudDataManager.getSeparationInstruments(audioPath);

            // replace the cached entry of this instrument with the result
            for (int i = 0; i < cacheInstrument.size(); i++) {
                SeparationBean bean = cacheInstrument.get(i);
                if (separationBean.getInstrument().equals(bean.getInstrument())) {
                    cacheInstrument.set(i, separationBean);
                    break;
                }
            }
            SeparationCloudDataManager.updateSeparationInstruments(audioPath, cacheInstrument);
        }

    }

    @Override
    public void onFail(int errCode) {
        // Error 4005 also shows a toast. Every failure code then marks running items failed and
        // resets this mode's running or failed cache entries for the path.
        if (errCode == 4005) {
            String msg = fragment.getString(R.string.text_to_audio_error_7);
            msg = String.format(Locale.ROOT, msg);
            CustomToast.makeText(BaseSeparationPanelFragment.getHostContext(fragment), msg, Toast.LENGTH_SHORT).show();
        }
        fragment.onSeparationError();
        BaseSeparationPanelFragment.updateSeparationCacheOf(fragment, audioPath);

    }
}

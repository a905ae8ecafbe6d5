package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioVolumeCallback;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * End of a wave track's thumbnail request: the new volume points are drawn (message 1 of the
 * track's wave handler); a failure is only logged.
 */
public final class VolumeUpdateCallback implements HAEAudioVolumeCallback {
    private final BaseWaveTrackView.ThumbnailTask task;

    public VolumeUpdateCallback(BaseWaveTrackView.ThumbnailTask task) {
        this.task = task;
    }

    @Override
    public void onAudioEnd() {
        task.getTrackView().vibrate().sendEmptyMessage(1);
    }

    @Override
    public void onAudioFail(int errorCode, String errorMessage) {
        SmartLog.e("WaveTrack", "thumbnail failed " + errorCode + ": " + errorMessage);
    }
}

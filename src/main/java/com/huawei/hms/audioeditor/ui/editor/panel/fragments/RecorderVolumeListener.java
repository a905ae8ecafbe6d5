/*
 * Receives recorder callbacks and moves their view updates onto the UI thread through the
 * fragment's activity. When the fragment has no activity, the update is dropped.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.recorder.RecorderCallback;

class RecorderVolumeListener implements RecorderCallback {
    final AudioRecorderPanelFragment this_;
    public RecorderVolumeListener(AudioRecorderPanelFragment audioRecorderPanelFragment){
        this_ = audioRecorderPanelFragment;
    }
    @Override
    public void onRecordStart() {
        // Start clears the fragment's recording flag. A RunnableDispatcher with action 0 then runs
        // syncRecorderState on the UI thread, which redraws the time text and the play button from
        // the fragment's state.
        AudioRecorderPanelFragment.setRecording(this_, false);
        if (this_.getActivity() != null) {
            this_.getActivity().runOnUiThread(new RunnableDispatcher(this, 0));
        }
    }

    @Override
    public void onRecordProgress(int i,float f) {
        SmartLog.d("AudioRecorderPanelFragment", "play volDb--->" + i);
        if (this_.getActivity() != null) {
            this_.getActivity().runOnUiThread(()-> {
                // f is cast to long, which drops any fraction, so 1234.9 becomes 1234; i goes to
                // the wave view as the volume.
                AudioRecorderPanelFragment.refreshTimeText(this_, (long) f);
                AudioRecorderPanelFragment.getWaveView(this_).updateVolume(i);
            });
        }
    }

    private void syncRecorderState() {
        AudioRecorderPanelFragment.refreshTimeText(this_, AudioRecorderPanelFragment.getRecordedMillis(this_));
        AudioRecorderPanelFragment.refreshPlayButton(this_, AudioRecorderPanelFragment.isRecording(this_));
    }
    public static void runSyncRecorderState(RecorderVolumeListener recorderVolumeListener){
        recorderVolumeListener.syncRecorderState();
    }

}

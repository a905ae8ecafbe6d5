// Part of the audio-editor UI kit's recorder panel that the bundled code lacks (not served): run
// after playing stops, it puts the panel back to "not playing": play icon, and the time text shows
// the recorded length again.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

class PlayerUpdateRunnable implements Runnable {
    private final AudioRecorderPanelFragment fragment;

    PlayerUpdateRunnable(AudioRecorderPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) {
            return;
        }
        AudioRecorderPanelFragment.setRecording(fragment, false);
        AudioRecorderPanelFragment.refreshPlayButton(fragment, false);
        AudioRecorderPanelFragment.refreshTimeText(fragment, AudioRecorderPanelFragment.getRecordedMillis(fragment));
    }
}

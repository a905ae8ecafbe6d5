/*
 * Dispatches a deferred dubbing UI update by index to a TtsDubbingCallback.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

/**
 * Runs one of several UI actions on a TtsDubbingCallback, chosen by the action index.
 */
public final class TtsDubbingActionRunnable implements Runnable {
    public final int action;
    public final TtsDubbingCallback target;

    public TtsDubbingActionRunnable(TtsDubbingCallback ttsDubbingCallback, int i) {
        this.action = i;
        this.target = ttsDubbingCallback;
    }

    @Override
    public final void run() {
        int current = this.action;
        TtsDubbingCallback ttsDubbingCallback = this.target;
        switch (current) {
            // Index 0 calls dispatchRefreshSpeakerList and index 1 calls dispatchProgressState;
            // any other value, not only 2, ends in dispatchIdleState.
            case 0:
                TtsDubbingCallback.dispatchRefreshSpeakerList(ttsDubbingCallback);
                return;
            case 1:
                TtsDubbingCallback.dispatchProgressState(ttsDubbingCallback);
                return;
            default:
                TtsDubbingCallback.dispatchIdleState(ttsDubbingCallback);
                return;
        }
    }
}

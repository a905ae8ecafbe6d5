/*
 * Dispatches a deferred UI action by index to either a recorder listener or a render download
 * callback.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

/**
 * Runs one of several UI actions on its target, chosen by the action index.
 */
public final class RunnableDispatcher implements Runnable {
    public final int action;
    public final Object target;

    public RunnableDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int current = this.action;
        Object currentTarget = this.target;
        switch (current) {
            case 0:
                // Action 0 needs a RecorderVolumeListener target, and every other index needs a
                // RenderDownloadCallback; a mismatched pair fails the cast when it runs.
                RecorderVolumeListener.runSyncRecorderState((RecorderVolumeListener) currentTarget);
                return;
            default:
                RenderDownloadCallback.dispatchCancelRender((RenderDownloadCallback) currentTarget);
                return;
        }
    }
}

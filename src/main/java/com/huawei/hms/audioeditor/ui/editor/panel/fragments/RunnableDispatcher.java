package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

/**
 * Runs one of several UI actions on its target, chosen by the action index.
 */
public final class RunnableDispatcher implements Runnable {
    public final int action;
    public final Object target;

    /**
     * Action 0 syncs a RecorderVolumeListener's state. Any other value cancels a
     * RenderDownloadCallback. The target must match the type the action expects, or run throws
     * ClassCastException.
     */
    public RunnableDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int current = this.action;
        Object obj = this.target;
        switch (current) {
            case 0:
                RecorderVolumeListener.runSyncRecorderState((RecorderVolumeListener) obj);
                return;
            default:
                RenderDownloadCallback.dispatchCancelRender((RenderDownloadCallback) obj);
                return;
        }
    }
}

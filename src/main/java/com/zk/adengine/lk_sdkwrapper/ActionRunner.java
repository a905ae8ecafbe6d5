/*
 * Runnable that carries a close view, view parameters and a value-update task; on run it passes
 * the view, the parameters' path and scale, and the task to the static a_2.a call.
 */
package com.zk.adengine.lk_sdkwrapper;

import com.zk.adengine.lk_sdk.ValueUpdateTask;

public final class ActionRunner implements Runnable {
    public final com.heytap.mspsdk.event.a_2 eventHandler;
    public final CloseView listener;
    public final ViewParams params;
    public final ValueUpdateTask callback;

    public ActionRunner(final com.heytap.mspsdk.event.a_2 eventHandler,
                        final CloseView button,
                        final ViewParams viewParams,
                        final ValueUpdateTask valueUpdateTask) {
        this.eventHandler = eventHandler;
        this.listener = button;
        this.params = viewParams;
        this.callback = valueUpdateTask;
    }

    @Override
    public void run() {
        final CloseView button = this.listener;
        final ViewParams viewParams = this.params;
        final ValueUpdateTask valueUpdateTask = this.callback;
        try {
            // Only path and scale are read from params; any throwable, including one from a null
            // params, is printed and not rethrown.
            com.heytap.mspsdk.event.a_2.a(button, viewParams.path, viewParams.scale,
                    valueUpdateTask);
        } catch (final Throwable th) {
            th.printStackTrace();
        }
    }
}

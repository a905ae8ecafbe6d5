/*
 * Handler without timing: any Exception thrown while dispatching a message is caught and passed to
 * the monitor listener with the message's Runnable text, or an empty string when it has none.
 */
package com.hihonor.adsdk.common.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            MonitorListener monitorListener = MonitorConfig.listener;
            if (monitorListener != null) {
                String callback = msg.getCallback() == null ? "" : msg.getCallback().toString();
                monitorListener.onException(e, callback);
            }
        }
    }
}

/*
 * Runs messages through MonitorHandler's timing checks under the name "AdException", but catches
 * any Exception they throw and hands it to the monitor listener instead of letting it reach the
 * looper.
 */
package com.hihonor.adsdk.common.thread;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class ExceptionHandler extends MonitorHandler {
    public ExceptionHandler(Looper looper) {
        super(looper, "AdException");
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            MonitorListener monitorListener = MonitorConfig.listener;
            // Without a listener the caught exception is dropped.
            if (monitorListener != null) {
                String callback = msg.getCallback() == null ? "" : msg.getCallback().toString();
                monitorListener.onException(e, callback);
            }
        }
    }
}

/*
 * Handler that times each message it dispatches and logs every dispatch at debug level. When a
 * message waited past its scheduled time or ran longer than the limits read from MonitorConfig, it
 * also logs an error and notifies the monitor listener. Each message gets a task name for these
 * reports, built from its Runnable, from the handler's Callback, or from the handler name and
 * message identity.
 */
package com.hihonor.adsdk.common.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.common.log.Logger;

import unnamed.CommonUtils3;
import unnamed.TextBuilderUtil;
import unnamed.MiscHelpers;

public class MonitorHandler extends Handler {
    private static final String DEFAULT_NAME = "AdHandler";

    private static final String SEPARATOR = "_";

    private String handlerName = DEFAULT_NAME;

    /**
     * Set only by the Callback constructor; when present it names every message that carries no
     * Runnable.
     */
    private String callbackKey;

    /**
     * Captured on the first dispatch, which runs on the looper's thread rather than on the
     * constructing one.
     */
    private String threadName;

    public MonitorHandler(@NonNull Looper looper, Callback callback) {
        super(looper, callback);
        if (callback != null) {
            callbackKey = callback.hashCode() + SEPARATOR + callback.getClass();
        }
    }

    public MonitorHandler(@NonNull Looper looper,
            @NonNull String name) {
        super(looper);
        this.handlerName = name;
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        if (this.threadName == null) {
            this.threadName = Thread.currentThread().getName();
        }
        String taskName;
        Runnable callback = msg.getCallback();
        if (callback != null) {
            taskName = callback.hashCode() + SEPARATOR + callback.getClass();
        } else if (TextUtils.isEmpty(this.callbackKey)) {
            taskName = this.handlerName + SEPARATOR + msg.hashCode() + SEPARATOR + msg.what;
        } else {
            taskName = this.callbackKey;
        }

        long start = SystemClock.uptimeMillis();
        super.dispatchMessage(msg);
        long end = SystemClock.uptimeMillis();
        // getWhen is the uptime the message was due, so this is its lateness: due at 1000 and
        // started at 1030 gives a wait of 30 ms.
        long waitTime = start - msg.getWhen();
        long executeTime = end - start;
        long waitLimit = MonitorConfig.getWaitLimit();
        long executeLimit = MonitorConfig.getExecuteLimit();
        Logger.debug(DEFAULT_NAME, (Object) ("dispatchMessage()... mHandlerThreadName = " + this.threadName
                + ", taskName = " + taskName));
        // Strict comparisons, so a value equal to its limit is not reported; if the dispatched
        // message throws, none of this timing code runs.
        if (waitTime > waitLimit || executeTime > executeLimit) {
            StringBuilder listenerTag = new StringBuilder("dispatchMessage()...mHandlerThreadName = ");
            TextBuilderUtil.appendFourStrings(listenerTag, this.threadName, ", taskName = ", taskName,
                    ",  executeTime = ");
            listenerTag.append(executeTime);
            MiscHelpers.appendLongSequence(listenerTag, ", waitTime = ", waitTime, ", waitLimit = ");
            listenerTag.append(waitLimit);
            MiscHelpers.appendLongSequence(listenerTag, ", executeLimit = ", executeLimit, ", mHandlerName = ");
            listenerTag.append(this.handlerName);
            Logger.error(DEFAULT_NAME, listenerTag.toString());
            MonitorListener monitorListener = MonitorConfig.listener;
            if (monitorListener != null) {
                monitorListener.onTimeout(taskName, waitTime, executeTime, waitLimit, executeLimit,
                        this.threadName);
            }
        }
    }
}

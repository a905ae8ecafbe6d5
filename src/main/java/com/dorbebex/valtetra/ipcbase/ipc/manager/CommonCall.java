/*
 * Wraps one Request and, on enqueue, packs it with the callback and the shared thread pool into a
 * Triple. It then posts a dispatch task to the main thread. Unless the request ignores timeouts,
 * it also schedules a second task on the same handler, which is handed both the Triple and the
 * dispatch runnable, to run once the request's timeout has passed.
 */
package com.dorbebex.valtetra.ipcbase.ipc.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorbebex.valtetra.ipcbase.ipc.base.ResponseCallback;
import com.dorbebex.valtetra.ipcbase.ipc.model.Request;
import com.dorbebex.valtetra.ipcbase.ipc.threadpool.BaseThreadPoolExecutor;
import com.zk.adengine.lk_animation.Triple;

import unnamed.MultiArgDispatchRunnable;
import unnamed.TaskDispatcher2;

public class CommonCall {

    private final Request request;
    public CommonCall(Request request) {
        this.request = request;
    }

    public void enqueue(ResponseCallback responseCallback) {
        // holds request, callback and executor for the dispatch runnables
        Triple asyncCall = new Triple();
        asyncCall.third = BaseThreadPoolExecutor.getInstance();
        asyncCall.first = request;
        asyncCall.second = responseCallback;
        Request asyncRequest = (Request)asyncCall.first;
        Log.i("AIDLCallImp", "->enqueue->start request:" + asyncRequest);
        Handler mainViewHandler = new Handler(Looper.getMainLooper());
        // The dispatch runnable is kept in a local variable because the timeout task below is
        // given this same instance.
        TaskDispatcher2 dispatchTask = new TaskDispatcher2(asyncCall, 5);
        mainViewHandler.post(dispatchTask);
        if (!asyncRequest.getIgnoreTimeout()) {
            MultiArgDispatchRunnable timeoutTask = new MultiArgDispatchRunnable(12, asyncCall, mainViewHandler, dispatchTask);
            Long timeOut = asyncRequest.getTimeOut();
            long delay = 15000L;
            // A zero or negative timeout falls back to 15000 ms. For example, getTimeOut() of 0
            // gives a 15 s delay, while 3000 gives 3 s.
            if (timeOut <= 0L) {
                timeOut = delay;
            }

            delay = Long.valueOf(timeOut);
            mainViewHandler.postDelayed((Runnable)timeoutTask, delay);
        }
    }
}

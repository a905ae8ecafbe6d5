/*
 * Receives engine callbacks for one AdContainerView and passes them to its fields and to its
 * ActionCallBack. Touch down and touch up store the gesture that AdActionTask later converts, and
 * onSetValue queues that task on the container's handler. onReset ends loading: it marks the
 * container loaded, reads first-scene and countdown values from the engine bridge, applies
 * deferred or initial data, and reports load success. Video callbacks go straight to the matching
 * ActionCallBack method when one is set.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.wrapper.ZkViewSDK;
import com.zk.adengine.lk_interfaces.GestureListener;
import com.zk.adengine.lk_sdk.PendingTask;

import java.util.HashMap;

public final class AdEventListener implements GestureListener {

    public final AdContainerView adView;

    public AdEventListener(AdContainerView adView) {
        this.adView = adView;
    }


    @Override
    public final void onSetValue(String actionKey, int actionType, String extraData) {
        // Actions run on the handler's thread, not the caller's; if there is no handler, the
        // action is dropped.
        Handler handler = this.adView.handler;
        if (handler != null) {
            handler.post(new AdActionTask(this, actionKey, actionType, extraData));
        }
    }

    @Override
    public final void onReset() {
        HashMap hashMap;
        int i;
        AdContainerView bVar = this.adView;

        try {
            bVar.loadSuccessTime = System.currentTimeMillis();
            // This is set before the pending-data check, so AdMessageHandler applies later data
            // messages at once instead of deferring them.
            bVar.loaded = true;
            AdEngineController kVar = bVar.engine;

            String string = "";
            String sceneLog = "";
            HashMap map = null;
            String firstSceneName = null;

            if (kVar != null) {
                i = 0;
                try {
                    firstSceneName = kVar.bridge.getValue("first_scene_name");
                    String value = this.adView.engine.bridge.getValue("first_scene_type");
                    if (!TextUtils.isEmpty(value)) {
                        // The type arrives as text and may be fractional, so "2.5" becomes 2; an
                        // empty value leaves type 0.
                        i = (int) Float.parseFloat(value);
                    }
                    sceneLog = this.adView.engine.bridge.getValue("first_scene_log");
                    String skipTime = this.adView.engine.bridge.getValue("skip_time");
                    if (!TextUtils.isEmpty(skipTime)) {
                        // A non-empty skip_time starts the countdown that AdMessageHandler lowers
                        // once per second.
                        this.adView.setCountDownTime((int) Float.parseFloat(skipTime));
                        this.adView.startCountDown();
                    }
                    string = this.adView.engine.bridge.getValue("load_success_log");
                    AdContainerView.onSceneConfigured(this.adView);
                } catch (Throwable ignored) {
                    // values not read before the failure keep their defaults
                }
            } else {
                i = 0;
            }
            // Data that arrived before loading finished was stored as a PendingTask. Running it
            // takes the place of applying initialData, and clearing it stops a second run.
            PendingTask eVar = bVar.pendingTask;
            if (eVar != null) {
                eVar.run();
                bVar.pendingTask = null;
            } else {
                bVar.applyData(bVar.initialData);
            }
            if (bVar.actionCallBack != null) {
                // A non-empty load_success_log supplies all load-success params. Otherwise only
                // total_time is sent, in milliseconds: totalTime 15 gives 15000, and a negative
                // totalTime sends an empty map.
                if (!TextUtils.isEmpty(string)) {
                    hashMap = bVar.parseParams(string);
                } else {
                    HashMap totalTimeParams = new HashMap();
                    int i2 = bVar.totalTime;
                    if (i2 >= 0) {
                        totalTimeParams.put("total_time", i2 * 1000);
                    }
                    hashMap = totalTimeParams;
                }

                bVar.actionCallBack.onLoadSuccess(bVar.adInfo, firstSceneName, AdContainerView.convertType(i), hashMap);
                if (!TextUtils.isEmpty(sceneLog)) {
                    try {
                        if (bVar.actionCallBack != null) {
                            if (!TextUtils.isEmpty(sceneLog)) {
                                map = bVar.parseParams(sceneLog);
                            }
                            // A non-empty first_scene_log also sends an open-ad-show user action,
                            // with an empty Event since no touch is involved and the first scene
                            // name as its value.
                            bVar.actionCallBack.doAction(bVar.adInfo, "useraction_openadshow", new ZkViewSDK.Event(), firstSceneName, AdContainerView.convertType(i), map);
                        }
                    } catch (Throwable ignored) {
                        // a failed open-ad report does not stop the load handling
                    }
                }
            }
            // Elapsed time since startTime is reported in milliseconds.
            bVar.reportEvent(System.currentTimeMillis() - bVar.startTime, "view_load_success", "", "", "");
            AdContainerView.onLoadFinished(bVar);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onTouchUp(MotionEvent motionEvent, int i, int i2) {
        AdContainerView bVar = this.adView;
        bVar.upY = i2;
        bVar.upX = i;
        bVar.upEvent = motionEvent;
        bVar.upTime = System.currentTimeMillis();
    }

    @Override
    public final void onTouchDown(MotionEvent motionEvent, int i, int i2) {
        AdContainerView bVar = this.adView;
        // A new press clears the previous release, so an action fired before release sees zero up
        // values instead of those from the last gesture.
        bVar.downEvent = motionEvent;
        bVar.downX = i;
        bVar.downY = i2;
        bVar.downTime = System.currentTimeMillis();
        bVar.upY = 0;
        bVar.upX = 0;
        bVar.upEvent = null;
        bVar.upTime = 0;
    }

    @Override
    public final void onTrigger(String str, int i, int i2, int i3, HashMap hashMap) {
        // This and the three callbacks below are forwarded only when an ActionCallBack is set;
        // otherwise they are dropped.
        ZkViewSDK.ActionCallBack actionCallBack = this.adView.actionCallBack;
        if (actionCallBack != null) {
            actionCallBack.onVideoProgress(this.adView.adInfo, str, AdContainerView.convertType(i), i2, i3, hashMap);
        }
    }

    @Override
    public final void onPlay(String str, int i, int i2, HashMap hashMap) {
        ZkViewSDK.ActionCallBack actionCallBack = this.adView.actionCallBack;
        if (actionCallBack != null) {
            actionCallBack.onVideoStart(this.adView.adInfo, str, AdContainerView.convertType(i), i2, hashMap);
        }
    }

    @Override
    public final void onAdEvent(String str, int i, int i2, int i3, HashMap hashMap) {
        ZkViewSDK.ActionCallBack actionCallBack = this.adView.actionCallBack;
        if (actionCallBack != null) {
            actionCallBack.onVideoPause(this.adView.adInfo, str, AdContainerView.convertType(i), i2, i3, hashMap);
        }
    }

    @Override
    public final void onCommand(String str, int i, int i2, int i3, HashMap hashMap) {
        ZkViewSDK.ActionCallBack actionCallBack = this.adView.actionCallBack;
        if (actionCallBack != null) {
            actionCallBack.onVideoPlayEnd(this.adView.adInfo, str, AdContainerView.convertType(i), i2, i3, hashMap);
        }
    }

    @Override
    public final void onScene(String str) {
        AdContainerView bVar = this.adView;
        bVar.setScene(str);
        bVar.refresh();
    }
}

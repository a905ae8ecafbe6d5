/*
 * Turns one action reported by the ad engine into a call on the container's ActionCallBack.
 * AdEventListener.onSetValue posts the task, so it runs later on the container's handler thread.
 * The task takes the touch data last stored by onTouchDown and onTouchUp, converts it to
 * coordinates relative to the content view, and parses extraData into a parameter map. The key's
 * prefix picks the callback: button click, non-button click, user action, scene exposure, or
 * anything else. Click and user-action keys are also sent to reportEvent, and any exception is
 * printed rather than thrown.
 */
package com.zk.adengine.lk_sdkwrapper;

import com.heytap.mspsdk.event.a_2;
import com.wrapper.ZkViewSDK;

import java.util.HashMap;

public final class AdActionTask implements Runnable {
    public final AdEventListener listener;
    public final String actionKey;
    public final int actionType;
    public final String extraData;

    public AdActionTask(AdEventListener listener, String actionKey, int actionType, String extraData) {
        this.listener = listener;
        this.actionKey = actionKey;
        this.actionType = actionType;
        this.extraData = extraData;
    }

    @Override
    public final void run() {
        AdContainerView loader = this.listener.adView;
        String key = this.actionKey;
        String extra = this.extraData;
        int i = AdContainerView.sMode;
        try {
            // Without a callback the whole task does nothing, including reportEvent.
            if (loader.actionCallBack != null) {
                int[] contentLocation = new int[2];
                int[] containerLocation = new int[2];
                loader.contentView.getLocationOnScreen(contentLocation);
                loader.getLocationOnScreen(containerLocation);
                ZkViewSDK.Event event = new ZkViewSDK.Event();
                event.downEvent = loader.downEvent;
                event.upEvent = loader.upEvent;
                // Touch points are scaled, then shifted by the container's on-screen offset from
                // the content view; e.g. downX 100, scale 2, container x 50 and content x 30 give
                // 200 - (50 - 30) = 180.
                event.downX = (int) ((loader.downX * loader.scale) - ((float) (containerLocation[0] - contentLocation[0])));
                event.downY = (int) ((loader.downY * loader.scale) - ((float) (containerLocation[1] - contentLocation[1])));
                event.downTime = loader.downTime;
                event.upX = (int) ((loader.upX * loader.scale) - ((float) (containerLocation[0] - contentLocation[0])));
                event.upY = (int) ((loader.upY * loader.scale) - ((float) (containerLocation[1] - contentLocation[1])));
                event.upTime = loader.upTime;
                // The same parsed map goes unchanged to whichever callback runs below.
                HashMap params = loader.parseParams(extra);
                boolean startsWith = key.startsWith("adclick_btn_");
                int i2 = this.actionType;
                String str = "";
                // keys may carry an extra value after ':'
                if (startsWith) {
                    // Only an exact two-part key is split: "adclick_btn_open:abc" becomes key
                    // "adclick_btn_open" with value "abc". A key such as "a:b:c" splits into three
                    // parts, so it keeps its full text and the value stays empty.
                    String[] keyParts = key.split(":");
                    if (keyParts != null && keyParts.length == 2) {
                        key = keyParts[0];
                        str = keyParts[1];
                    }
                    // The fourth argument 0 marks a button click; the not-button branch makes the
                    // same call with 1.
                    loader.actionCallBack.doAdClick(loader.adInfo, key, event, 0, str, AdContainerView.convertType(i2), params);
                    loader.reportEvent(-1, "adaction", str, key, "");
                } else if (key.startsWith("adclick_not_btn_")) {
                    String[] keyParts = key.split(":");
                    if (keyParts != null && keyParts.length == 2) {
                        key = keyParts[0];
                        str = keyParts[1];
                    }
                    loader.actionCallBack.doAdClick(loader.adInfo, key, event, 1, str, AdContainerView.convertType(i2), params);
                    loader.reportEvent(-1, "adaction", str, key, "");
                } else if (key.startsWith("useraction_")) {
                    String[] keyParts = key.split(":");
                    if (keyParts != null && keyParts.length == 2) {
                        key = keyParts[0];
                        str = keyParts[1];
                    }
                    // Countdown and skip actions on an auto-playing full-screen view get extra
                    // handling first, and skip also needs cacheEnabled. When these conditions
                    // fail, both fall through to the plain doAction below.
                    if ("useraction_countdown".equals(key)) {
                        ViewParams viewParams = loader.viewParams;
                        if (viewParams != null && viewParams.autoPlay && viewParams.fullScreen) {
                            ViewParams currentParams = loader.viewParams;
                            // Type 0 views are first marked skippable. Then the static a_2.a
                            // instance, created if absent, is called with the container, host
                            // context, resource path and view params.
                            if (currentParams.type == 0) {
                                currentParams.skippable = true;
                            }
                            if (a_2.a == null) {
                                a_2.a = new a_2();
                            }
                            a_2.a.b(loader, loader.hostContext, loader.resPath, loader.viewParams);
                            loader.actionCallBack.doAction(loader.adInfo, key, event, str, AdContainerView.convertType(i2), params);
                            loader.reportEvent(-1, "useraction", str, key, "");
                            // Returning here keeps the shared doAction and report below from
                            // running a second time.
                            return;
                        }
                    }
                    if ("useraction_skip".equals(key)) {
                        ViewParams viewParams = loader.viewParams;
                        if (viewParams != null && viewParams.autoPlay && viewParams.fullScreen && viewParams.cacheEnabled) {
                            ViewParams currentParams = loader.viewParams;
                            if (currentParams.type == 0) {
                                currentParams.skippable = true;
                            }
                            if (a_2.a == null) {
                                a_2.a = new a_2();
                            }
                            a_2.a.b(loader, loader.hostContext, loader.resPath, loader.viewParams);
                            loader.actionCallBack.doAction(loader.adInfo, key, event, str, AdContainerView.convertType(i2), params);
                            loader.reportEvent(-1, "useraction", str, key, "");
                            return;
                        }
                    }
                    loader.actionCallBack.doAction(loader.adInfo, key, event, str, AdContainerView.convertType(i2), params);
                    loader.reportEvent(-1, "useraction", str, key, "");
                } else if (key.startsWith("scene_")) {
                    // Scene keys report exposure rather than an action: "scene_a" passes "scene_a"
                    // as both names, and "scene_a:b" passes "scene_a" and "b". Parts after the
                    // second are ignored.
                    String[] keyParts = key.split(":");
                    if (keyParts != null) {
                        if (keyParts.length == 1) {
                            loader.actionCallBack.onSceneExpose(loader.adInfo, keyParts[0], keyParts[0], AdContainerView.convertType(i2), params);
                            return;
                        } else if (keyParts.length >= 2) {
                            loader.actionCallBack.onSceneExpose(loader.adInfo, keyParts[0], keyParts[1], AdContainerView.convertType(i2), params);
                            return;
                        }
                    }
                    loader.actionCallBack.doOtherAction(loader.adInfo, key, event, AdContainerView.convertType(i2), params);
                } else {
                    // Keys with unknown prefixes go to doOtherAction and, like scene keys, are not
                    // passed to reportEvent.
                    loader.actionCallBack.doOtherAction(loader.adInfo, key, event, AdContainerView.convertType(i2), params);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

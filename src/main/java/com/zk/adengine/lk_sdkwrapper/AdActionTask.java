package com.zk.adengine.lk_sdkwrapper;

import com.heytap.mspsdk.event.a_2;
import com.wrapper.ZkViewSDK;

import java.util.HashMap;

/**
 * Runs on the view's handler, posted by onSetValue. It routes an action key by its prefix to the
 * matching callback and reports clicks and user actions.
 */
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
            // Without an action callback nothing is forwarded or reported.
            if (loader.actionCallBack != null) {
                int[] iArr = new int[2];
                int[] iArr2 = new int[2];
                loader.contentView.getLocationOnScreen(iArr);
                loader.getLocationOnScreen(iArr2);
                ZkViewSDK.Event event = new ZkViewSDK.Event();
                event.downEvent = loader.downEvent;
                event.upEvent = loader.upEvent;
                // Container-local touch points are scaled, then shifted by the on-screen offset
                // between the container and contentView. Example: downX 100, scale 1.5, container
                // x 40, content x 10 gives 150 - 30 = 120.
                event.downX = (int) ((loader.downX * loader.scale) - ((float) (iArr2[0] - iArr[0])));
                event.downY = (int) ((loader.downY * loader.scale) - ((float) (iArr2[1] - iArr[1])));
                event.downTime = loader.downTime;
                event.upX = (int) ((loader.upX * loader.scale) - ((float) (iArr2[0] - iArr[0])));
                event.upY = (int) ((loader.upY * loader.scale) - ((float) (iArr2[1] - iArr[1])));
                event.upTime = loader.upTime;
                HashMap params = loader.parseParams(extra);
                // "adclick_btn_x:y" becomes key "adclick_btn_x" with value "y". A key with no
                // colon, or with more than one, stays whole and the value stays empty.
                boolean startsWith = key.startsWith("adclick_btn_");
                int i2 = this.actionType;
                String str = "";
                // keys may carry an extra value after ':'
                if (startsWith) {
                    String[] split = key.split(":");
                    if (split != null && split.length == 2) {
                        key = split[0];
                        str = split[1];
                    }
                    // The fourth argument is 0 for button clicks and 1 for non-button clicks.
                    loader.actionCallBack.doAdClick(loader.adInfo, key, event, 0, str, AdContainerView.convertType(i2), params);
                    loader.reportEvent(-1, "adaction", str, key, "");
                } else if (key.startsWith("adclick_not_btn_")) {
                    String[] split2 = key.split(":");
                    if (split2 != null && split2.length == 2) {
                        key = split2[0];
                        str = split2[1];
                    }
                    loader.actionCallBack.doAdClick(loader.adInfo, key, event, 1, str, AdContainerView.convertType(i2), params);
                    loader.reportEvent(-1, "adaction", str, key, "");
                } else if (key.startsWith("useraction_")) {
                    String[] split3 = key.split(":");
                    if (split3 != null && split3.length == 2) {
                        key = split3[0];
                        str = split3[1];
                    }
                    if ("useraction_countdown".equals(key)) {
                        ViewParams viewParams = loader.viewParams;
                        // Countdown takes this path only for auto-play full-screen views.
                        // Otherwise it falls through to the generic doAction below.
                        if (viewParams != null && viewParams.autoPlay && viewParams.fullScreen) {
                            ViewParams viewParams2 = loader.viewParams;
                            // Type 0 is marked skippable before the view params are handed to
                            // a_2.a.b.
                            if (viewParams2.type == 0) {
                                viewParams2.skippable = true;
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
                    if ("useraction_skip".equals(key)) {
                        ViewParams viewParams3 = loader.viewParams;
                        // Skip additionally needs cacheEnabled to take this path.
                        if (viewParams3 != null && viewParams3.autoPlay && viewParams3.fullScreen && viewParams3.cacheEnabled) {
                            ViewParams viewParams4 = loader.viewParams;
                            if (viewParams4.type == 0) {
                                viewParams4.skippable = true;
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
                    String[] split4 = key.split(":");
                    // "scene_x" passes "x"-less name twice; "scene_x:y" passes "y" as the second
                    // name. Parts after the second are ignored.
                    if (split4 != null) {
                        if (split4.length == 1) {
                            loader.actionCallBack.onSceneExpose(loader.adInfo, split4[0], split4[0], AdContainerView.convertType(i2), params);
                            return;
                        } else if (split4.length >= 2) {
                            loader.actionCallBack.onSceneExpose(loader.adInfo, split4[0], split4[1], AdContainerView.convertType(i2), params);
                            return;
                        }
                    }
                    loader.actionCallBack.doOtherAction(loader.adInfo, key, event, AdContainerView.convertType(i2), params);
                } else {
                    loader.actionCallBack.doOtherAction(loader.adInfo, key, event, AdContainerView.convertType(i2), params);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

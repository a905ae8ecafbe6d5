// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the container of a rendered ad: its engine, host callback, touch points, countdown and data.
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.wrapper.ZkViewSDK;
import com.zk.adengine.lk_sdk.PendingTask;

import java.util.HashMap;
import java.util.Map;

public class AdContainerView extends FrameLayout {
    /** The display mode of the last ad view. */
    public static int sMode;

    public final Context hostContext;
    public AdEngineController engine;
    public ZkViewSDK.ActionCallBack actionCallBack;
    public Object adInfo;
    public View contentView;
    public String resPath, scene;
    public ViewParams viewParams;
    public float scale = 1.0f;
    public Handler handler;
    public boolean loaded;
    public PendingTask pendingTask;
    public HashMap initialData;
    public int countDown, totalTime = -1;
    public long startTime = System.currentTimeMillis(), loadSuccessTime, downTime, upTime;
    public int downX, downY, upX, upY;
    public MotionEvent downEvent, upEvent;

    public AdContainerView(Context context) {
        super(context);
        hostContext = context;
        contentView = this;
        handler = new AdMessageHandler(this, Looper.getMainLooper());
    }

    /** The SDK's scene type of an engine type: the engine's 1 and 2 stand, everything else is 0. */
    public static int convertType(int type) {
        return type == 1 || type == 2 ? type : 0;
    }

    public static void onSceneConfigured(AdContainerView view) {
        view.refresh();
    }

    public static void onLoadFinished(AdContainerView view) {
        view.setVisibility(VISIBLE);
    }

    /** Splits "k1=v1&k2=v2" into a map. */
    public HashMap parseParams(String text) {
        HashMap<String, String> params = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }

    /** Hands each entry to the ad's variables. */
    public void applyData(HashMap data) {
        if (data == null || engine == null) return;
        for (Object entry : data.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            engine.bridge.setValueOnUiThread(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
    }

    public void reportEvent(long time, String type, String value, String key, String extra) {
        android.util.Log.i("AdContainerView", type + " " + key + " " + value + " " + extra + " " + time);
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void refresh() {
        invalidate();
    }

    public void setCountDownTime(int seconds) {
        countDown = seconds;
    }

    /** Counts down once a second (AdMessageHandler's message 101). */
    public void startCountDown() {
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, 1000);
    }
}

// Stand-in for the zk interactive-ad SDK's public API (com.wrapper.ZkViewSDK; not in the tree, not
// served): the host's action callback, the touch event it is handed and the extras' keys.
package com.wrapper;

import android.view.MotionEvent;

import java.util.HashMap;

public class ZkViewSDK {
    /** What the host is told of an ad view: loads, clicks, actions, scenes and video progress. */
    public interface ActionCallBack {
        void preLoadInfo(String key, HashMap info);

        void onLoadSuccess(Object adInfo, String scene, int type, HashMap params);

        void doAdClick(Object adInfo, String key, Event event, int button, String value, int type, HashMap params);

        void doAction(Object adInfo, String key, Event event, String value, int type, HashMap params);

        void doOtherAction(Object adInfo, String key, Event event, int type, HashMap params);

        void onSceneExpose(Object adInfo, String scene, String name, int type, HashMap params);

        void onVideoStart(Object adInfo, String name, int type, int position, HashMap params);

        void onVideoProgress(Object adInfo, String name, int type, int position, int duration, HashMap params);

        void onVideoPause(Object adInfo, String name, int type, int position, int duration, HashMap params);

        void onVideoPlayEnd(Object adInfo, String name, int type, int position, int duration, HashMap params);
    }

    /** The press and release of a click on the ad. */
    public static class Event {
        public MotionEvent downEvent, upEvent;
        public int downX, downY, upX, upY;
        public long downTime, upTime;
    }

    public static class KEY {
        /** Extras key of the splash's skip time in seconds. */
        public static final String KEY_SKIP_TIME = "skip_time";
    }
}

/*
 * Callback contract for receiving touch down and up events with the raw MotionEvent and pointer
 * data, plus ad events, commands, triggers, play requests, scene switches, value assignments and
 * resets; several callbacks carry an untyped HashMap of extra data.
 */
package com.zk.adengine.lk_interfaces;

import android.view.MotionEvent;

import java.util.HashMap;

public interface GestureListener {
    void onAdEvent(String eventType, int arg1, int arg2, int arg3, HashMap eventData);

    void onCommand(String type, int commandId, int param1, int param2, HashMap commandData);

    void onPlay(String sceneId, int repeatCount, int duration, HashMap playData);

    void onReset();

    void onScene(String sceneName);

    void onSetValue(String key, int index, String value);

    void onTouchDown(MotionEvent ev, int pointerIndex, int pointerCount);

    void onTouchUp(MotionEvent ev, int pointerIndex, int pointerCount);

    void onTrigger(String triggerType, int triggerId, int param1, int param2, HashMap triggerData);
}

/*
 * Holds the context and a ScreenStateReceiver built around this object. The listener field starts
 * as null and is not set in this file.
 */
package com.briretra.audiorecord.interfaces;

import android.content.Context;

import unnamed.ActionDispatcher5;
import unnamed.ScreenStateReceiver;

/**
 * 一个监听屏幕开关的工具类。
 */
public class ScreenListener {
    public final Context context;
    public final ScreenStateReceiver receiver;
    public ActionDispatcher5 listener;
    public ScreenListener(Context context) {
        this.context = context;
        receiver = new ScreenStateReceiver(this);
    }
}

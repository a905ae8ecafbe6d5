/*
 * Declares a ViewBinding holding no views, whose only member getRoot returns null when called.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 蓝牙连接
 */
public final class ActivityBluetoothBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

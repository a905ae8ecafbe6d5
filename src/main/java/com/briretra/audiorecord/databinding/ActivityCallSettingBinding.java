/*
 * Declares a ViewBinding whose single getRoot method returns null; no view fields are kept here.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 来电设置
 */
public final class ActivityCallSettingBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

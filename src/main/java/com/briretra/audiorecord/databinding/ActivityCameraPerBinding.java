/*
 * Declares a ViewBinding that holds no views and whose only method, getRoot, returns null.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 拍照权限
 */
public final class ActivityCameraPerBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

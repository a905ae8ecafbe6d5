/*
 * Declares a ViewBinding with a single getRoot returning null; the class keeps no view references.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 容器内页面
 */
public final class ActivityContainerBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

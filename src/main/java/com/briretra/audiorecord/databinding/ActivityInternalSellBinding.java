/*
 * Declares a ViewBinding whose single getRoot returns null; the class holds no view references at
 * all.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 内部出售页面
 */
public final class ActivityInternalSellBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

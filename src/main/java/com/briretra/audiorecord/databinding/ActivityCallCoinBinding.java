/*
 * Declares a ViewBinding with only getRoot, which returns null and keeps no view references.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 通话币页面
 */
public final class ActivityCallCoinBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

/*
 * Declares a ViewBinding with only a getRoot method, which returns null, and no views.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 噪音去除
 */
public final class ActivityDenoiseBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

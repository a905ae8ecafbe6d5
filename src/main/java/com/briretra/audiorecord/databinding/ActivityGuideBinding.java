/*
 * Declares a ViewBinding with a single getRoot method returning null and no view fields.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 引导页
 */
public final class ActivityGuideBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

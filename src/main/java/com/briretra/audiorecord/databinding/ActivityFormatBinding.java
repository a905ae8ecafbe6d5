/*
 * Declares a ViewBinding whose only member, getRoot, returns null and references no views.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 音频格式转换
 */
public final class ActivityFormatBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

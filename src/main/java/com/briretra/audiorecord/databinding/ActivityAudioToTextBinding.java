/*
 * Declares a ViewBinding with a single getRoot that returns null; it holds no views at all.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 音频转文字
 */
public final class ActivityAudioToTextBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

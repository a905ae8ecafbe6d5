/*
 * Declares a ViewBinding whose single getRoot returns null; it keeps no view fields at all.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 音频切割页面
 */
public final class ActivityAudioClipBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

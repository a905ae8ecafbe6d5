/*
 * Declares a ViewBinding whose only method, getRoot, returns null, with no view fields.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 音频合成
 */
public final class ActivityAudioMixBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation whose getRoot always returns null rather than a view.
 */
public final class SplitWaveLayoutBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

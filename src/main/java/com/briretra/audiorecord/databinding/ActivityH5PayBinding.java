/*
 * Declares a ViewBinding whose only method, getRoot, returns null; it keeps no views.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * H5交易页面
 */
public final class ActivityH5PayBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

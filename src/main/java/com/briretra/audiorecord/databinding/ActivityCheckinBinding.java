/*
 * Declares a ViewBinding whose only member, getRoot, returns null with no view fields.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 签到页面
 */
public final class ActivityCheckinBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

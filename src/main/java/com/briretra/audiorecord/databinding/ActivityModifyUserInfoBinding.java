/*
 * Declares a ViewBinding whose only member, getRoot, returns null; the class keeps no view fields.
 */
package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 用户信息修改
 */
public final class ActivityModifyUserInfoBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}

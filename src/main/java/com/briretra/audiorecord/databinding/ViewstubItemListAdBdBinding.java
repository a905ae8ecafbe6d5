package com.briretra.audiorecord.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding implementation whose getRoot always returns null rather than a view.
 */
public final class ViewstubItemListAdBdBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

package com.briretra.audiorecord.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppPayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Both layouts are non-null; getRoot returns rootLayout.
     */
    public ActivityAppPayBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

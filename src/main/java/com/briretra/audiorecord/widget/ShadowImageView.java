package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.GlobalLayoutHandler;

/**
 * A rounded picture (its first child, a RoundImageView, gets roundRadius) on a soft shadow; after
 * the first layout any other child is removed.
 */
public class ShadowImageView extends FrameLayout {
    public int roundRadius;
    public boolean initialized;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundRadius = (int) (8 * getResources().getDisplayMetrics().density);
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(0x22000000);
        shadow.setCornerRadius(roundRadius);
        setBackground(shadow);
        int pad = roundRadius / 2;
        setPadding(pad, pad, pad, pad);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this, 3));
    }
}

package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.TouchHandler;

/**
 * The pull ring of the home screen: it can be dragged down by up to half its height (maxOffset)
 * and springs back to its place (origin*) when let go; after the hint animation (AnimUtils
 * pullRingAnim) it slides back up.
 */
public class MoveImageView extends AppCompatImageView {
    public static int state;
    public int lastY;
    public int offset;
    public int maxOffset;
    public int originLeft;
    public int originTop;
    public int originRight;
    public int originBottom;

    public MoveImageView(Context context) {
        this(context, null);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new TouchHandler(this, 1));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (offset == 0) {
            originLeft = left;
            originTop = top;
            originRight = right;
            originBottom = bottom;
            maxOffset = (bottom - top) / 2;
        }
    }

    /** The hint animation has moved the ring down: it goes back up. */
    public void onPullEnd() {
        animate().translationY(0).setDuration(300).start();
    }
}

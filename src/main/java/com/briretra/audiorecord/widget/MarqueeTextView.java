package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DeferredScrollTask;

/**
 * A one-line title that scrolls sideways when it is wider than the view: startMarquee starts the
 * scroll from the right edge, stopMarquee puts the text back.
 */
public class MarqueeTextView extends AppCompatTextView {
    private static final int SPEED_MS_PER_PX = 15;
    public Scroller scroller;
    public boolean isPaused = true;
    public int startX;
    private boolean first = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(null);
    }

    private int textWidth() {
        return (int) getPaint().measureText(getText().toString());
    }

    public void startMarquee() {
        startScroll();
    }

    public void startScroll() {
        if (!isPaused) {
            return;
        }
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int width = textWidth();
        if (width <= getWidth()) {
            return;
        }
        if (first) {
            startX = -getWidth();
            first = false;
        }
        int distance = width - startX;
        postDelayed(new DeferredScrollTask(this, distance, distance * SPEED_MS_PER_PX, 1), 0);
    }

    /** Stops the scroll where it is; resumeAnimation goes on from there. */
    public void pauseAnimation() {
        if (scroller != null && !isPaused) {
            isPaused = true;
            startX = scroller.getCurrX();
            scroller.abortAnimation();
        }
    }

    public void resumeAnimation() {
        startScroll();
    }

    public void stopMarquee() {
        stopScroll();
    }

    public void stopScroll() {
        if (scroller != null) {
            isPaused = true;
            scroller.startScroll(0, 0, 0, 0, 0);
        }
        first = true;
        startX = 0;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null && scroller.isFinished() && !isPaused) {
            first = true;
            isPaused = true;
            startScroll();
        }
    }
}

/*
 * A ViewPager that does not page on swipes unless setPagingEnabled(true) is called; code can still
 * change pages with setCurrentItem. While scrollEnabled is false, onInterceptTouchEvent and
 * onTouchEvent both return false. The pager therefore neither takes touches away from its pages
 * nor consumes them itself, and child views still receive events through dispatchTouchEvent.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.NoScrollMoveListener;

/**
 * 禁止滑动的ViewPager
 *
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so a newly created pager ignores swipes until setPagingEnabled(true) is
     * called.
     */
    public boolean scrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setPagingEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setOnNoScrollMoveLisenter(NoScrollMoveListener listener) {

    }

}

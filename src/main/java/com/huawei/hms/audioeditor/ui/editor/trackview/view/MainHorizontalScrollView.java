/*
 * Horizontal scroller for the editor timeline that adds pinch zoom and reports touches and scroll
 * changes to optional listeners. Every touch event goes to a ScaleGestureDetector first, and
 * events with more than one pointer are consumed so they do not scroll. onScale turns the
 * detector's factor into a per-event ratio, triples its distance from 1 and passes it to
 * ScaleCallback.onScaled. onScaleStateChanged marks the start and end of each gesture. dragScroll
 * posts a relative scroll to the UI thread.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.p.DensityUtil;

public final class MainHorizontalScrollView extends HorizontalScrollView implements ScaleGestureDetector.OnScaleGestureListener {

    private ScrollListener scrollListener;

    private TouchListener touchListener;

    private ScaleCallback scaleListener;

    private int lastScrollY;

    private int lastScrollX;

    private ScaleGestureDetector scaleDetector;

    /**
     * Detector factor seen at the previous onScale; reset to 1 at gesture start and end so the
     * first step is measured from 1.
     */
    private double scaleFactor = 1.0;

    public MainHorizontalScrollView(Context context) {
        super(context);
        initScaleDetector();
    }

    public MainHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleDetector();
    }

    public MainHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleDetector();
    }

    private void initScaleDetector() {
        scaleDetector = new ScaleGestureDetector(getContext(), this);
        // Fixed left-to-right so scrollX grows to the right whatever the locale.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setScaleListener(ScaleCallback scaleListener) {
        this.scaleListener = scaleListener;
    }

    private void scrollByOffset(double offset) {
        // The sum is truncated to int, and HorizontalScrollView.scrollTo clamps it to the
        // scrollable range.
        scrollTo((int) (getScrollX() + offset), getScrollY());
    }

    public synchronized void dragScroll(double scrollOffset) {
        SmartLog.i("MainHorizontalScrollView", "dragScroll getScrollX(): " + getScrollX() + "  offset: " + scrollOffset);
        // Posted so the scroll runs on the UI thread after pending work; synchronized covers only
        // the post call.
        post(() -> scrollOffset(this, scrollOffset));
    }

    public static void scrollOffset(MainHorizontalScrollView mainHorizontalScrollView, double offset) {
        mainHorizontalScrollView.scrollByOffset(offset);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Matches only the first finger's down, because secondary pointer downs carry a different
        // action value.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (scaleListener != null) {
            SmartLog.i("ScaleGestureDetector", "onScale: " + detector.getScaleFactor());
            // Example: previous 1.10 and current 1.21 give a ratio of 1.1, amplified to 1 + 0.1 ×
            // 3 = 1.3; a ratio of 0.95 becomes 1 - 0.05 × 3 = 0.85.
            double scaleFactorNow1 = DensityUtil.divide(detector.getScaleFactor(), scaleFactor);
            scaleFactor = detector.getScaleFactor();
            SmartLog.i("ScaleGestureDetector", "onScale2: " + scaleFactorNow1);
            double scaleFactorNow;
            if (scaleFactorNow1 > 1.0) {
                scaleFactorNow = 1.0 + DensityUtil.multiply((scaleFactorNow1 - 1.0), 3);
            } else {
                scaleFactorNow = 1.0 - DensityUtil.multiply((1.0 - scaleFactorNow1), 3);
            }
            scaleListener.onScaled(scaleFactorNow);
        }
        // Returning false makes the detector keep accumulating, so getScaleFactor stays cumulative
        // since gesture start; that is why the previous value is divided out.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaleFactor = 1.0;
        if (scaleListener != null) {
            scaleListener.onScaleStateChanged(true);
        }
        // Returning true accepts the gesture, so onScale and onScaleEnd follow.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scaleFactor = 1.0;
        if (scaleListener != null) {
            scaleListener.onScaleStateChanged(false);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires when the new x differs from the last reported x, or the old x differs from the
        // stored one; lastScrollY holds the previous old x, not a y value.
        if (scrollListener != null && (lastScrollX != l || lastScrollY != oldl)) {
            lastScrollY = oldl;
            lastScrollX = l;
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Callbacks for zooming actions
     */
    public interface ScaleCallback {

        /**
         * Called repeatedly when scaling
         *
         * @param scale Zoom factor
         */
        void onScaled(double scale);

        /**
         * Called when zooming starts or ends
         *
         * @param scaling Whether it is currently zooming
         */
        void onScaleStateChanged(boolean scaling);
    }

    /**
     * Scrolling listener
     */
    public interface ScrollListener {

        /**
         * Called when scrolling
         */
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * Touch listener
     */
    public interface TouchListener {

        /**
         * Called when touch occurs
         */
        void onTouchDown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event, and multi-pointer events are consumed here so a pinch
        // does not also scroll.
        scaleDetector.onTouchEvent(ev);

        if (ev.getPointerCount() > 1) {
            return true;
        }

        return super.onTouchEvent(ev);
    }

}

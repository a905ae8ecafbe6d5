// Replacement for SmartRefreshLayout 1.x (not served): a layout around one content view. Pulling the
// content down at its top refreshes, pulling it up at its end (or reaching the end with auto load
// more) loads more; the listener's start() is the refresh and stop() the load-more call (the app's
// list screens implement them through unnamed.PlaybackControl). finishRefresh/finishLoadMore end the
// state and let the content spring back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

import unnamed.PlaybackControl;

public class SmartRefreshLayout extends ViewGroup {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private int reboundDuration = 300;
    private float dragRate = 0.5f;
    private PlaybackControl listener;

    private View content;
    private View header;
    private View footer;
    private int state = IDLE;
    private float spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ProgressBar(context);
        footer = footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ProgressBar(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
    }

    public void setReboundDuration(int duration) {
        this.reboundDuration = duration;
    }

    public void setDragRate(float rate) {
        this.dragRate = rate;
    }

    public void setOnRefreshLoadMoreListener(PlaybackControl listener) {
        this.listener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            moveSpinner(0);
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            moveSpinner(0);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header && child != footer) {
            content = child;
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y != oldY && enableAutoLoadMore && !content.canScrollVertically(1)) {
                    startLoadMore(false);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, child == content ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (child == content) {
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && content != null) {
            float dy = event.getY() - downY;
            dragging = dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                    || dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1);
            if (dragging) {
                downY = event.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                float offset = (event.getY() - downY) * dragRate;
                spinner = offset > 0 ? (enableRefresh ? offset : 0) : (canLoadMore() ? offset : 0);
                applySpinner();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (spinner >= triggerHeight(header)) {
                    state = REFRESHING;
                    moveSpinner(triggerHeight(header));
                    if (listener != null) {
                        listener.start();
                    }
                } else if (-spinner >= triggerHeight(footer)) {
                    startLoadMore(true);
                } else {
                    moveSpinner(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void startLoadMore(boolean pulled) {
        if (state != IDLE || !canLoadMore()) {
            if (pulled) {
                moveSpinner(0);
            }
            return;
        }
        state = LOADING;
        moveSpinner(-triggerHeight(footer));
        if (listener != null) {
            listener.stop();
        }
    }

    private int triggerHeight(View view) {
        int min = (int) (60 * getResources().getDisplayMetrics().density);
        return Math.max(min, view == null ? 0 : view.getMeasuredHeight());
    }

    private void moveSpinner(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target).setDuration(reboundDuration);
        animator.addUpdateListener(a -> {
            spinner = (float) a.getAnimatedValue();
            applySpinner();
        });
        animator.start();
    }

    private void applySpinner() {
        for (View view : new View[]{content, header, footer}) {
            if (view != null) {
                view.setTranslationY(spinner);
            }
        }
    }
}

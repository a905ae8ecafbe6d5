// Replacement for the CalendarView library (com.haibin.calendarview, not served): the vertical
// layout holding a CalendarView and a content view below it. Shrinking slides the content up over
// the month until one week row is left and shows the week pager; expanding slides it back.
package com.haibin.calendarview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    /** In week mode. */
    public boolean isWeekView;
    public MonthViewPager monthView;
    public View contentView;
    /** How far the content moves up when shrunk; how far the month moves up with it. */
    public int contentViewTranslateY, viewPagerTranslateY;
    /** An expand or shrink is running. */
    public boolean isAnimating;
    public a_2 delegate;
    private CalendarView calendarView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof CalendarView) {
                calendarView = (CalendarView) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (calendarView != null) {
            calendarView.parentLayout = this;
            delegate = calendarView.delegate;
            monthView = calendarView.monthPager;
            monthView.parentLayout = this;
            calendarView.weekPager.parentLayout = this;
            contentViewTranslateY = 5 * delegate.itemHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null && calendarView != null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // The content is as tall as the room left in week mode, so it fills it when moved up.
            int height = getMeasuredHeight() - calendarView.weekBar.getMeasuredHeight() - delegate.itemHeight;
            contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    /** The month is open (not shrunk to a week). */
    public boolean isExpand() {
        return monthView == null || monthView.getVisibility() == VISIBLE;
    }

    /** Expands to the month in 240 ms. */
    public boolean expand() {
        return expand(240);
    }

    /** Expands to the month. */
    public boolean expand(int duration) {
        if (isAnimating || contentView == null) {
            return false;
        }
        if (monthView.getVisibility() != VISIBLE) {
            calendarView.weekPager.setVisibility(GONE);
            monthView.setVisibility(VISIBLE);
        }
        isWeekView = false;
        return animateTo(0, duration, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                if (delegate.viewChangeListener != null) {
                    delegate.viewChangeListener.updateMonthIcon(true);
                }
            }
        });
    }

    /** Shrinks to the selected week. */
    public boolean shrink(int duration) {
        if (isAnimating || contentView == null) {
            return false;
        }
        return animateTo(-contentViewTranslateY, duration, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isWeekView = true;
                showWeek(CalendarLayout.this);
                if (delegate.viewChangeListener != null) {
                    delegate.viewChangeListener.updateMonthIcon(false);
                }
            }
        });
    }

    private boolean animateTo(float contentY, int duration, AnimatorListenerAdapter end) {
        isAnimating = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getTranslationY(), contentY);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // The month moves up with the content, keeping the selected row in view.
            float value = (Float) animation.getAnimatedValue();
            monthView.setTranslationY(contentViewTranslateY == 0 ? 0 : viewPagerTranslateY * value / contentViewTranslateY);
        });
        animator.addListener(end);
        animator.start();
        return true;
    }

    /** Shows the week pager at the selected day in place of the month. */
    public static void showWeek(CalendarLayout layout) {
        WeekViewPager weekPager = layout.calendarView.weekPager;
        weekPager.setVisibility(VISIBLE);
        weekPager.updateSelected(layout.delegate.selectedCalendar);
        layout.monthView.setVisibility(INVISIBLE);
    }

    /** The selected day is at index of its month page: its row is the one kept when shrunk. */
    public void updateSelectPosition(int index) {
        viewPagerTranslateY = Math.max(0, index) / 7 * delegate.itemHeight;
    }
}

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
    public boolean d;
    public MonthViewPager e;
    public View i;
    /** How far the content moves up when shrunk; how far the month moves up with it. */
    public int m, n;
    /** An expand or shrink is running. */
    public boolean q;
    public a_2 v;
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
            } else if (i == null) {
                i = child;
            }
        }
        if (calendarView != null) {
            calendarView.h = this;
            v = calendarView.b_3;
            e = calendarView.c_3;
            e.h = this;
            calendarView.d_3.e = this;
            m = 5 * v.itemHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (i != null && calendarView != null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // The content is as tall as the room left in week mode, so it fills it when moved up.
            int height = getMeasuredHeight() - calendarView.g.getMeasuredHeight() - v.itemHeight;
            i.measure(MeasureSpec.makeMeasureSpec(i.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    /** The month is open (not shrunk to a week). */
    public boolean d() {
        return e == null || e.getVisibility() == VISIBLE;
    }

    /** Expands to the month in 240 ms. */
    public boolean b() {
        return c(240);
    }

    /** Expands to the month. */
    public boolean c(int duration) {
        if (q || i == null) {
            return false;
        }
        if (e.getVisibility() != VISIBLE) {
            calendarView.d_3.setVisibility(GONE);
            e.setVisibility(VISIBLE);
        }
        d = false;
        return animateTo(0, duration, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                q = false;
                if (v.m0 != null) {
                    v.m0.updateMonthIcon(true);
                }
            }
        });
    }

    /** Shrinks to the selected week. */
    public boolean f(int duration) {
        if (q || i == null) {
            return false;
        }
        return animateTo(-m, duration, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                q = false;
                d = true;
                a(CalendarLayout.this);
                if (v.m0 != null) {
                    v.m0.updateMonthIcon(false);
                }
            }
        });
    }

    private boolean animateTo(float contentY, int duration, AnimatorListenerAdapter end) {
        q = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(i, "translationY", i.getTranslationY(), contentY);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // The month moves up with the content, keeping the selected row in view.
            float value = (Float) animation.getAnimatedValue();
            e.setTranslationY(m == 0 ? 0 : n * value / m);
        });
        animator.addListener(end);
        animator.start();
        return true;
    }

    /** Shows the week pager at the selected day in place of the month. */
    public static void a(CalendarLayout layout) {
        WeekViewPager weekPager = layout.calendarView.d_3;
        weekPager.setVisibility(VISIBLE);
        weekPager.c(layout.v.n0);
        layout.e.setVisibility(INVISIBLE);
    }

    /** The selected day is at index of its month page: its row is the one kept when shrunk. */
    public void i(int index) {
        n = Math.max(0, index) / 7 * v.itemHeight;
    }
}

// Replacement for the CalendarView library (com.haibin.calendarview, not served): the pager of
// week rows shown while the calendar is shrunk. Swiping to another week selects the day of the
// same weekday there.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.CalendarInfo;

public final class WeekViewPager extends ViewPager {
    public a_2 delegate;
    /** Page count. */
    public int weekCount;
    public CalendarLayout parentLayout;
    /** Set while code changes the page. */
    private boolean scrolling;

    public WeekViewPager(Context context) {
        super(context);
    }

    void setup(a_2 delegate) {
        this.delegate = delegate;
        weekCount = CalendarUtil.weekCount(delegate);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return weekCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BaseWeekView view;
                try {
                    view = (BaseWeekView) WeekViewPager.this.delegate.weekViewClass.getConstructor(Context.class).newInstance(getContext());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("week view " + WeekViewPager.this.delegate.weekViewClass, e);
                }
                view.weekViewPager = WeekViewPager.this;
                view.parentLayout = WeekViewPager.this.parentLayout;
                view.setup(WeekViewPager.this.delegate);
                view.setup(position);
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(CalendarUtil.weekPosition(delegate, delegate.selectedCalendar), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scrolling || getVisibility() != VISIBLE) {
                    return;
                }
                BaseWeekView view = findViewWithTag(position);
                if (view != null && WeekViewPager.this.delegate.selectedCalendar != null) {
                    int column = CalendarUtil.column(CalendarUtil.epochDay(WeekViewPager.this.delegate.selectedCalendar.year, WeekViewPager.this.delegate.selectedCalendar.month, WeekViewPager.this.delegate.selectedCalendar.day), WeekViewPager.this.delegate.weekStart);
                    CalendarInfo day = view.items.get(column);
                    if (view.isInRange(day)) {
                        view.currentItem = column;
                        view.onDayClicked(day);
                        view.invalidate();
                    }
                }
            }
        });
    }

    /** Schemes changed: every page takes them again. */
    public void updateScheme() {
        for (int index = 0; index < getChildCount(); index++) {
            ((BaseView) getChildAt(index)).updateScheme();
        }
    }

    /** Shows the week of a day and marks the selected day on every page. */
    public void updateSelected(CalendarInfo day) {
        scrolling = true;
        setCurrentItem(CalendarUtil.weekPosition(delegate, day), false);
        scrolling = false;
        for (int index = 0; index < getChildCount(); index++) {
            BaseView view = (BaseView) getChildAt(index);
            view.setSelectedCalendar(delegate.selectedCalendar);
            view.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(delegate.itemHeight, MeasureSpec.EXACTLY));
    }
}

// Replacement for the CalendarView library (com.haibin.calendarview, not served): the pager of
// month pages. Showing another month selects a day of it (today in today's month, else the first
// day or, with a_2.defaultCalendarSelectDay set, the same day number) and tells the listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.CalendarInfo;

public final class MonthViewPager extends ViewPager {
    public a_2 delegate;
    /** Page count. */
    public int monthCount;
    public CalendarLayout parentLayout;
    public WeekViewPager weekPager;
    /** Set while code shows a page whose day is already chosen; cleared when the page shows. */
    public boolean isUsingScrollToCalendar;

    public MonthViewPager(Context context) {
        super(context);
    }

    void setup(a_2 delegate) {
        this.delegate = delegate;
        monthCount = CalendarUtil.monthCount(delegate);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return monthCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BaseMonthView view;
                try {
                    view = (BaseMonthView) MonthViewPager.this.delegate.monthViewClass.getConstructor(Context.class).newInstance(getContext());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("month view " + MonthViewPager.this.delegate.monthViewClass, e);
                }
                int month = MonthViewPager.this.delegate.minYearMonth - 1 + position;
                view.monthViewPager = MonthViewPager.this;
                view.parentLayout = parentLayout;
                view.setup(MonthViewPager.this.delegate);
                view.year = MonthViewPager.this.delegate.minYear + month / 12;
                view.month = month % 12 + 1;
                view.initCalendar();
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(delegate.currentMonthViewItem, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonth(position);
            }
        });
    }

    private void showMonth(int position) {
        int month = delegate.minYearMonth - 1 + position;
        int year = delegate.minYear + month / 12;
        month = month % 12 + 1;
        CalendarInfo day = CalendarUtil.day(year, month, delegate.defaultCalendarSelectDay == 0 || delegate.indexCalendar == null ? 1
                : Math.min(delegate.indexCalendar.day, CalendarUtil.monthDays(year, month)));
        if (!CalendarUtil.isInRange(day, delegate)) {
            day = CalendarUtil.epochDay(year, month, day.day) < CalendarUtil.epochDay(delegate.minYear, delegate.minYearMonth, delegate.minYearDay) ? delegate.getMinRangeCalendar() : delegate.getMaxRangeCalendar();
        }
        day.currentMonth = day.isSameMonth(delegate.currentDate);
        day.currentDay = day.equals(delegate.currentDate);
        delegate.updateCalendarScheme(day);
        if (getVisibility() == VISIBLE && !delegate.isShowYearSelectedLayout && delegate.indexCalendar != null && day.year != delegate.indexCalendar.year && delegate.yearChangeListener != null) {
            delegate.yearChangeListener.showYear(day.year);
        }
        if (weekPager != null && weekPager.getVisibility() == VISIBLE) {
            // In week mode the month pager only follows the week pager.
            return;
        }
        if (!isUsingScrollToCalendar) {
            delegate.selectedCalendar = day.currentMonth && CalendarUtil.isInRange(delegate.currentDate, delegate) ? delegate.createCurrentDate() : day;
            delegate.indexCalendar = delegate.selectedCalendar;
            if (delegate.calendarSelectListener != null) {
                delegate.calendarSelectListener.showDayInfo(delegate.selectedCalendar);
            }
        }
        BaseMonthView view = findViewWithTag(position);
        if (view != null) {
            view.setSelectedCalendar(delegate.indexCalendar);
            if (view.currentItem >= 0 && parentLayout != null) {
                parentLayout.updateSelectPosition(view.currentItem);
            }
            view.invalidate();
        }
        if (weekPager != null) {
            weekPager.updateSelected(delegate.indexCalendar);
        }
        isUsingScrollToCalendar = false;
    }

    /** Schemes changed: every page takes them again. */
    public void updateScheme() {
        for (int index = 0; index < getChildCount(); index++) {
            ((BaseView) getChildAt(index)).updateScheme();
        }
    }

    /** The selected day changed: every page marks it again. */
    public void updateSelected() {
        for (int index = 0; index < getChildCount(); index++) {
            BaseView view = (BaseView) getChildAt(index);
            view.setSelectedCalendar(delegate.selectedCalendar);
            view.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(6 * delegate.itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return !delegate.isShowYearSelectedLayout && super.onTouchEvent(event);
    }
}

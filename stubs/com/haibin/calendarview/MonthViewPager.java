// Replacement for the CalendarView library (com.haibin.calendarview, not served): the pager of
// month pages. Showing another month selects a day of it (today in today's month, else the first
// day or, with a_2.a set, the same day number) and tells the listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.CalendarInfo;

public final class MonthViewPager extends ViewPager {
    public a_2 d;
    /** Page count. */
    public int c;
    public CalendarLayout h;
    public WeekViewPager i;
    /** Set while code shows a page whose day is already chosen; cleared when the page shows. */
    public boolean k;

    public MonthViewPager(Context context) {
        super(context);
    }

    void setup(a_2 delegate) {
        d = delegate;
        c = CalendarUtil.monthCount(delegate);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return c;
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
                    view = (BaseMonthView) d.L.getConstructor(Context.class).newInstance(getContext());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("month view " + d.L, e);
                }
                int month = d.U - 1 + position;
                view.x = MonthViewPager.this;
                view.o = h;
                view.setup(d);
                view.y = d.S + month / 12;
                view.z = month % 12 + 1;
                view.f();
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(delegate.h0, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonth(position);
            }
        });
    }

    private void showMonth(int position) {
        int month = d.U - 1 + position;
        int year = d.S + month / 12;
        month = month % 12 + 1;
        CalendarInfo day = CalendarUtil.day(year, month, d.a == 0 || d.o0 == null ? 1
                : Math.min(d.o0.day, CalendarUtil.monthDays(year, month)));
        if (!CalendarUtil.isInRange(day, d)) {
            day = CalendarUtil.epochDay(year, month, day.day) < CalendarUtil.epochDay(d.S, d.U, d.W) ? d.d() : d.c();
        }
        day.currentMonth = day.isSameMonth(d.d0);
        day.currentDay = day.equals(d.d0);
        d.a(day);
        if (getVisibility() == VISIBLE && !d.Q && d.o0 != null && day.year != d.o0.year && d.l0 != null) {
            d.l0.showYear(day.year);
        }
        if (i != null && i.getVisibility() == VISIBLE) {
            // In week mode the month pager only follows the week pager.
            return;
        }
        if (!k) {
            d.n0 = day.currentMonth && CalendarUtil.isInRange(d.d0, d) ? d.b() : day;
            d.o0 = d.n0;
            if (d.j0 != null) {
                d.j0.showDayInfo(d.n0);
            }
        }
        BaseMonthView view = findViewWithTag(position);
        if (view != null) {
            view.setSelectedCalendar(d.o0);
            if (view.w >= 0 && h != null) {
                h.i(view.w);
            }
            view.invalidate();
        }
        if (i != null) {
            i.c(d.o0);
        }
        k = false;
    }

    /** Schemes changed: every page takes them again. */
    public void b() {
        for (int index = 0; index < getChildCount(); index++) {
            ((BaseView) getChildAt(index)).updateScheme();
        }
    }

    /** The selected day changed: every page marks it again. */
    public void c() {
        for (int index = 0; index < getChildCount(); index++) {
            BaseView view = (BaseView) getChildAt(index);
            view.setSelectedCalendar(d.n0);
            view.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(6 * d.itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return !d.Q && super.onTouchEvent(event);
    }
}

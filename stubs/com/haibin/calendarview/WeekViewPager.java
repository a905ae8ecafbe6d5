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
    public a_2 d;
    /** Page count. */
    public int c;
    public CalendarLayout e;
    /** Set while code changes the page. */
    private boolean scrolling;

    public WeekViewPager(Context context) {
        super(context);
    }

    void setup(a_2 delegate) {
        d = delegate;
        c = CalendarUtil.weekCount(delegate);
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
                BaseWeekView view;
                try {
                    view = (BaseWeekView) d.M.getConstructor(Context.class).newInstance(getContext());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("week view " + d.M, e);
                }
                view.x = WeekViewPager.this;
                view.o = WeekViewPager.this.e;
                view.setup(d);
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
        setCurrentItem(CalendarUtil.weekPosition(delegate, delegate.n0), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scrolling || getVisibility() != VISIBLE) {
                    return;
                }
                BaseWeekView view = findViewWithTag(position);
                if (view != null && d.n0 != null) {
                    int column = CalendarUtil.column(CalendarUtil.epochDay(d.n0.year, d.n0.month, d.n0.day), d.b_3);
                    CalendarInfo day = view.p.get(column);
                    if (view.b(day)) {
                        view.w = column;
                        view.onDayClicked(day);
                        view.invalidate();
                    }
                }
            }
        });
    }

    /** Schemes changed: every page takes them again. */
    public void b() {
        for (int index = 0; index < getChildCount(); index++) {
            ((BaseView) getChildAt(index)).updateScheme();
        }
    }

    /** Shows the week of a day and marks the selected day on every page. */
    public void c(CalendarInfo day) {
        scrolling = true;
        setCurrentItem(CalendarUtil.weekPosition(d, day), false);
        scrolling = false;
        for (int index = 0; index < getChildCount(); index++) {
            BaseView view = (BaseView) getChildAt(index);
            view.setSelectedCalendar(d.n0);
            view.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(d.itemHeight, MeasureSpec.EXACTLY));
    }
}

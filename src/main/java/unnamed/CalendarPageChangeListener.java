package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.MonthViewPager;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;

import java.util.Calendar;

public final class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MonthViewPager monthViewPager;

    public CalendarPageChangeListener(MonthViewPager monthViewPager) {

        this.monthViewPager = monthViewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // When d.c is 0, no resize is done.
        if (monthViewPager.d.c != 0) {
            // Height is interpolated between the heights of the neighbouring months.
            int height;
            if (position < monthViewPager.getCurrentItem()) {
                // For example, f=600, g=500 and offset 0.25 give 600*0.75+500*0.25 = 575.
                height = (int)((float)monthViewPager.f * (1.0F - positionOffset) + (float)monthViewPager.g * positionOffset);
            } else {
                height = (int)((float)monthViewPager.g * (1.0F - positionOffset) + (float)monthViewPager.e * positionOffset);
            }

            ViewGroup.LayoutParams layoutParams = monthViewPager.getLayoutParams();
            layoutParams.height = height;
            monthViewPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPageSelected(int position) {
        MonthViewPager monthViewpager = this.monthViewPager;
        com.haibin.calendarview.a_2 config = monthViewpager.d;
        CalendarInfo targetCalendar = new CalendarInfo();
        // For example, position 10, U=3 and S=2020 give (10+2)/12 = 1, so year 2021, month 12%12+1
        // = 1.
        targetCalendar.year = (position + config.U - 1) / 12 + config.S;
        targetCalendar.month = (position + config.U - 1) % 12 + 1;
        // With a non-zero a, the day of o0 is carried over and clamped, so 31 becomes 30 in a
        // 30-day month. Otherwise the day is 1.
        if (config.a != 0) {

            int monthDays = CalendarUtils.getMonthDays(targetCalendar.year,
                    targetCalendar.month);
            CalendarInfo indexCalendar = config.o0;
            int day;
            if (indexCalendar != null) {
                if (indexCalendar.day != 0) {
                    day = Math.min(monthDays, indexCalendar.day);
                } else {
                    day = 1;
                }
            } else {
                day = 1;
            }

            targetCalendar.day = day;
        } else {
            targetCalendar.day = 1;
        }

        if (!CalendarUtils.isInRange(targetCalendar, config)) {
            // Both times come from one Calendar instance, so time-of-day cancels and only the
            // dates are compared. Months are zero-based, hence the -1.
            Calendar calendar = Calendar.getInstance();
            calendar.set(config.S, config.U - 1, config.W);
            long minTime = calendar.getTimeInMillis();
            calendar.set(targetCalendar.year, targetCalendar.month - 1, targetCalendar.day);
            if (calendar.getTimeInMillis() < minTime) {
                targetCalendar = config.d();
            } else {
                targetCalendar = config.c();
            }
        }

        targetCalendar.currentMonth = (
                targetCalendar.year == config.d0.year
                        && targetCalendar.month == config.d0.month) ? true : false;
        targetCalendar.currentDay = targetCalendar.equals(config.d0);
        com.haibin.calendarview.b.c(targetCalendar);
        if (monthViewpager.getVisibility() == 0) {
            com.haibin.calendarview.a_2 delegate = monthViewpager.d;
            // The year listener fires before o0 is overwritten, since the comparison needs the
            // previous year.
            if (!delegate.Q) {
                CalendarInfo indexCalendar = delegate.o0;
                if (indexCalendar != null) {
                    if (targetCalendar.year != indexCalendar.year) {
                        YearChangeListener yearListener = delegate.l0;
                        if (yearListener != null) {
                            ((RecordCalendarActivity) yearListener).showYear(targetCalendar.year);
                        }
                    }
                }
            }

            monthViewpager.d.o0 = targetCalendar;
        }

        // Returns early, skipping every selection update below.
        if (monthViewpager.i.getVisibility() == 0) {
            monthViewpager.a(targetCalendar.year, targetCalendar.month);
            return;
        }

        com.haibin.calendarview.a_2 delegate = monthViewpager.d;
        if (delegate.d == 0) {
            if (!targetCalendar.currentMonth) {
                delegate.n0 = targetCalendar;
            } else {
                delegate.n0 = CalendarUtils.isInRange(delegate.d0, delegate) && delegate.a != 2
                        ? delegate.b()
                        : (CalendarUtils.isInRange(targetCalendar, delegate) ? targetCalendar
                        : (delegate.d().isSameMonth(targetCalendar) ? delegate.d()
                        : delegate.c()));
            }

            delegate = monthViewpager.d;
            delegate.o0 = delegate.n0;
        } else {
            CalendarInfo selectedCalendar = delegate.r0;
            if (selectedCalendar != null && selectedCalendar.isSameMonth(delegate.o0)) {
                delegate = monthViewpager.d;
                delegate.o0 = delegate.r0;
            } else if (targetCalendar.isSameMonth(monthViewpager.d.n0)) {
                delegate = monthViewpager.d;
                delegate.o0 = delegate.n0;
            }
        }

        monthViewpager.d.f();
        // k is cleared at the end, so it suppresses the day callback for one page change only.
        if (!monthViewpager.k && monthViewpager.d.d == 0) {
            com.haibin.calendarview.a_2 current = monthViewpager.d;
            DaySelectListener dayListener = current.j0;
            if (dayListener != null) {
                CalendarInfo selected = current.n0;
                ((RecordCalendarActivity) dayListener).showDayInfo(selected);
            }
        }

        BaseMonthView monthView = (BaseMonthView) monthViewpager.findViewWithTag(position);
        if (monthView != null) {
            CalendarInfo indexCalendar = monthViewpager.d.o0;
            // The index is -1 when o0 is not on this page; the layout is then left alone.
            int index = monthView.p.indexOf(indexCalendar);
            if (monthViewpager.d.d == 0) {
                monthView.w = index;
            }

            if (index >= 0) {
                CalendarLayout calendarLayout = monthViewpager.h;
                if (calendarLayout != null) {
                    calendarLayout.i(index);
                }
            }

            monthView.invalidate();
        }

        monthViewpager.i.c(monthViewpager.d.o0);
        monthViewpager.a(targetCalendar.year, targetCalendar.month);
        monthViewpager.k = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}

/*
 * Keeps a MonthViewPager's height and selection in step with paging. While a page scrolls, the
 * pager height is blended between values the pager holds. When a page settles, its position
 * becomes a year and month, which is clamped into the delegate's allowed range, flagged against
 * the current date, and written into the delegate's indexCalendar and selectedCalendar. The year
 * and day listeners are then called (both cast to RecordCalendarActivity), the month view tagged
 * with the position is marked, and the week pager is updated. All state is shared through
 * monthViewPager and its delegate.
 */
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
        // When delegate.monthViewShowMode is 0, no resize is done.
        if (monthViewPager.delegate.monthViewShowMode != 0) {
            // Height is interpolated between the heights of the neighbouring months.
            int height;
            if (position < monthViewPager.getCurrentItem()) {
                // Linear blend: at positionOffset 0 the height is f and at 1 it is g. For example,
                // f=600, g=500 and offset 0.25 give 575.
                height = (int)((float)monthViewPager.f * (1.0F - positionOffset) + (float)monthViewPager.g * positionOffset);
            } else {
                // The same blend, running from g at offset 0 to e at offset 1.
                height = (int)((float)monthViewPager.g * (1.0F - positionOffset) + (float)monthViewPager.e * positionOffset);
            }

            ViewGroup.LayoutParams layoutParams = monthViewPager.getLayoutParams();
            layoutParams.height = height;
            // Passing the params back through setLayoutParams requests a new layout, so the height
            // change takes effect.
            monthViewPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPageSelected(int position) {
        MonthViewPager monthViewpager = this.monthViewPager;
        com.haibin.calendarview.a_2 config = monthViewpager.delegate;
        CalendarInfo targetCalendar = new CalendarInfo();
        // For example, position 10, minYearMonth=3 and minYear=2020 give (10+2)/12 = 1, so year 2021, month 12%12+1
        // = 1.
        targetCalendar.year = (position + config.minYearMonth - 1) / 12 + config.minYear;
        targetCalendar.month = (position + config.minYearMonth - 1) % 12 + 1;
        // With a non-zero defaultCalendarSelectDay, the day of indexCalendar is carried over and
        // clamped, so 31 becomes 30 in a 30-day month. Otherwise the day is 1.
        if (config.defaultCalendarSelectDay != 0) {

            int monthDays = CalendarUtils.getMonthDays(targetCalendar.year,
                    targetCalendar.month);
            CalendarInfo indexCalendar = config.indexCalendar;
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

        // An out-of-range date is clamped to the nearer end by comparing its millis with the
        // minimum date. Calendar months are zero-based, hence the -1.
        if (!CalendarUtils.isInRange(targetCalendar, config)) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(config.minYear, config.minYearMonth - 1, config.minYearDay);
            long minTime = calendar.getTimeInMillis();
            calendar.set(targetCalendar.year, targetCalendar.month - 1, targetCalendar.day);
            if (calendar.getTimeInMillis() < minTime) {
                targetCalendar = config.getMinRangeCalendar();
            } else {
                targetCalendar = config.getMaxRangeCalendar();
            }
        }

        // currentMonth compares only year and month, while currentDay needs the whole date to
        // match via equals.
        targetCalendar.currentMonth = (
                targetCalendar.year == config.currentDate.year
                        && targetCalendar.month == config.currentDate.month) ? true : false;
        targetCalendar.currentDay = targetCalendar.equals(config.currentDate);
        com.haibin.calendarview.b.c(targetCalendar);
        // 0 is View.VISIBLE.
        if (monthViewpager.getVisibility() == 0) {
            com.haibin.calendarview.a_2 delegate = monthViewpager.delegate;
            // The year listener fires before indexCalendar is overwritten, since the comparison needs the
            // previous year.
            if (!delegate.isShowYearSelectedLayout) {
                CalendarInfo indexCalendar = delegate.indexCalendar;
                if (indexCalendar != null) {
                    if (targetCalendar.year != indexCalendar.year) {
                        YearChangeListener yearListener = delegate.yearChangeListener;
                        if (yearListener != null) {
                            ((RecordCalendarActivity) yearListener).showYear(targetCalendar.year);
                        }
                    }
                }
            }

            monthViewpager.delegate.indexCalendar = targetCalendar;
        }

        // With the week pager visible, the method stops here after a(year, month). The selection,
        // listeners, month view and the isUsingScrollToCalendar reset below are all skipped.
        if (monthViewpager.weekPager.getVisibility() == 0) {
            monthViewpager.a(targetCalendar.year, targetCalendar.month);
            return;
        }

        com.haibin.calendarview.a_2 delegate = monthViewpager.delegate;
        // selectMode 0 keeps one selected day; other modes leave selectedCalendar alone and only
        // move indexCalendar.
        if (delegate.selectMode == 0) {
            if (!targetCalendar.currentMonth) {
                delegate.selectedCalendar = targetCalendar;
            } else {
                // On the current month, the selection is today when today is in range and
                // defaultCalendarSelectDay is not 2. Otherwise it is the target if that is in
                // range, else the range minimum if it shares the target's month, else the range
                // maximum.
                delegate.selectedCalendar = CalendarUtils.isInRange(delegate.currentDate, delegate) && delegate.defaultCalendarSelectDay != 2
                        ? delegate.createCurrentDate()
                        : (CalendarUtils.isInRange(targetCalendar, delegate) ? targetCalendar
                        : (delegate.getMinRangeCalendar().isSameMonth(targetCalendar) ? delegate.getMinRangeCalendar()
                        : delegate.getMaxRangeCalendar()));
            }

            delegate = monthViewpager.delegate;
            // The index follows the new selection.
            delegate.indexCalendar = delegate.selectedCalendar;
        } else {
            CalendarInfo selectedCalendar = delegate.selectedStartRangeCalendar;
            // The range start wins when it is in the same month as the current index. Failing
            // that, selectedCalendar wins if the new page shows its month; otherwise indexCalendar
            // is left unchanged.
            if (selectedCalendar != null && selectedCalendar.isSameMonth(delegate.indexCalendar)) {
                delegate = monthViewpager.delegate;
                delegate.indexCalendar = delegate.selectedStartRangeCalendar;
            } else if (targetCalendar.isSameMonth(monthViewpager.delegate.selectedCalendar)) {
                delegate = monthViewpager.delegate;
                delegate.indexCalendar = delegate.selectedCalendar;
            }
        }

        monthViewpager.delegate.updateSelectCalendarScheme();
        // isUsingScrollToCalendar is cleared at the end, so it suppresses the day callback for one page change only.
        if (!monthViewpager.isUsingScrollToCalendar && monthViewpager.delegate.selectMode == 0) {
            com.haibin.calendarview.a_2 current = monthViewpager.delegate;
            DaySelectListener dayListener = current.calendarSelectListener;
            if (dayListener != null) {
                CalendarInfo selected = current.selectedCalendar;
                ((RecordCalendarActivity) dayListener).showDayInfo(selected);
            }
        }

        // Month views are found by a tag equal to their page position.
        BaseMonthView monthView = (BaseMonthView) monthViewpager.findViewWithTag(position);
        if (monthView != null) {
            CalendarInfo indexCalendar = monthViewpager.delegate.indexCalendar;
            // The index is -1 when indexCalendar is not on this page; the layout is then left alone.
            int index = monthView.items.indexOf(indexCalendar);
            if (monthViewpager.delegate.selectMode == 0) {
                // In single-select mode, currentItem is set even when index is -1.
                monthView.currentItem = index;
            }

            if (index >= 0) {
                CalendarLayout calendarLayout = monthViewpager.parentLayout;
                if (calendarLayout != null) {
                    calendarLayout.updateSelectPosition(index);
                }
            }

            monthView.invalidate();
        }

        // Runs for every select mode, so the week pager tracks the final indexCalendar.
        monthViewpager.weekPager.updateSelected(monthViewpager.delegate.indexCalendar);
        monthViewpager.a(targetCalendar.year, targetCalendar.month);
        monthViewpager.isUsingScrollToCalendar = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}

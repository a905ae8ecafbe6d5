/*
 * Supplies pages for three calendar pagers from one class: type 0 serves month pages, type 1 week
 * pages, and any other value year pages. Each method switches on type and casts pager to the
 * matching pager class, so type must agree with the pager passed in. Page counts come from fields
 * on those pagers. Month and week pages are created by reflection from the view class in the
 * pager's delegate, tagged with their position and given the delegate's selected calendar. Year
 * pages are YearRecyclerView lists filled with one entry per month.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.MonthViewPager;
import com.haibin.calendarview.WeekViewPager;
import com.haibin.calendarview.YearRecyclerView;
import com.haibin.calendarview.YearViewPager;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarPagerAdapter extends PagerAdapter {
    public final int type;
    public final ViewPager pager;

    public CalendarPagerAdapter(ViewPager pager, int type) {
        this.type = type;
        this.pager = pager;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object target) {
        // Month and week pages can be null when reflection failed in instantiateItem, so those
        // cases check before removing, while year pages are removed directly.
        switch(this.type) {
            case 0:
                BaseView monthView = (BaseView)target;
                if (monthView != null) {
                    container.removeView(monthView);
                }
                break;
            case 1:
                BaseWeekView weekView = (BaseWeekView)target;
                if (weekView != null) {
                    container.removeView(weekView);
                }
                break;
            default:
                container.removeView((View)target);
        }

    }

    @Override
    public final int getCount() {
        switch(this.type) {
            case 0:
                return ((MonthViewPager)this.pager).monthCount;
            case 1:
                return ((WeekViewPager)this.pager).weekCount;
            default:
                return ((YearViewPager)this.pager).yearCount;
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        switch(this.type) {
            case 0:
                // When the pager's flag b is set, -2 is returned for every page in place of the
                // superclass result; year pages use the superclass result.
                return !((MonthViewPager)this.pager).b ? super.getItemPosition(object) : -2;
            case 1:
                return !((WeekViewPager)this.pager).b ? super.getItemPosition(object) : -2;
            default: {
                int ignored = YearViewPager.e;
                return super.getItemPosition(object);
            }
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ViewPager pager;
        switch(this.type) {
            case 0: {
                pager = this.pager;
                com.haibin.calendarview.a_2 calendar = ((MonthViewPager)pager).delegate;
                BaseMonthView baseMonthView = null;
                // A zero-based month count is split into a year and a month from 1 to 12. For
                // example, with minYearMonth = 3 and minYear = 2000, position 0 gives i = 2, which is 2000 month 3.
                // Position 10 gives i = 12, which is 2001 month 1.
                int i = calendar.minYearMonth + position - 1;
                int y = i / 12 + calendar.minYear;
                int m = i % 12 + 1;
                Class mClass = calendar.monthViewClass;

                BaseMonthView monthView;
                try {
                    // The view class needs a public constructor taking a Context; if creation
                    // fails, the error is printed and null is returned, and nothing is added to
                    // the container.
                    monthView = (BaseMonthView)mClass.getConstructor(Context.class).newInstance(((MonthViewPager)pager).getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    monthView = baseMonthView;
                    return monthView;
                }

                // Parent links and the delegate are set, and year and month are assigned, before
                // initCalendar runs. C is then built from that year and month, the item height,
                // and the delegate's week start and show mode.
                monthView.monthViewPager = (MonthViewPager)pager;
                monthView.parentLayout = ((MonthViewPager)pager).parentLayout;
                monthView.setup(((MonthViewPager)pager).delegate);
                monthView.setTag(position);
                monthView.year = y;
                monthView.month = m;
                monthView.initCalendar();
                monthView.C = CalendarHelper.buildMonthCalendars(y, m, monthView.itemHeight, monthView.delegate.weekStart, monthView.delegate.monthViewShowMode);
                monthView.setSelectedCalendar(((MonthViewPager)pager).delegate.selectedCalendar);
                container.addView(monthView);
                return monthView;
            }
            case 1: {
                pager = this.pager;
                WeekViewPager weekPager = (WeekViewPager)pager;
                // buildWeekInfo receives the delegate's minimum year, month and day with a
                // one-based week index, so position 0 asks for week 1.
                CalendarInfo weekStart = CalendarHelper.buildWeekInfo(weekPager.delegate.minYear, weekPager.delegate.minYearMonth, weekPager.delegate.minYearDay, position + 1, weekPager.delegate.weekStart);
                BaseWeekView week;
                try {
                    week = (BaseWeekView)weekPager.delegate.weekViewClass.getConstructor(Context.class).newInstance(weekPager.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    week = null;
                    return week;
                }
                week.parentLayout = weekPager.parentLayout;
                // setup runs twice, first with the delegate and then with this week's
                // CalendarInfo.
                week.setup(weekPager.delegate);
                week.setup(weekStart);
                week.setTag(position);
                week.setSelectedCalendar(weekPager.delegate.selectedCalendar);
                container.addView(week);
                return week;
            }
            default:

                pager = this.pager;
                YearViewPager yearPager = (YearViewPager)pager;
                YearRecyclerView yearView = new YearRecyclerView(yearPager.getContext());
                container.addView(yearView);
                yearView.setup(yearPager.delegate);
                yearView.setOnMonthSelectedListener(yearPager.d);
                // Year pages are offset from the minimum year, so with minYear 2000, position 5
                // shows 2005.
                int year = position + yearPager.delegate.minYear;
                Calendar cal = Calendar.getInstance();

                // Adds twelve RangeInfo entries, where rangeStart holds the month number 1 to 12
                // and rangeEnd holds the year, after calling addYearScheme for that month.
                for(int i = 1; i <= 12; ++i) {
                    cal.set(year, i - 1, 1);
                    RangeInfo month = new RangeInfo();
                    CalendarHelper.addYearScheme(year, i, yearView.r.b_3);
                    month.rangeStart = i;
                    month.rangeEnd = year;
                    CalendarRangeState adapter = yearView.s;
                    ArrayList items = adapter.items;
                    items.add(month);
                    adapter.notifyItemChanged(items.size());
                }

                return yearView;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Month and week pages are matched with equals, and year pages by identity.
        switch(this.type) {
            case 0:
                return view.equals(object);
            case 1:
                return view.equals(object);
            default:
                return view == object;
        }
    }
}

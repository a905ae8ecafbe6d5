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

/**
 * One adapter for three pagers: type 0 is MonthViewPager, 1 is WeekViewPager, and any other value
 * is YearViewPager. The pager must match its type or the casts fail.
 */
public final class CalendarPagerAdapter extends PagerAdapter {
    public final int type;
    public final ViewPager pager;

    public CalendarPagerAdapter(ViewPager pager, int type) {
        this.type = type;
        this.pager = pager;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object target) {
        switch(this.type) {
            case 0:
                BaseView monthView = (BaseView)target;
                // instantiateItem returns null when the view cannot be constructed, so null is
                // tolerated here.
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
                return ((MonthViewPager)this.pager).c;
            case 1:
                return ((WeekViewPager)this.pager).c;
            default:
                return ((YearViewPager)this.pager).b;
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        switch(this.type) {
            case 0:
                // -2 is POSITION_NONE. While the pager's b field is true, every page is rebuilt on
                // notifyDataSetChanged.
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
                com.haibin.calendarview.a_2 calendar = ((MonthViewPager)pager).d;
                BaseMonthView baseMonthView = null;
                // A zero-based month count is split into a year and a month from 1 to 12. For
                // example, with U = 3 and S = 2000, position 0 gives i = 2, which is 2000 month 3.
                // Position 10 gives i = 12, which is 2001 month 1.
                int i = calendar.U + position - 1;
                int y = i / 12 + calendar.S;
                int m = i % 12 + 1;
                Class mClass = calendar.L;

                BaseMonthView monthView;
                try {
                    // The month view class is created by reflection through its Context
                    // constructor. On failure, null is returned and nothing is added to the
                    // container.
                    monthView = (BaseMonthView)mClass.getConstructor(Context.class).newInstance(((MonthViewPager)pager).getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    monthView = baseMonthView;
                    return monthView;
                }

                monthView.x = (MonthViewPager)pager;
                monthView.o = ((MonthViewPager)pager).h;
                monthView.setup(((MonthViewPager)pager).d);
                monthView.setTag(position);
                monthView.y = y;
                monthView.z = m;
                monthView.f();
                monthView.C = CalendarHelper.buildMonthCalendars(y, m, monthView.q, monthView.b.b_3, monthView.b.c);
                monthView.setSelectedCalendar(((MonthViewPager)pager).d.n0);
                container.addView(monthView);
                return monthView;
            }
            case 1: {
                pager = this.pager;
                WeekViewPager weekPager = (WeekViewPager)pager;
                // Week numbers passed on are 1-based, so position 0 is week 1.
                CalendarInfo weekStart = CalendarHelper.buildWeekInfo(weekPager.d.S, weekPager.d.U, weekPager.d.W, position + 1, weekPager.d.b_3);
                BaseWeekView week;
                try {
                    week = (BaseWeekView)weekPager.d.M.getConstructor(Context.class).newInstance(weekPager.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    week = null;
                    return week;
                }
                week.o = weekPager.e;
                week.setup(weekPager.d);
                week.setup(weekStart);
                week.setTag(position);
                week.setSelectedCalendar(weekPager.d.n0);
                container.addView(week);
                return week;
            }
            default:

                pager = this.pager;
                YearViewPager yearPager = (YearViewPager)pager;
                YearRecyclerView yearView = new YearRecyclerView(yearPager.getContext());
                container.addView(yearView);
                yearView.setup(yearPager.c);
                yearView.setOnMonthSelectedListener(yearPager.d);
                // Year pages count up from the configured start year, one page per year.
                int year = position + yearPager.c.S;
                Calendar cal = Calendar.getInstance();

                for(int i = 1; i <= 12; ++i) {
                    cal.set(year, i - 1, 1);
                    RangeInfo month = new RangeInfo();
                    CalendarHelper.addYearScheme(year, i, yearView.r.b_3);
                    // Each entry stores the month (1 to 12) in rangeStart and the year in
                    // rangeEnd.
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

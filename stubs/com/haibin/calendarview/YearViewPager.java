// Replacement for the CalendarView library (com.haibin.calendarview, not served): the year view,
// one page per year with its twelve months drawn small; tapping a month opens it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import unnamed.CalendarInfo;

public final class YearViewPager extends ViewPager {
    /** Page count. */
    public int yearCount;
    public a_2 delegate;
    /** Told the year and month of a tapped month. */
    interface MonthSelected {
        void onMonthSelected(int year, int month);
    }

    MonthSelected listener;

    public YearViewPager(Context context) {
        super(context);
    }

    void setup(a_2 delegate, MonthSelected monthSelected) {
        this.delegate = delegate;
        yearCount = delegate.maxYear - delegate.minYear + 1;
        listener = monthSelected;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return yearCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridLayout grid = new GridLayout(getContext());
                grid.setColumnCount(3);
                for (int month = 1; month <= 12; month++) {
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    params.width = 0;
                    params.height = 0;
                    grid.addView(new MonthCell(getContext(), YearViewPager.this.delegate.minYear + position, month), params);
                }
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Schemes changed: the shown months are drawn again. */
    public void updateScheme() {
        for (int index = 0; index < getChildCount(); index++) {
            ViewGroup grid = (ViewGroup) getChildAt(index);
            for (int cell = 0; cell < grid.getChildCount(); cell++) {
                grid.getChildAt(cell).invalidate();
            }
        }
    }

    /** One small month: its name and day numbers, days with a scheme in the scheme colour. */
    private final class MonthCell extends View {
        private final int year, month;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthCell(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            paint.setTextAlign(Paint.Align.CENTER);
            setOnClickListener(v -> listener.onMonthSelected(year, month));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float density = getResources().getDisplayMetrics().density;
            float cellWidth = getWidth() / 7f;
            float rowHeight = (getHeight() - 20 * density) / 6f;
            paint.setTextSize(13 * density);
            paint.setFakeBoldText(true);
            paint.setColor(0xff333333);
            canvas.drawText(month + "月", getWidth() / 2f, 15 * density, paint);
            paint.setFakeBoldText(false);
            paint.setTextSize(Math.min(8 * density, rowHeight * 0.8f));
            List<CalendarInfo> days = CalendarUtil.monthDays(delegate, year, month);
            for (int index = 0; index < days.size(); index++) {
                CalendarInfo day = days.get(index);
                if (!day.currentMonth) {
                    continue;
                }
                boolean hasScheme = day.scheme != null && !day.scheme.isEmpty();
                paint.setColor(hasScheme ? (day.schemeColor != 0 ? day.schemeColor : 0xff13acf0)
                        : day.currentDay ? 0xffe1453d : 0xff666666);
                canvas.drawText(String.valueOf(day.day), (index % 7 + 0.5f) * cellWidth,
                        20 * density + (index / 7 + 0.8f) * rowHeight, paint);
            }
        }
    }
}

// Replacement for the CalendarView library (com.haibin.calendarview, not served): the row of
// weekday names above the days.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int index = 0; index < 7; index++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(12);
            name.setTextColor(0xff666666);
            addView(name, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        onWeekStartChange(java.util.Calendar.SUNDAY);
    }

    /** Names the columns for weeks that start on weekStart (Calendar.SUNDAY ...). */
    public void onWeekStartChange(int weekStart) {
        for (int index = 0; index < 7; index++) {
            ((TextView) getChildAt(index)).setText(NAMES[(weekStart - 1 + index) % 7]);
        }
    }
}

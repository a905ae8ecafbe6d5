// Replacement for the CalendarView library (com.haibin.calendarview, not served): a month page
// drawn cell by cell by its subclass: g the scheme mark, h the selected background, i the text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import unnamed.CalendarInfo;

public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    public abstract void g(Canvas canvas, CalendarInfo calendar, int x, int y);

    public abstract void h(Canvas canvas, int x, int y);

    public abstract void i(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        for (int index = 0; index < p.size(); index++) {
            CalendarInfo day = p.get(index);
            int x = getPaddingLeft() + index % 7 * r;
            int y = index / 7 * q;
            boolean selected = index == w;
            boolean hasScheme = day.scheme != null && !day.scheme.isEmpty();
            if (selected) {
                h(canvas, x, y);
            }
            if (hasScheme) {
                g(canvas, day, x, y);
            }
            i(canvas, day, x, y, hasScheme, selected);
        }
    }
}

// Replacement for the CalendarView library (com.haibin.calendarview, not served): a week row drawn
// cell by cell by its subclass: f the scheme mark, g the selected background, h the text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import unnamed.CalendarInfo;

public abstract class WeekView extends BaseWeekView {

    public WeekView(Context context) {
        super(context);
    }

    public abstract void f(Canvas canvas, CalendarInfo calendar, int x);

    public abstract void g(Canvas canvas, int x);

    public abstract void h(Canvas canvas, CalendarInfo calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        for (int index = 0; index < p.size(); index++) {
            CalendarInfo day = p.get(index);
            int x = getPaddingLeft() + index * r;
            boolean selected = index == w;
            boolean hasScheme = day.scheme != null && !day.scheme.isEmpty();
            if (selected) {
                g(canvas, x);
            }
            if (hasScheme) {
                f(canvas, day, x);
            }
            h(canvas, day, x, hasScheme, selected);
        }
    }
}

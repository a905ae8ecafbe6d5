// Replacement for the CalendarView library (com.haibin.calendarview, not served): a week row drawn
// cell by cell by its subclass: onDrawScheme the scheme mark, onDrawSelected the selected
// background, onDrawText the text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import unnamed.CalendarInfo;

public abstract class WeekView extends BaseWeekView {

    public WeekView(Context context) {
        super(context);
    }

    public abstract void onDrawScheme(Canvas canvas, CalendarInfo calendar, int x);

    public abstract void onDrawSelected(Canvas canvas, int x);

    public abstract void onDrawText(Canvas canvas, CalendarInfo calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        for (int index = 0; index < items.size(); index++) {
            CalendarInfo day = items.get(index);
            int x = getPaddingLeft() + index * itemWidth;
            boolean selected = index == currentItem;
            boolean hasScheme = day.scheme != null && !day.scheme.isEmpty();
            if (selected) {
                onDrawSelected(canvas, x);
            }
            if (hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }
}

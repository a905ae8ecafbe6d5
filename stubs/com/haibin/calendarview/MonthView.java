// Replacement for the CalendarView library (com.haibin.calendarview, not served): a month page
// drawn cell by cell by its subclass: onDrawScheme the scheme mark, onDrawSelected the selected
// background, onDrawText the text.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import unnamed.CalendarInfo;

public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    public abstract void onDrawScheme(Canvas canvas, CalendarInfo calendar, int x, int y);

    public abstract void onDrawSelected(Canvas canvas, int x, int y);

    public abstract void onDrawText(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        for (int index = 0; index < items.size(); index++) {
            CalendarInfo day = items.get(index);
            int x = getPaddingLeft() + index % 7 * itemWidth;
            int y = index / 7 * itemHeight;
            boolean selected = index == currentItem;
            boolean hasScheme = day.scheme != null && !day.scheme.isEmpty();
            if (selected) {
                onDrawSelected(canvas, x, y);
            }
            if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }
}

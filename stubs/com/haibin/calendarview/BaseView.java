// Replacement for the CalendarView library (com.haibin.calendarview, not served): a page of day
// cells (a month or a week): its paints, cell size and baseline, its days and the selected one,
// and the tap that selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarInfo;

public abstract class BaseView extends View {
    public a_2 delegate;
    /** Text of days in the shown month, of other months, small scheme marks. */
    public final Paint curMonthTextPaint = textPaint(0xff333333), otherMonthTextPaint = textPaint(0xffcccccc), schemeMarkPaint = textPaint(0xff3adbba);
    /** Selected cell background, scheme text, selected text, today's text. */
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG), schemeTextPaint = textPaint(0xff333333), selectTextPaint = textPaint(Color.WHITE), curDayTextPaint = textPaint(0xffe1453d);
    public CalendarLayout parentLayout;
    public List<CalendarInfo> items = new ArrayList<>();
    /** Cell height and width; text baseline from a cell's top. */
    public int itemHeight, itemWidth;
    public float itemTextBaseLine;
    /** Index of the selected day in items, -1 for none. */
    public int currentItem = -1;
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        selectedPaint.setColor(0xff13acf0);
        selectedPaint.setStyle(Paint.Style.FILL);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        return paint;
    }

    public void setup(a_2 delegate) {
        this.delegate = delegate;
        itemHeight = delegate.itemHeight;
        Paint.FontMetrics metrics = curMonthTextPaint.getFontMetrics();
        itemTextBaseLine = itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    public void setSelectedCalendar(CalendarInfo day) {
        currentItem = items.indexOf(day);
    }

    /** Whether a day is inside the calendar's range. */
    public boolean isInRange(CalendarInfo day) {
        return delegate != null && CalendarUtil.isInRange(day, delegate);
    }

    /** Takes the days' schemes from the scheme map again and redraws. */
    public void updateScheme() {
        for (CalendarInfo day : items) {
            delegate.updateCalendarScheme(day);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        itemWidth = (width - getPaddingLeft() - getPaddingRight()) / 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop && itemWidth > 0 && itemHeight > 0) {
                    int column = Math.min(6, Math.max(0, (int) (downX - getPaddingLeft()) / itemWidth));
                    int index = (int) downY / itemHeight * 7 + column;
                    if (index >= 0 && index < items.size() && isInRange(items.get(index))) {
                        currentItem = index;
                        onDayClicked(items.get(index));
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A tap chose a day of this page (already the selected index currentItem). */
    protected abstract void onDayClicked(CalendarInfo day);
}

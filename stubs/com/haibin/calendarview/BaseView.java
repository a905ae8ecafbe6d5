// Replacement for the CalendarView library (com.haibin.calendarview, not served): a page of day
// cells (a month or a week): its paints, cell size and baseline, its days and the selected one,
// and the tap that selects a day. Fields keep the short names the app's day renderers use.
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
    public a_2 b;
    /** Text of days in the shown month, of other months, small scheme marks. */
    public final Paint c = textPaint(0xff333333), d = textPaint(0xffcccccc), e = textPaint(0xff3adbba);
    /** Selected cell background, scheme text, selected text, today's text. */
    public final Paint j = new Paint(Paint.ANTI_ALIAS_FLAG), k = textPaint(0xff333333), l = textPaint(Color.WHITE), m = textPaint(0xffe1453d);
    public CalendarLayout o;
    public List<CalendarInfo> p = new ArrayList<>();
    /** Cell height and width; text baseline from a cell's top. */
    public int q, r;
    public float s;
    /** Index of the selected day in p, -1 for none. */
    public int w = -1;
    private float downX, downY;

    public BaseView(Context context) {
        super(context);
        j.setColor(0xff13acf0);
        j.setStyle(Paint.Style.FILL);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        return paint;
    }

    public void setup(a_2 delegate) {
        b = delegate;
        q = delegate.itemHeight;
        Paint.FontMetrics metrics = c.getFontMetrics();
        s = q / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    public void setSelectedCalendar(CalendarInfo day) {
        w = p.indexOf(day);
    }

    /** Whether a day is inside the calendar's range. */
    public boolean b(CalendarInfo day) {
        return b != null && CalendarUtil.isInRange(day, b);
    }

    /** Takes the days' schemes from the scheme map again and redraws. */
    public void updateScheme() {
        for (CalendarInfo day : p) {
            b.a(day);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        r = (width - getPaddingLeft() - getPaddingRight()) / 7;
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
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop && r > 0 && q > 0) {
                    int column = Math.min(6, Math.max(0, (int) (downX - getPaddingLeft()) / r));
                    int index = (int) downY / q * 7 + column;
                    if (index >= 0 && index < p.size() && b(p.get(index))) {
                        w = index;
                        onDayClicked(p.get(index));
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A tap chose a day of this page (already the selected index w). */
    protected abstract void onDayClicked(CalendarInfo day);
}

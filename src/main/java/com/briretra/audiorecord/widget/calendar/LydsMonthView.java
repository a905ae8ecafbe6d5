package com.briretra.audiorecord.widget.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.MonthView;
import com.briretra.audiorecord.R;

import unnamed.CalendarInfo;
import unnamed.MiscUtils3;

/**
 * Month cell renderer. The Paint objects are shared across cells, so each branch sets the sizes
 * and colors it needs instead of relying on what the previous cell left.
 */
public class LydsMonthView extends MonthView {


    public final int padding;
    public final int smallGap;
    public final Paint textPaint=new Paint();
    public final Paint circlePaint=new Paint();
    public float circleRadius;
    public final float textBaseline;

    public LydsMonthView(Context context) {
        super(context);
        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(ContextCompat.getColor(context,R.color.color_white));
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        //课程圆点画笔
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(0xff13acf0);
        circlePaint.setFakeBoldText(true);
        circleRadius = dpToPx(getContext(), 7);

        padding = dpToPx(getContext(), 4);
        smallGap =  dpToPx(getContext(), 1);

        // The baseline is fixed once from circlePaint's font metrics, so changing circlePaint's
        // text size later does not move the day number.
        Paint.FontMetrics fontMetrics = circlePaint.getFontMetrics();
        float offsetY = circleRadius-fontMetrics.descent;
        textBaseline = MiscUtils3.linearScale(fontMetrics.bottom,fontMetrics.top,2f,offsetY)+ dpToPx(getContext(), 1);

        // BlurMaskFilter is not drawn under hardware acceleration, so this view uses a software
        // layer to show the glow on the circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE,circlePaint);
        circlePaint.setMaskFilter(new BlurMaskFilter(25,BlurMaskFilter.Blur.SOLID));

    }

    /**
     * Rounds to the nearest pixel. For example, 7dp at density 2.75 is 19.25 + 0.5 = 19.75, which
     * truncates to 19.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public final void g(Canvas canvas, CalendarInfo calendar, int x, int y) {
        // A scheme longer than 6 characters, or exactly "+", gets the small dot drawn in i instead
        // of this circle. A null scheme throws here.
        String text = calendar.scheme;
        if (text.length()>6||"+".equals(text)){
            return;
        }
        int courseColor = calendar.schemeColor;
        circlePaint.setColor(courseColor);
        float radius =  dpToPx(getContext(),7);
        // This is reset to 7dp because i may have left circleRadius at 2dp, and the x position
        // below depends on it.
        circleRadius = radius;
        canvas.drawCircle(x + r -padding- circleRadius/2,padding+y+radius,radius,circlePaint);
        // textPaint keeps the default left alignment, so half the measured width is subtracted to
        // center the number on the circle.
        canvas.drawText(String.valueOf(calendar.day), x + r -padding- circleRadius/2-textPaint.measureText(String.valueOf(calendar.day))/2, padding+ textBaseline +y+smallGap, textPaint);
    }

    @Override
    public final void h(Canvas canvas, int x, int y) {
        j.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(
                x+padding,
                y+padding,
                x + r -padding,
                y + q-padding,
                dpToPx(getContext(), 3),
                dpToPx(getContext(), 3),
                j
        );
    }

    @Override
    public final void i(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // For the paints below, today always uses m. Otherwise a current-month day that passes b
        // uses k or c, and any other day uses d.
        final int cx = x + r / 2;
        int cy = y - q / 6;
        boolean isInRange = b(calendar);

        if (isSelected) {
            float txsize = dpToPx(getContext(), 14);
            // This is set on every call because the scheme branch below lowers l to 11dp.
            l.setTextSize(txsize);
            l.setColor(Color.parseColor("#ffffff"));

            if (hasScheme) {
                String content = calendar.scheme;
                if (content.length() > 6 || "+".equals(content)) {
                    circleRadius = dpToPx(getContext(), 2);
                    canvas.drawText(String.valueOf(calendar.day), cx, cy + s, l);
                    l.setColor(Color.parseColor("#ffffff"));
                    canvas.drawCircle(cx, y + q / 10 + s, circleRadius, l);
                }else{
                    l.setTextSize(dpToPx(getContext(), 11));
                    // A scheme of 4 to 6 characters is split, with the first 3 on the upper line
                    // and the rest on the lower line.
                    if (content.length() > 3) {
                        canvas.drawText(content.substring(0,3), cx, cy+ s, l);
                        canvas.drawText(content.substring(3), cx, y + q / 10 + s, l);
                    } else {
                        canvas.drawText(calendar.scheme, cx, cy + s, l);
                    }
                }
            } else {
                canvas.drawText(String.valueOf(calendar.day), cx, cy + s, l);
            }

        } else if (hasScheme) {
            m.setTextSize(dpToPx(getContext(), 11));
            d.setTextSize(dpToPx(getContext(), 11));

            float txsize = dpToPx(getContext(), 11);
            k.setTextSize(txsize);

            String content = calendar.scheme;
            if (content.length() > 6 || "+".equals(content)) {
                m.setTextSize(dpToPx(getContext(), 14));
                k.setTextSize(dpToPx(getContext(), 14));
                d.setTextSize(dpToPx(getContext(), 14));

                float tSize = dpToPx(getContext(), 14);
                e.setTextSize(tSize);
                e.setColor(Color.parseColor("#3ADBBA"));
                e.setFakeBoldText(true);

                circleRadius = dpToPx(getContext(), 2);
                canvas.drawText(String.valueOf(calendar.day), cx, cy + s, calendar.currentDay ? m : (calendar.currentMonth && isInRange ? k : d));
                canvas.drawCircle(cx, y + q / 10 + s, circleRadius, e);
            }else if (content.length() > 3) {
                canvas.drawText(content.substring(0,3), cx, cy + s, calendar.currentDay ? m : (calendar.currentMonth && isInRange ? k : d));
                canvas.drawText(content.substring(3), cx, y + q / 10 + s, calendar.currentDay ? m : (calendar.currentMonth && isInRange ? k : d));
            } else {
                canvas.drawText(calendar.scheme, cx, cy + s, calendar.currentDay ? m : (calendar.currentMonth && isInRange ? k : d));
            }

        } else {
            m.setTextSize(dpToPx(getContext(), 14));

            float txsize = dpToPx(getContext(), 14);
            c.setTextSize(txsize);

            d.setTextSize(dpToPx(getContext(), 14));
            canvas.drawText(String.valueOf(calendar.day), cx, cy + s, calendar.currentDay ? m : (calendar.currentMonth && isInRange ? c : d));
        }
    }


}

/*
 * Draws each day cell of a month grid for the com.haibin.calendarview library. onDrawSelected
 * fills a rounded rectangle, onDrawScheme paints a circle in the day's scheme color with the day
 * number near the top-right corner, and onDrawText writes either the day number or the scheme
 * text. The scheme string picks the layout: over 6 characters or exactly "+" gives the day number
 * over a small dot, 4 to 6 characters split onto two lines, and shorter schemes show as they are.
 * onDrawScheme and onDrawText share circleRadius, and onDrawText resizes the inherited text paints
 * on every call.
 */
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

public class LydsMonthView extends MonthView {


    /**
     * A 4dp inset from the cell edges, converted once from the display density, used for the
     * selection rectangle and to place the scheme circle.
     */
    public final int padding;
    public final int smallGap;
    public final Paint textPaint=new Paint();
    public final Paint circlePaint=new Paint();
    /**
     * Not constant: onDrawText sets it to 2dp for the small dot, and onDrawScheme sets it back to
     * 7dp.
     */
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
        // This is only a starting value, because onDrawScheme replaces it with
        // calendar.schemeColor before every circle.
        circlePaint.setColor(0xff13acf0);
        circlePaint.setFakeBoldText(true);
        circleRadius = dpToPx(getContext(), 7);

        padding = dpToPx(getContext(), 4);
        smallGap =  dpToPx(getContext(), 1);

        // The baseline uses circlePaint's font metrics at its default text size. It is scaled by
        // MiscUtils3.linearScale with the 7dp radius minus the descent, and then 1dp is added.
        // onDrawScheme adds padding, y and smallGap to place the day number inside the circle.
        Paint.FontMetrics fontMetrics = circlePaint.getFontMetrics();
        float offsetY = circleRadius-fontMetrics.descent;
        textBaseline = MiscUtils3.linearScale(fontMetrics.bottom,fontMetrics.top,2f,offsetY)+ dpToPx(getContext(), 1);

        // BlurMaskFilter is not drawn under hardware acceleration, which is why the view uses a
        // software layer. SOLID keeps the circle filled and blurs outside its edge with radius 25.
        setLayerType(View.LAYER_TYPE_SOFTWARE,circlePaint);
        circlePaint.setMaskFilter(new BlurMaskFilter(25,BlurMaskFilter.Blur.SOLID));

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 7dp gives 10.5
     * + 0.5 = 11.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    @Override
    public final void onDrawScheme(Canvas canvas, CalendarInfo calendar, int x, int y) {
        // A scheme longer than 6 characters, or exactly "+", gets the small dot drawn in onDrawText instead
        // of this circle. A null scheme throws here.
        String text = calendar.scheme;
        if (text.length()>6||"+".equals(text)){
            return;
        }
        int courseColor = calendar.schemeColor;
        circlePaint.setColor(courseColor);
        float radius =  dpToPx(getContext(),7);
        // This is reset to 7dp because onDrawText may have left circleRadius at 2dp, and the x position
        // below depends on it.
        circleRadius = radius;
        // The circle's top touches the padded top edge, and its center sits half a radius inside
        // the padded right edge. For example, with itemWidth 100, padding 8 and radius 14, the
        // center is at (x + 85, y + 22).
        canvas.drawCircle(x + itemWidth -padding- circleRadius/2,padding+y+radius,radius,circlePaint);
        // textPaint is left-aligned, so subtracting half the measured width centers the day number
        // on the circle.
        canvas.drawText(String.valueOf(calendar.day), x + itemWidth -padding- circleRadius/2-textPaint.measureText(String.valueOf(calendar.day))/2, padding+ textBaseline +y+smallGap, textPaint);
    }

    @Override
    public final void onDrawSelected(Canvas canvas, int x, int y) {
        // selectedPaint comes from the base class. Its style is forced to FILL on each call, and
        // the rectangle is inset by padding with 3dp corners.
        selectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(
                x+padding,
                y+padding,
                x + itemWidth -padding,
                y + itemHeight-padding,
                dpToPx(getContext(), 3),
                dpToPx(getContext(), 3),
                selectedPaint
        );
    }

    @Override
    public final void onDrawText(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // For the paints below, today always uses curDayTextPaint. Otherwise a current-month day that passes isInRange
        // uses schemeTextPaint or curMonthTextPaint, and any other day uses otherMonthTextPaint.
        final int cx = x + itemWidth / 2;
        // The first line sits a sixth of the cell height above itemTextBaseLine, and a second line
        // or the dot sits a tenth below it. For itemHeight 120 the offsets are y - 20 and y + 12,
        // which puts them 32px apart.
        int cy = y - itemHeight / 6;
        boolean isInRange = isInRange(calendar);

        if (isSelected) {
            float txsize = dpToPx(getContext(), 14);
            // This is set on every call because the scheme branch below lowers selectTextPaint to 11dp.
            selectTextPaint.setTextSize(txsize);
            selectTextPaint.setColor(Color.parseColor("#ffffff"));

            if (hasScheme) {
                String content = calendar.scheme;
                if (content.length() > 6 || "+".equals(content)) {
                    circleRadius = dpToPx(getContext(), 2);
                    canvas.drawText(String.valueOf(calendar.day), cx, cy + itemTextBaseLine, selectTextPaint);
                    selectTextPaint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawCircle(cx, y + itemHeight / 10 + itemTextBaseLine, circleRadius, selectTextPaint);
                }else{
                    selectTextPaint.setTextSize(dpToPx(getContext(), 11));
                    // Schemes of 4 to 6 characters are split at index 3, so "abcde" shows "abc"
                    // above "de".
                    if (content.length() > 3) {
                        canvas.drawText(content.substring(0,3), cx, cy+ itemTextBaseLine, selectTextPaint);
                        canvas.drawText(content.substring(3), cx, y + itemHeight / 10 + itemTextBaseLine, selectTextPaint);
                    } else {
                        canvas.drawText(calendar.scheme, cx, cy + itemTextBaseLine, selectTextPaint);
                    }
                }
            } else {
                canvas.drawText(String.valueOf(calendar.day), cx, cy + itemTextBaseLine, selectTextPaint);
            }

        } else if (hasScheme) {
            // Scheme text is drawn at 11dp. The dot case below raises these paints to 14dp because
            // it shows the day number instead of the scheme.
            curDayTextPaint.setTextSize(dpToPx(getContext(), 11));
            otherMonthTextPaint.setTextSize(dpToPx(getContext(), 11));

            float txsize = dpToPx(getContext(), 11);
            schemeTextPaint.setTextSize(txsize);

            String content = calendar.scheme;
            if (content.length() > 6 || "+".equals(content)) {
                curDayTextPaint.setTextSize(dpToPx(getContext(), 14));
                schemeTextPaint.setTextSize(dpToPx(getContext(), 14));
                otherMonthTextPaint.setTextSize(dpToPx(getContext(), 14));

                float tSize = dpToPx(getContext(), 14);
                // The dot is drawn with schemeMarkPaint, which is recolored and made bold on each
                // call.
                schemeMarkPaint.setTextSize(tSize);
                schemeMarkPaint.setColor(Color.parseColor("#3ADBBA"));
                schemeMarkPaint.setFakeBoldText(true);

                circleRadius = dpToPx(getContext(), 2);
                canvas.drawText(String.valueOf(calendar.day), cx, cy + itemTextBaseLine, calendar.currentDay ? curDayTextPaint : (calendar.currentMonth && isInRange ? schemeTextPaint : otherMonthTextPaint));
                canvas.drawCircle(cx, y + itemHeight / 10 + itemTextBaseLine, circleRadius, schemeMarkPaint);
            }else if (content.length() > 3) {
                canvas.drawText(content.substring(0,3), cx, cy + itemTextBaseLine, calendar.currentDay ? curDayTextPaint : (calendar.currentMonth && isInRange ? schemeTextPaint : otherMonthTextPaint));
                canvas.drawText(content.substring(3), cx, y + itemHeight / 10 + itemTextBaseLine, calendar.currentDay ? curDayTextPaint : (calendar.currentMonth && isInRange ? schemeTextPaint : otherMonthTextPaint));
            } else {
                canvas.drawText(calendar.scheme, cx, cy + itemTextBaseLine, calendar.currentDay ? curDayTextPaint : (calendar.currentMonth && isInRange ? schemeTextPaint : otherMonthTextPaint));
            }

        } else {
            // Plain days go back to 14dp, because the scheme branch may have left curDayTextPaint
            // and otherMonthTextPaint at 11dp.
            curDayTextPaint.setTextSize(dpToPx(getContext(), 14));

            float txsize = dpToPx(getContext(), 14);
            curMonthTextPaint.setTextSize(txsize);

            otherMonthTextPaint.setTextSize(dpToPx(getContext(), 14));
            canvas.drawText(String.valueOf(calendar.day), cx, cy + itemTextBaseLine, calendar.currentDay ? curDayTextPaint : (calendar.currentMonth && isInRange ? curMonthTextPaint : otherMonthTextPaint));
        }
    }


}

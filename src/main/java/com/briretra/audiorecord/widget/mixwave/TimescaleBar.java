/*
 * Draws a horizontal ruler totalTime pixels wide. A baseline runs at tickTopY, a short tick every
 * 40 px, and a longer tick with an m:ss label every 200 px, starting from 0:00 at the left edge.
 * At MixWaveLayout's 40 px per second, each long tick is 5 seconds.
 */
package com.briretra.audiorecord.widget.mixwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.DisplayUtil;

public class TimescaleBar extends View {
    public int tickTopY = 10;
    public int majorTickBottomY = 40;
    public int minorTickBottomY = 30;
    public int textY = 60;
    /**
     * A width in pixels, not a duration. setTotalTime stores it and asks for a redraw.
     */
    public int totalTime = 0;
    public final Paint linePaint;
    public final Paint textPaint;
    /**
     * 40 px is one second; 200 px is five seconds, so one labelled tick comes every five minor
     * ticks.
     */
    public final int minorTickInterval;
    public final int majorTickInterval;


    public TimescaleBar(Context context) {
        this(context, null);
    }

    public TimescaleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimescaleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.minorTickInterval = 40;
        this.majorTickInterval = 200;
        // The field defaults are replaced here with dp values converted to pixels for this
        // display.
        tickTopY = DisplayUtil.dip2px(context, 5);
        minorTickBottomY = DisplayUtil.dip2px(context, 12);
        majorTickBottomY = DisplayUtil.dip2px(context, 16);
        textY = DisplayUtil.dip2px(context, 26);
        //画刻度
        linePaint = new Paint();
        linePaint.setAntiAlias(false);
        linePaint.setColor(ContextCompat.getColor(context, R.color.color_font_B3B3B3));
        //画字体
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_font_B3B3B3));
        textPaint.setTextSize(DisplayUtil.sp2px(context, 9));
    }

    public void setTotalTime(int total) {
        totalTime = total;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int s = 0;

        // Number of labelled ticks that fit. For example, totalTime 1000 gives 5.
        int nm = totalTime / majorTickInterval;
        for (int p = 0; p < totalTime; p++) {
            if (p == 0) {
                canvas.drawLine(p, tickTopY, p, majorTickBottomY, linePaint);
                String m = 0 + "";
                String s2 = 0 + "";
                if (s2.length() == 1) {
                    s2 = "0" + s2;
                }
                String text = m + ":" + s2;
                canvas.drawText(text, p, textY, textPaint);
            }
            // Ticks go at p + 1, so they land on 40, 80 and so on; at multiples of 200 the longer
            // tick draws over the short one.
            if (((p + 1) % minorTickInterval) == 0) {
                canvas.drawLine(p + 1, tickTopY, p + 1, minorTickBottomY, linePaint);
            }
            if (((p + 1) % majorTickInterval) == 0) {
                // p is raised so the long tick and label sit at p + 1, then lowered at the end of
                // the block so the loop's own increment is not doubled.
                p++;
                canvas.drawLine(p, tickTopY, p, majorTickBottomY, linePaint);
                // Each labelled tick adds 5 s. For example, s = 65 gives "1:05".
                s += 5;
                String m = s / 60 + "";
                String s2 = s % 60 + "";
                if (s2.length() == 1) {
                    s2 = 0 + s2;
                }
                String text = m + ":" + s2;
                float tempC = (float) (0.5 * textPaint.measureText(text));
                // For the last labelled tick, if fewer than half the label's width remains to the
                // right edge, the label is drawn so that it ends at the tick instead of being
                // clipped. For example, with totalTime 1000 and s = 25, 1000 - 25 * 40 = 0.
                if (s / 5 == nm
                        && (totalTime - (s) * minorTickInterval) < tempC) {
                    canvas.drawText(text, p - 2 * tempC, textY, textPaint);
                } else {
                    canvas.drawText(text, p - tempC, textY, textPaint);
                }
                p--;
            }

        }
        // The baseline is drawn last, across the full width at tick-top height.
        canvas.drawLine(0, tickTopY, totalTime, tickTopY, linePaint);
    }

}

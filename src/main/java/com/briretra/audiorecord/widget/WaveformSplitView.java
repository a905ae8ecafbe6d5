package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.WaveformListener;

/**
 * The split screen's waveform: the clip waveform with the split points the user set (in pixels at
 * the current zoom level), each drawn as a line.
 */
public class WaveformSplitView extends WaveformCutView {
    private final ArrayList<Integer> cutPoints = new ArrayList<>();
    private final Paint cutPaint = new Paint();
    private WaveformListener splitListener;

    public WaveformSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cutPaint.setColor(Color.rgb(0xFF, 0x9F, 0x1A));
        cutPaint.setStrokeWidth(3);
    }

    public void setListener(WaveformListener listener) {
        splitListener = listener;
    }

    @Override
    protected void onTouchEnded() {
        if (splitListener != null) {
            splitListener.onScrollStop();
        }
    }

    /**
     * Adds a split point; the points are kept in order.
     */
    public void setCutPostion(int position) {
        cutPoints.add(position);
        Collections.sort(cutPoints);
        invalidate();
    }

    public List<Integer> getCutPoint() {
        return new ArrayList<>(cutPoints);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int point : cutPoints) {
            int x = point - offset;
            if (x >= 0 && x < getMeasuredWidth()) {
                canvas.drawLine(x, 0, x, getMeasuredHeight(), cutPaint);
            }
        }
    }
}

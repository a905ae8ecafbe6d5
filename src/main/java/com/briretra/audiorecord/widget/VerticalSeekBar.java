package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** An upright 0-100 bar (100 at the top): dragging sets the value and tells the listener. */
public class VerticalSeekBar extends View {
    public interface OnSlideChangeListener {
        void onSlideChange(int progress);
    }

    private int progress;
    private OnSlideChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(width);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(0xFF3ADBBA);
        valuePaint.setStrokeWidth(width);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            float usable = getHeight() - getPaddingTop() - getPaddingBottom();
            float fromBottom = getHeight() - getPaddingBottom() - event.getY();
            setProgress(usable <= 0 ? 0 : Math.round(fromBottom / usable * 100));
            if (listener != null) {
                listener.onSlideChange(progress);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(x, top, x, bottom, trackPaint);
        canvas.drawLine(x, bottom, x, bottom - (bottom - top) * progress / 100f, valuePaint);
    }
}

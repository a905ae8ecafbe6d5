package com.briretra.audiorecord.widget.noise;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The decibel meter: a 270° dial from 0 to 120 dB whose needle eases to each new reading, with
 * the reading and the elapsed time under it.
 */
public class DashboardView extends View {
    private static final float MAX_DB = 120f;
    public ValueAnimator animator;
    private float shownDb;
    private String timeText = "00:00:000";
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * density);
        arcPaint.setColor(0xFFDDDDDD);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(10 * density);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(0xFF3ADBBA);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    /** Shows a new reading (dB) and the time since the measuring started. */
    public void update(int db, String time) {
        timeText = time;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shownDb, Math.max(0, Math.min(MAX_DB, db)));
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            shownDb = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * pad;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        canvas.drawArc(rect, 135, 270, false, arcPaint);
        canvas.drawArc(rect, 135, 270 * shownDb / MAX_DB, false, valuePaint);
        float cy = rect.centerY();
        canvas.drawText((int) shownDb + " dB", rect.centerX(), cy, textPaint);
        canvas.drawText(timeText, rect.centerX(), cy + textPaint.getTextSize() * 1.5f, textPaint);
    }
}

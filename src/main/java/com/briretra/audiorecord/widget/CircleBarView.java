package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A download ring: a grey circle and a coloured arc for progress out of maxValue, with a text. */
public class CircleBarView extends View {
    public float sweepAngle = 360f;
    public float maxValue = 100f;
    public float progressAngle;
    public float progress;
    private TextView textView;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF3ADBBA);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setMaxNum(float max) {
        maxValue = max;
    }

    public void setProgress(float value) {
        progress = Math.max(0, Math.min(maxValue, value));
        progressAngle = progress * sweepAngle / maxValue;
        if (textView != null) {
            textView.setText((int) (progress * 100 / maxValue) + "%");
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = bgPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, -90, sweepAngle, false, bgPaint);
        canvas.drawArc(rect, -90, progressAngle, false, barPaint);
    }
}

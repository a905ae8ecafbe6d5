package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.Resettable;
import unnamed.SpeedStepListener;

/**
 * The play-speed bar: eleven steps from 0 to 10 (step 5, 1.0x, in the middle), with the speed of
 * each end written under it; the listener hears the step on every change.
 */
public class SpeedSeekBar extends AppCompatSeekBar {
    private SpeedStepListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeedSeekBar(Context context) {
        this(context, null);
    }

    public SpeedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(10);
        setProgress(5);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.setSpeed(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener instanceof Resettable) {
                    ((Resettable) listener).resetState();
                }
            }
        });
    }

    public void setOnSeekBarChangedListener(SpeedStepListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - textPaint.descent();
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("0.5x", getPaddingLeft(), y, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("1.0x", getWidth() / 2f, y, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("2.0x", getWidth() - getPaddingRight(), y, textPaint);
    }
}

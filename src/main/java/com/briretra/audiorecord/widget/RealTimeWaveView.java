package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level bars of the live transcription screen: start() clears them, each addSample adds the
 * newest level on the right, scaled against the loudest level kept.
 */
public class RealTimeWaveView extends View {
    private static final int MAX_SAMPLES = 80;
    private final int[] samples = new int[MAX_SAMPLES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int head;

    public RealTimeWaveView(Context context) {
        this(context, null);
    }

    public RealTimeWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3ADBBA);
    }

    public void start() {
        count = 0;
        head = 0;
        invalidate();
    }

    public void addSample(short sample) {
        samples[head] = Math.abs((int) sample);
        head = (head + 1) % MAX_SAMPLES;
        if (count < MAX_SAMPLES) {
            count++;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = 1;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, samples[i]);
        }
        float barWidth = (float) getWidth() / MAX_SAMPLES;
        float middle = getHeight() / 2f;
        float left = getWidth() - count * barWidth;
        for (int i = 0; i < count; i++) {
            int level = samples[(head - count + i + MAX_SAMPLES) % MAX_SAMPLES];
            // at least one pixel, so silence still shows a line
            float half = Math.max(1f, middle * level / max);
            canvas.drawRect(left + i * barWidth, middle - half, left + (i + 1) * barWidth - 1, middle + half, paint);
        }
    }
}

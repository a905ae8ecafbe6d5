package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The live volume wave of the recording screen: each addVolume adds a bar on the right, taller
 * with the volume (max sets the full height), and older bars scroll off to the left.
 */
public class RecordWaveView extends View {
    public boolean isRecording;
    public final ArrayList<Short> volumes = new ArrayList<>();
    private short max = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(0xFF3ADBBA);
        paint.setStrokeWidth(barWidth * 0.6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(short max) {
        this.max = max <= 0 ? 1 : max;
    }

    public void startDraw() {
        isRecording = true;
        invalidate();
    }

    public void addVolume(short volume) {
        synchronized (volumes) {
            volumes.add(volume);
            int capacity = (int) (getWidth() / barWidth) + 1;
            while (capacity > 1 && volumes.size() > capacity) {
                volumes.remove(0);
            }
        }
        if (isRecording) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float x = getWidth() - barWidth / 2;
        synchronized (volumes) {
            for (int i = volumes.size() - 1; i >= 0 && x > 0; i--) {
                float half = Math.max(1f, Math.min(1f, volumes.get(i) / (float) max) * mid);
                canvas.drawLine(x, mid - half, x, mid + half, paint);
                x -= barWidth;
            }
        }
    }
}

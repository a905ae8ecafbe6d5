package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.MessageDispatcher;

/**
 * The small wave of a music row: while drawing is set it shows the samples given by addWaveData
 * (scrolling); while it waits for them it shows moving random bars (addAmplitude, fed by its
 * handler every 100 ms).
 */
public class LoadingWaveView extends View {
    public boolean drawing;
    public final ArrayList<Short> waveDatas = new ArrayList<>();
    private final ArrayList<Short> amplitudes = new ArrayList<>();
    private final Handler handler = new Handler(new MessageDispatcher(this, 13));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!drawing) {
                handler.sendEmptyMessage(0);
            }
            handler.postDelayed(this, 100);
        }
    };

    public LoadingWaveView(Context context) {
        this(context, null);
    }

    public LoadingWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = 2 * getResources().getDisplayMetrics().density;
        paint.setColor(0xFF3ADBBA);
        paint.setStrokeWidth(barWidth * 0.6f);
    }

    private void append(ArrayList<Short> list, short value) {
        list.add(value);
        int capacity = (int) (getWidth() / barWidth) + 1;
        while (capacity > 1 && list.size() > capacity) {
            list.remove(0);
        }
    }

    public void addWaveData(short data) {
        append(waveDatas, data);
        postInvalidate();
    }

    public void addAmplitude(short amplitude) {
        append(amplitudes, amplitude);
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ArrayList<Short> data = drawing ? waveDatas : amplitudes;
        float mid = getHeight() / 2f;
        float max = 1;
        for (short v : data) {
            max = Math.max(max, Math.abs(v));
        }
        float x = getWidth() - barWidth / 2;
        for (int i = data.size() - 1; i >= 0 && x > 0; i--) {
            float half = Math.max(1f, Math.abs(data.get(i)) / max * mid);
            canvas.drawLine(x, mid - half, x, mid + half, paint);
            x -= barWidth;
        }
    }
}

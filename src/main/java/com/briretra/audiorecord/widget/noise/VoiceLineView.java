package com.briretra.audiorecord.widget.noise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A sine line whose height follows the last volume (dB) set, moving while it is shown. */
public class VoiceLineView extends View {
    private int volume;
    private float phase;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF3ADBBA);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(120, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amplitude = mid * volume / 120f;
        path.reset();
        path.moveTo(0, mid);
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, (float) (mid + amplitude * Math.sin(x / 30.0 + phase)));
        }
        canvas.drawPath(path, paint);
        phase += 0.3f;
        if (volume > 0) {
            postInvalidateDelayed(50);
        }
    }
}

package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.WaveRenderThread;

/**
 * The surface the live recording wave is drawn on (by AudioWaveCanvas). markerSize (line_off) is
 * the height kept above and below the wave for the position marker; when the surface appears its
 * empty state (markers and centre line) is drawn.
 */
public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public int markerSize = 40;

    public WaveSurfaceView(Context context) {
        this(context, null);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public int getLine_off() {
        return markerSize;
    }

    public void setLine_off(int lineOff) {
        markerSize = lineOff;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        new WaveRenderThread(this, this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;

import unnamed.WaveformCutListener;

/**
 * The clip screen's waveform: the frame gains of a decoded sound file at four zoom levels (2, 1,
 * 1/2 and 1/4 pixels per frame), drawn from offset, with the selection (selectionStart to
 * selectionEnd, in pixels) and the playback line marked. drawCache holds the line heights of the
 * current zoom level and is rebuilt on the next draw after it is set to null.
 */
public class WaveformCutView extends View {
    public static final double[] ZOOM_FACTORS = {2.0, 1.0, 0.5, 0.25};
    public SoundFile loadedSoundFile;
    public int sampleRate;
    public int samplesPerFrame;
    public int[] lenByZoomLevel;
    public double[] zoomFactorByZoomLevel;
    public double[][] valuesByZoomLevel;
    public int zoomLevel;
    public int[] drawCache;
    public int offset;
    public int selectionStart;
    public int selectionEnd;
    public int playbackPos = -1;
    public boolean initialized;
    public WaveformCutListener listener;
    protected final Paint selectedPaint = new Paint();
    protected final Paint unselectedPaint = new Paint();
    protected final Paint playbackPaint = new Paint();

    public WaveformCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.rgb(0x3D, 0x7B, 0xF7));
        unselectedPaint.setColor(Color.rgb(0xB0, 0xB8, 0xC4));
        playbackPaint.setColor(Color.rgb(0xF5, 0x4A, 0x45));
        playbackPaint.setStrokeWidth(2);
    }

    public void setListener(WaveformCutListener listener) {
        this.listener = listener;
    }

    /**
     * Computes the wave of every zoom level from the file's frame gains (each averaged with its
     * neighbours, then scaled so the loudest reaches 1) and starts at the given zoom level.
     */
    public void setSoundFile(SoundFile soundFile, int zoomLevel) {
        loadedSoundFile = soundFile;
        sampleRate = soundFile.getSampleRate();
        samplesPerFrame = soundFile.getSamplesPerFrame();
        int frames = soundFile.getNumFrames();
        int[] gains = soundFile.getFrameGains();
        double[] smoothed = new double[frames];
        double max = 1.0;
        for (int i = 0; i < frames; i++) {
            int from = Math.max(0, i - 1);
            int to = Math.min(frames - 1, i + 1);
            double sum = 0;
            for (int j = from; j <= to; j++) {
                sum += gains[j];
            }
            smoothed[i] = sum / (to - from + 1);
            max = Math.max(max, smoothed[i]);
        }
        int levels = ZOOM_FACTORS.length;
        zoomFactorByZoomLevel = ZOOM_FACTORS.clone();
        lenByZoomLevel = new int[levels];
        valuesByZoomLevel = new double[levels][];
        for (int level = 0; level < levels; level++) {
            double factor = ZOOM_FACTORS[level];
            int len = (int) Math.ceil(frames * factor);
            double[] values = new double[len];
            for (int i = 0; i < len; i++) {
                int frame = Math.min(frames - 1, (int) (i / factor));
                values[i] = frames == 0 ? 0 : smoothed[frame] / max;
            }
            lenByZoomLevel[level] = len;
            valuesByZoomLevel[level] = values;
        }
        this.zoomLevel = Math.max(0, Math.min(levels - 1, zoomLevel));
        drawCache = null;
        initialized = true;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public double pixelsToSeconds(int pixels) {
        double zoomFactor = zoomFactorByZoomLevel[zoomLevel];
        return (pixels * (double) samplesPerFrame) / (sampleRate * zoomFactor);
    }

    public int pixelsToMillisecs(int pixels) {
        double zoomFactor = zoomFactorByZoomLevel[zoomLevel];
        return (int) ((pixels * (1000.0 * samplesPerFrame)) / (sampleRate * zoomFactor) + 0.5);
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouchEnded();
        }
        return true;
    }

    protected void onTouchEnded() {
        if (listener != null) {
            listener.onDragStopped();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            return;
        }
        int height = getMeasuredHeight();
        int center = height / 2;
        if (drawCache == null) {
            double[] values = valuesByZoomLevel[zoomLevel];
            drawCache = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                drawCache[i] = (int) (values[i] * (center - 1));
            }
        }
        int width = getMeasuredWidth();
        for (int x = 0; x < width; x++) {
            int index = offset + x;
            if (index < 0 || index >= drawCache.length) {
                continue;
            }
            Paint paint = index >= selectionStart && index < selectionEnd ? selectedPaint : unselectedPaint;
            canvas.drawLine(x, center - drawCache[index], x, center + 1 + drawCache[index], paint);
            if (index == playbackPos) {
                canvas.drawLine(x, 0, x, height, playbackPaint);
            }
        }
    }
}

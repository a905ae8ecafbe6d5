package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.MarkerListener;

/**
 * A start, end or insert marker over a waveform. It tells its listener when it is touched, dragged
 * (raw screen x) and let go, when it gains focus, and when the left/right keys step it (by a step
 * that grows while the key is held). Without an image it draws a plain handle.
 */
public class MarkerView extends AppCompatImageView {
    private MarkerListener listener;
    private int keyRepeats;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        handlePaint.setColor(Color.rgb(0x3D, 0x7B, 0xF7));
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                listener.onZoomChanged(event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onMarkerPositionChanged(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onMarkerDragged(this, event.getRawX());
                break;
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.onMarkerTouchEnd(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyRepeats++;
        int step = (int) Math.sqrt(1 + keyRepeats / 2);
        if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener.onMarkerSelected(this, step);
            return true;
        }
        if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            listener.onMarkerTapped(this, step);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        keyRepeats = 0;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            float cx = getWidth() / 2f;
            canvas.drawRect(cx - 2, 0, cx + 2, getHeight(), handlePaint);
            float r = Math.min(getWidth(), getHeight()) / 4f;
            canvas.drawCircle(cx, getHeight() - r, r, handlePaint);
            return;
        }
        super.onDraw(canvas);
    }
}

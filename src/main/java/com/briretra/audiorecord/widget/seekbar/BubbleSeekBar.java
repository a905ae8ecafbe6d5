package com.briretra.audiorecord.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ActionDispatcher5;
import unnamed.MultiTaskRunnable;
import unnamed.QiniuUploadCallback;
import unnamed.SwitchTaskRunnable;

/**
 * A seek bar from 0 to 100 whose value shows in a bubble over the thumb while it is dragged. The
 * bubble floats in the window (windowManager, bubbleLayoutParams) and fades in and out over
 * animDuration ms (it stays when alwaysShowBubble); its listener hears every change and the value at release.
 */
public class BubbleSeekBar extends View {
    public final TextView bubbleView;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams bubbleLayoutParams = new WindowManager.LayoutParams();
    public boolean bubbleFloating = true;
    public boolean bubbleDisabled;
    public boolean alwaysShowBubble;
    public boolean animating;
    public boolean bubbleAnimating;
    public int animDuration = 200;
    public float bubbleCenterX;
    public float bubbleCenterY;
    public QiniuUploadCallback sectionTextArray;
    private ActionDispatcher5 listener;
    private int progress;
    private final int max = 100;
    private final float trackPadding;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPadding = 16 * density;
        trackPaint.setColor(Color.rgb(0xD8, 0xDC, 0xE3));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x3D, 0x7B, 0xF7));
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bubbleView = new TextView(context);
        bubbleView.setTextColor(Color.WHITE);
        bubbleView.setGravity(Gravity.CENTER);
        int pad = (int) (6 * density);
        bubbleView.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x3D, 0x7B, 0xF7));
        background.setCornerRadius(12 * density);
        bubbleView.setBackground(background);
        bubbleLayoutParams.gravity = Gravity.START | Gravity.TOP;
        bubbleLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bubbleLayoutParams.format = PixelFormat.TRANSLUCENT;
        bubbleLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        bubbleLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        bubbleView.setLayoutParams(bubbleLayoutParams);   // a text change after a measure relays it out
        setMinimumHeight((int) (40 * density));
    }

    public void setCustomSectionTextArray(QiniuUploadCallback sectionTextArray) {
        this.sectionTextArray = sectionTextArray;
    }

    public void setOnProgressChangedListener(ActionDispatcher5 listener) {
        this.listener = listener;
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(max, value));
        if (listener != null) {
            listener.onProgressChanged(this);
        }
        refreshBubble();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public float getProgressFloat() {
        return progress;
    }

    private float thumbX() {
        float width = getWidth() - trackPadding * 2;
        return trackPadding + width * progress / max;
    }

    /**
     * Places the bubble's centre over the thumb, in window coordinates.
     */
    public void locateBubble() {
        int[] location = new int[2];
        getLocationInWindow(location);
        bubbleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        bubbleCenterX = location[0] + thumbX();
        bubbleCenterY = location[1] - bubbleView.getMeasuredHeight();
        bubbleLayoutParams.x = (int) (bubbleCenterX - bubbleView.getMeasuredWidth() / 2f + 0.5f);
        bubbleLayoutParams.y = (int) (bubbleCenterY + 0.5f);
    }

    /**
     * Shows the value in the bubble and moves it along with the thumb.
     */
    public void refreshBubble() {
        bubbleView.setText(String.valueOf(progress));
        if (bubbleView.getParent() != null && !animating) {
            locateBubble();
            windowManager.updateViewLayout(bubbleView, bubbleLayoutParams);
        }
    }

    private void showBubbleWindow() {
        if (bubbleDisabled || bubbleView.getParent() != null || getWindowToken() == null) {
            return;
        }
        bubbleView.setText(String.valueOf(progress));
        locateBubble();
        bubbleLayoutParams.token = getWindowToken();
        bubbleView.setAlpha(0f);
        windowManager.addView(bubbleView, bubbleLayoutParams);
    }

    public void hideBubble() {
        if (bubbleView.getParent() != null) {
            windowManager.removeViewImmediate(bubbleView);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                showBubbleWindow();
                bubbleView.animate().alpha(1f).setDuration(animDuration).setListener(null).start();
                // The bubble follows the thumb once it is on the window (next frame).
                animating = true;
                post(new SwitchTaskRunnable(this, 5));
                setProgressFrom(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressFrom(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                setProgressFrom(event.getX());
                setProgress(Math.round(Math.round(progress * 7f / max) * max / 7f));   // released on the nearest of the 8 rate stops
                if (listener != null) {
                    listener.onSampleRateSelected(this, progress);
                }
                // Fades out (unless always shown) and then leaves the window.
                bubbleAnimating = true;
                post(new MultiTaskRunnable(this, 6));
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setProgressFrom(float x) {
        float width = getWidth() - trackPadding * 2;
        int value = width <= 0 ? 0 : Math.round((x - trackPadding) / width * max);
        if (value != progress || progress == 0) {
            setProgress(value);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hideBubble();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float thumb = thumbX();
        canvas.drawLine(trackPadding, cy, getWidth() - trackPadding, cy, trackPaint);
        canvas.drawLine(trackPadding, cy, thumb, cy, progressPaint);
        canvas.drawCircle(thumb, cy, trackPadding / 2, progressPaint);
    }
}

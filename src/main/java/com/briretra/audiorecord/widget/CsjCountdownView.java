package com.briretra.audiorecord.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.AnimationCallback;
import unnamed.CountdownAnimatorListener;
import unnamed.CountdownListener;

/**
 * The skip button over a splash ad: a ring that empties over the countdown with the seconds left
 * ("跳过 3") inside; the listener hears when it runs out (not when it was cancelled).
 */
public class CsjCountdownView extends View {
    private static final int COUNTDOWN_SECONDS = 5;
    public float countdownProgress = COUNTDOWN_SECONDS;
    public float ringProgress = 360f;
    public boolean cancelled;
    public CountdownListener countdownListener;
    private AnimatorSet animatorSet;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int size;

    public CsjCountdownView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        bgPaint.setColor(0x99000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
    }

    public void start() {
        ValueAnimator countdown = ValueAnimator.ofFloat(COUNTDOWN_SECONDS, 0f);
        countdown.addUpdateListener(new CountdownAnimatorListener(this, 0));
        ValueAnimator ring = ValueAnimator.ofFloat(360f, 0f);
        ring.addUpdateListener(new CountdownAnimatorListener(this, 1));
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(countdown, ring);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(COUNTDOWN_SECONDS * 1000L);
        animatorSet.addListener(new AnimationCallback(this, 4));
        animatorSet.start();
    }

    public void stop() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getWidth() / 2f;
        canvas.drawCircle(r, r, r, bgPaint);
        float inset = ringPaint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(rect, -90, ringProgress, false, ringPaint);
        float y = r - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText("跳过 " + (int) Math.ceil(countdownProgress), r, y, textPaint);
    }
}

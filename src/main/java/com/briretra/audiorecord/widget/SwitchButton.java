package com.briretra.audiorecord.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AnimatorEndHandler;
import unnamed.ViewState;

/**
 * An on/off switch: a rounded track (checkedColor when on, uncheckColor when off) and a white
 * thumb. A tap slides the thumb over (animateState 4 while it runs) and the listener hears the new
 * state when the slide ends; setChecked changes the state at once without telling the listener.
 */
public class SwitchButton extends View {
    public static final int DEFAULT_ANIMATE_STATE = 0;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public int animateState = DEFAULT_ANIMATE_STATE;
    public boolean touchingDown;
    public boolean checked;
    public boolean isOn;
    public int checkedColor = 0xFF3ADBBA;
    public int uncheckColor = 0xFFDDDDDD;
    public float buttonMaxX;
    public float buttonMinX;
    public float viewRadius;
    public float checkedAngle;
    public final ViewState beforeState = new ViewState();
    public final ViewState afterState = new ViewState();
    public final ViewState viewState = new ViewState();
    public final ViewState currentState = viewState;
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            viewState.buttonX = beforeState.buttonX + (afterState.buttonX - beforeState.buttonX) * f;
            viewState.checkStateColor = (int) argb.evaluate(f, beforeState.checkStateColor, afterState.checkStateColor);
            postInvalidate();
        });
        valueAnimator.addListener(new AnimatorEndHandler(this, 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float height = Math.min(h, w / 1.8f);
        float top = (h - height) / 2f;
        track.set(0, top, height * 1.8f, top + height);
        viewRadius = height / 2f;
        buttonMinX = track.left + viewRadius;
        buttonMaxX = track.right - viewRadius;
        showState(checked);
    }

    private void showState(boolean on) {
        viewState.buttonX = on ? buttonMaxX : buttonMinX;
        viewState.checkStateColor = on ? checkedColor : uncheckColor;
        viewState.checkedLineColor = viewState.checkStateColor;
        viewState.radius = viewRadius;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        checked = value;
        isOn = value;
        animateState = DEFAULT_ANIMATE_STATE;
        showState(value);
        postInvalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void notifyCheckedChanged() {
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    public void toggle() {
        if (animateState != DEFAULT_ANIMATE_STATE) {
            return;
        }
        ViewState.copy(beforeState, viewState);
        checked = !checked;
        isOn = checked;
        afterState.buttonX = checked ? buttonMaxX : buttonMinX;
        afterState.checkStateColor = checked ? checkedColor : uncheckColor;
        afterState.checkedLineColor = afterState.checkStateColor;
        afterState.radius = viewRadius;
        animateState = 4;
        valueAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchingDown = true;
                return true;
            case MotionEvent.ACTION_UP:
                touchingDown = false;
                toggle();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchingDown = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(viewState.checkStateColor);
        canvas.drawRoundRect(track, viewRadius, viewRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(viewState.buttonX, track.centerY(), viewRadius * 0.85f, paint);
    }
}

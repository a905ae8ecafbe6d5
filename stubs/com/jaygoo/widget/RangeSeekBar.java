// Replacement for RangeSeekBar (not served): a bar with two thumbs choosing a range between min and
// max that stays at least minInterval wide; the part between the thumbs shows the progress drawable.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float max = 100;
    private float minInterval;
    private float left;
    private float right = 100;
    private Drawable progressDrawable;
    private OnRangeChangedListener listener;
    private Boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the bounds and the smallest width of the range; the range becomes the whole span. */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min || minInterval < 0 || minInterval > max - min) {
            throw new IllegalArgumentException("range " + min + ".." + max + " cannot hold an interval of " + minInterval);
        }
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        this.left = min;
        this.right = max;
        invalidate();
    }

    public float getMinInterval() {
        return minInterval;
    }

    public float getLeftValue() {
        return left;
    }

    public float getRightValue() {
        return right;
    }

    public void setProgressDrawableId(int drawableId) {
        progressDrawable = getContext().getDrawable(drawableId);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return Math.max(1, getHeight() / 2f);
    }

    private float toX(float value) {
        float r = thumbRadius();
        return r + (getWidth() - 2 * r) * (value - min) / (max - min);
    }

    private float toValue(float x) {
        float r = thumbRadius();
        float fraction = Math.max(0, Math.min(1, (x - r) / Math.max(1, getWidth() - 2 * r)));
        return min + fraction * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float r = thumbRadius();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(r, cy - r / 4, getWidth() - r, cy + r / 4, paint);
        int l = (int) toX(left);
        int rx = (int) toX(right);
        if (progressDrawable != null) {
            progressDrawable.setBounds(l, (int) (cy - r / 2), rx, (int) (cy + r / 2));
            progressDrawable.draw(canvas);
        } else {
            paint.setColor(0xff3adbba);
            canvas.drawRect(l, cy - r / 4, rx, cy + r / 4, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(l, cy, r * 0.8f, paint);
        canvas.drawCircle(rx, cy, r * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - left) <= Math.abs(value - right);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft != null) {
                    move(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null) {
                    move(value);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, draggingLeft);
                    }
                    draggingLeft = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected android.os.Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.minValue = min;
        state.maxValue = max;
        state.rangeInterval = minInterval;
        state.currSelectedMin = left;
        state.currSelectedMax = right;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(android.os.Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        min = saved.minValue;
        max = saved.maxValue;
        minInterval = saved.rangeInterval;
        left = saved.currSelectedMin;
        right = saved.currSelectedMax;
        invalidate();
    }

    private void move(float value) {
        if (draggingLeft) {
            left = Math.max(min, Math.min(value, right - minInterval));
        } else {
            right = Math.min(max, Math.max(value, left + minInterval));
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, true);
        }
    }
}

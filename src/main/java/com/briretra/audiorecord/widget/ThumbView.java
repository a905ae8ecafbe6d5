package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One handle of RangeSeekBar: a drawable thumbWidth wide and as tall as the bar, sitting on the
 * tick its range index names; pressed is set while the user drags it.
 */
public class ThumbView extends View {
    public boolean pressed;
    private int thumbWidth;
    private Drawable thumbDrawable;
    private int rangeIndex;

    public ThumbView(Context context, int thumbWidth, Drawable thumbDrawable) {
        super(context);
        this.thumbWidth = thumbWidth;
        this.thumbDrawable = thumbDrawable;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
        requestLayout();
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        invalidate();
    }

    public int getRangeIndex() {
        return rangeIndex;
    }

    public void setTickIndex(int index) {
        rangeIndex = index;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        super.setPressed(pressed);
    }

    /** Whether the point (in the parent's coordinates) is on this thumb. */
    public boolean contains(int x, int y) {
        float left = getX();
        return x >= left && x <= left + getMeasuredWidth() && y >= getTop() && y <= getTop() + getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(thumbWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(0, 0, getWidth(), getHeight());
            thumbDrawable.draw(canvas);
        }
    }
}

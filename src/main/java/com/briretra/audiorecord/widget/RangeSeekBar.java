/*
 * A two-thumb range selector built as a ViewGroup with two ThumbView children, each holding an
 * integer tick index from 0 to segmentCount. The constructor reads sizes, colors, drawables and
 * starting indices from attributes. onSizeChanged then places each thumb at index times interval
 * length, and onDraw paints line strips between the thumbs and masks outside them. A touch drags
 * the pressed thumb freely, and on release the thumb snaps to the nearest tick without crossing
 * the other thumb. Index changes go through notifyListener, which writes them into the listener's
 * AudioWaveLayout target and forwards them to its RangeCallback.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.LogUtil;

import unnamed.CommonUtils2;
import unnamed.CommonUtils3;
import unnamed.MiscHelpers;
import unnamed.RangeCallback;
import unnamed.ThrowHelper3;
import unnamed.CallbackDispatcher2;

public class RangeSeekBar extends ViewGroup {
    /**
     * Divisor from tick count to segment count; it is set to 1 in the constructor before
     * setTickCount divides by it, so segments equal ticks.
     */
    public final int tickScale;
    /** 按下时的X坐标 */
    public int downX;
    /** 上一次触摸事件的X坐标 */
    public int lastX;
    /** 当前是否正在拖动滑块 */
    public boolean dragging;

    /**
     * segmentCount is the largest valid thumb index and is changed only together with tickCount in
     * setTickCount.
     */
    public int tickCount = 5;
    public int segmentCount = tickCount;
    /**
     * Minimum horizontal travel in pixels, measured from downX, before a press on a thumb turns
     * into a drag.
     */
    public final int touchSlop;

    /** 遮罩画笔 */
    public final Paint maskPaint;
    /** 线的画笔 */
    public final Paint linePaint;
    /** 拖动块宽度 */
    public int thumbWidth;
    /** 线的宽度  */
    public float lineSize;
    /** 范围值变化监听器 */
    public CallbackDispatcher2 listener;
    /** 左侧拖动块 */
    public final ThumbView leftThumb;
    /** 右侧拖动块 */
    public final ThumbView rightThumb;

    //region 构造函数
    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tickScale = 1;
        getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        // Falls back to 7 pixels when the attribute is absent; the same width trims the track
        // length and sizes the masks.
        thumbWidth = typedArray.getDimensionPixelOffset(R.styleable.RangeSeekBar_thumbWidth, 7);
        lineSize = typedArray.getDimensionPixelOffset(R.styleable.RangeSeekBar_lineHeight, 1);

        maskPaint = new Paint();
        maskPaint.setColor(typedArray.getColor(R.styleable.RangeSeekBar_maskColor, 0xA0000000));
        linePaint = new Paint();
        linePaint.setColor(typedArray.getColor(R.styleable.RangeSeekBar_lineColor, 0xFFFF584C));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Drawable leftThumbDrawable = typedArray.getDrawable(R.styleable.RangeSeekBar_leftThumbDrawable);
        Drawable rightThumbDrawable = typedArray.getDrawable(R.styleable.RangeSeekBar_rightThumbDrawable);

        // Without a drawable attribute, each thumb gets a solid color of the same value as the
        // default line color.
        if (leftThumbDrawable == null){
            leftThumbDrawable = new ColorDrawable(0xFFFF584C);
        }
        leftThumb = new ThumbView(context, thumbWidth, leftThumbDrawable);

        if (rightThumbDrawable == null){
            rightThumbDrawable = new ColorDrawable(0xFFFF584C);
        }
        rightThumb = new ThumbView(context, thumbWidth, rightThumbDrawable);
        // 设置tick数量
        setTickCount(typedArray.getInteger(R.styleable.RangeSeekBar_tickCount, 5));
        // 获取滑块初始索引值
        int leftThumbIndex = typedArray.getInteger(R.styleable.RangeSeekBar_leftThumbIndex, 0);
        // The default right index is read after setTickCount, so it follows the attribute's tick
        // count rather than the field's initial 5.
        int rightThumbIndex = typedArray.getInteger(R.styleable.RangeSeekBar_rightThumbIndex, segmentCount);

        // Both indices must lie in 0..segmentCount inclusive; anything else aborts construction
        // with an IllegalArgumentException.
        if (rightThumbIndex < 0 || rightThumbIndex > segmentCount
                || leftThumbIndex < 0 || leftThumbIndex > segmentCount) {
            ThrowHelper3.throwIllegalArgument(
                    CommonUtils3.appendIntToBuilder(CommonUtils2.newBuilderWithTwoInts("Thumb index left ", leftThumbIndex, ", or right ",
                            rightThumbIndex, " is out of bounds. Check that it is greater than the minimum (0) and less than the maximum value ("),
                            ")", tickCount));
        }
        // Only the tick index is stored here; pixel positions wait for onSizeChanged, because the
        // interval length needs a measured width.
        if (leftThumb.getRangeIndex() != leftThumbIndex){
            leftThumb.setTickIndex(leftThumbIndex);
        }
        if (rightThumb.getRangeIndex() != rightThumbIndex) {
            rightThumb.setTickIndex(rightThumbIndex);
        }
        typedArray.recycle();

        addView(leftThumb);
        addView(rightThumb);
        // 启用onDraw绘制
        setWillNotDraw(false);
    }
    //endregion

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both thumbs are laid out at the origin; their horizontal place comes only from setX
        // (translation), which a new layout pass leaves in place.
        int thumbWidth = leftThumb.getMeasuredWidth();
        int thumbHeight = leftThumb.getMeasuredHeight();
        leftThumb.layout(0, 0, thumbWidth, thumbHeight);
        rightThumb.layout(0, 0, thumbWidth, thumbHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 左侧遮罩右侧边界
        int leftMarskMax = leftThumb.getMeasuredWidth();
        // 左侧滑块位置
        float left = leftThumb.getX();
        // 右侧遮罩左侧边界
        float right = rightThumb.getX();

        // The top and bottom strips, lineSize tall, run from the left thumb's right edge to the
        // right thumb's x; with a 7px thumb at x 20 and the right thumb at 100, they span 27 to
        // 100.
        canvas.drawRect(leftMarskMax + left, 0, right, lineSize, linePaint);
        canvas.drawRect(leftMarskMax + left, height - lineSize, right, height, linePaint);

        int rightMarskMax = width - thumbWidth;

        // The left mask covers from 0 to the left thumb's right edge and is drawn only once that
        // thumb sits more than one thumb width from the start.
        if (left > thumbWidth) {
            // 画不选中框左边遮罩
            canvas.drawRect(0, 0, thumbWidth + left, height, maskPaint);
        }
        // The right mask covers from the right thumb's x to the view's end and is skipped while
        // that thumb is at or beyond width minus thumbWidth.
        if (right < rightMarskMax) {
            // 画不选中框右边遮罩
            canvas.drawRect(right, 0, width, height, maskPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is forced to EXACTLY the offered size, so the bar takes all the width its
        // parent gives; both thumbs are measured with that same spec.
        int rangeLength = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY);
        super.onMeasure(rangeLength, heightMeasureSpec);

        leftThumb.measure(rangeLength, heightMeasureSpec);
        rightThumb.measure(rangeLength, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Thumb x positions are index times interval, and the interval depends on the measured
        // width, so a size change has to recompute both.
        positionThumb(leftThumb, leftThumb.getRangeIndex());
        positionThumb(rightThumb, rightThumb.getRangeIndex());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so touches pass to views underneath.
        if (!this.isEnabled()) {
            return false;
        } else {
            int action = event.getAction();
            //左侧的ThumbView
            ThumbView leftDragged = this.leftThumb;
            //右侧的ThumbView
            ThumbView rightDragged = this.rightThumb;
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    // downX stays fixed for the slop test, while lastX advances on every event to
                    // give incremental deltas.
                    lastX = downX = (int)event.getX();
                    dragging = false;

                    // 如果点击位置落于左侧滑块位置
                    if (!leftDragged.pressed && leftDragged.contains((int)event.getX(), (int)event.getY())) {
                        // The pressed flag marks which thumb later MOVE and UP events act on; the
                        // listener's layout has its playback stopped and its pending handler
                        // messages cleared before the drag.
                        leftDragged.setPressed(true);
                        if (listener != null){
                            ((AudioWaveLayout) listener.getTarget()).stopPlayback();
                            if (((AudioWaveLayout) listener.getTarget()).handler != null) {
                                ((AudioWaveLayout) listener.getTarget()).handler.removeCallbacksAndMessages(null);
                            }
                        }
                    // 如果点击位置落于右侧滑块位置
                    } else if (!rightDragged.pressed && rightDragged.contains((int)event.getX(), (int)event.getY())) {
                        rightDragged.setPressed(true);
                        if (listener != null){
                            ((AudioWaveLayout) listener.getTarget()).stopPlayback();
                            if (((AudioWaveLayout) listener.getTarget()).handler != null) {
                                ((AudioWaveLayout) listener.getTarget()).handler.removeCallbacksAndMessages(null);
                            }
                        }
                    // 如果点击位置未落于滑块位置
                    } else {
                        // Returning false on a down outside both thumbs leaves the gesture
                        // unclaimed, so later events of that gesture are not delivered to this
                        // view.
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int touchX = (int)event.getX();
                    boolean typeX = false;
                    // With a touchSlop of 8 and a down at 100, a move to 105 is still a press and
                    // a move to 109 starts the drag, which then lasts until UP or CANCEL.
                    if (!this.dragging && Math.abs(touchX - this.downX) > this.touchSlop) {
                        this.dragging = true;
                    }
                    if (this.dragging) {
                        // lastX is updated even before dragging starts, so the first drag step
                        // moves the thumb only by the last event's travel, not by the whole slop
                        // distance.
                        int deltaX = touchX - this.lastX;
                        if (leftDragged.pressed) {
                            // This stops a scrolling parent from taking over the gesture while a
                            // thumb is being dragged.
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            moveLeftThumb(deltaX);
                            this.invalidate();
                            typeX = true;
                        } else if (rightDragged.pressed) {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            moveRightThumb(deltaX);
                            this.invalidate();
                            typeX = true;
                        }
                    }
                    this.lastX = touchX;
                    // Returns true only when a thumb was actually dragged by this event.
                    return typeX;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    this.dragging = false;
                    this.lastX = 0;
                    this.downX = 0;
                    // Interception is allowed again for the next gesture.
                    this.getParent().requestDisallowInterceptTouchEvent(false);

                    int position;
                    if (leftDragged.pressed) {
                        // Snaps to the nearest tick; with an interval of 60 and x at 130, 130 / 60
                        // ≈ 2.17 rounds to index 2.
                        position = Math.round(leftDragged.getX() / this.getIntervalLength());

                        int rightPos = rightDragged.getRangeIndex();
                        // The left index is held at least one segment below the right thumb, so
                        // the range never collapses to zero width.
                        if (position >= rightPos) {
                            position = rightPos - 1;
                        }

                        // positionThumb moves the thumb onto the tick and reports whether the
                        // index changed, so listeners hear only real changes.
                        if (this.positionThumb(leftDragged, position)) {
                            this.notifyListener(1);
                        }

                        leftDragged.setPressed(false);
                        this.invalidate();
                        // With a listener, its layout replays the newly chosen range and the event
                        // counts as handled; without one, control falls to break and still returns
                        // true.
                        if (this.listener != null) {
                            leftDragged.getRangeIndex();
                            rightDragged.getRangeIndex();
                            ((AudioWaveLayout) listener.getTarget()).replayRange();
                            return true;
                        }
                    } else {
                        // An UP with neither thumb pressed belongs to no drag and is left
                        // unhandled.
                        if (!rightDragged.pressed) {
                            return false;
                        }

                        position = Math.round(rightDragged.getX() / this.getIntervalLength());
                        int leftPos = leftDragged.getRangeIndex();
                        // The right index is held at least one segment above the left thumb.
                        if (position <= leftPos) {
                            position = leftPos + 1;
                        }

                        if (this.positionThumb(rightDragged, position)) {
                            this.notifyListener(2);
                        }

                        rightDragged.setPressed(false);
                        this.invalidate();
                        if (this.listener != null) {
                            leftDragged.getRangeIndex();
                            rightDragged.getRangeIndex();
                            ((AudioWaveLayout) listener.getTarget()).replayRange();
                            return true;
                        }
                    }
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /** 获取坐标间隔大小 */
    private float getIntervalLength() {
        // With a width of 307, a 7px thumb and 5 segments, the usable length is 300 and each
        // interval is 60.
        return this.getRangeLength() / segmentCount;
    }
    /** 获取实际坐标长度 */
    private float getRangeLength() {
        int measuredWidth = this.getMeasuredWidth();
        // One thumb width is left out so that the right thumb, at segmentCount intervals, ends
        // flush with the view's right edge; a view narrower than a thumb gives 0.
        return measuredWidth < thumbWidth ? 0.0F : (float)(measuredWidth - thumbWidth);
    }
    /**
     * 移动左侧滑块
     * @param x 移动的X轴距离
     */
    public final void moveLeftThumb(int x) {
        ThumbView thumbView = this.leftThumb;
        float lastX = thumbView.getX() + (float)x;
        float intervalLength = this.getIntervalLength();
        // The bounds are 0 and tickCount / tickScale intervals, the full track; a step that would
        // land on or past either bound, or within one thumb width of the right thumb, is dropped
        // entirely rather than clamped.
        float maxLeft = intervalLength * (float)(0 / tickScale);
        float maxRight = intervalLength * (float)(tickCount / tickScale);

        if (lastX > maxLeft && lastX < maxRight && lastX < this.rightThumb.getX() - (float)this.thumbWidth) {
            thumbView.setX(lastX);
            // The index is re-rounded on every step, and the listener fires only when the thumb
            // crosses into a new tick.
            int i = Math.round(lastX / this.getIntervalLength());
            if (thumbView.getRangeIndex() != i) {
                thumbView.setTickIndex(i);
                this.notifyListener(1);
            }
        }
    }
    /**
     * 移动右侧侧滑块
     * @param x 移动的X轴距离
     */
    public final void moveRightThumb(int x) {
        ThumbView thumbView = this.rightThumb;
        float lastX = thumbView.getX() + (float)x;
        float intervalLength = this.getIntervalLength();
        float maxLeft = intervalLength * (float)(0 / tickScale);
        float maxRight = intervalLength * (float)(tickCount / tickScale);

        // Same as the left thumb, but the step must stay more than one thumb width to the right of
        // the left thumb.
        if (lastX > maxLeft && lastX < maxRight && lastX > this.leftThumb.getX() + (float)this.thumbWidth) {
            thumbView.setX(lastX);
            int i = Math.round(lastX / this.getIntervalLength());
            if (thumbView.getRangeIndex() != i) {
                thumbView.setTickIndex(i);
                this.notifyListener(2);
            }
        }
    }

    /**
     * x is a pixel offset added to the left thumb's current position, not a tick index, and it
     * obeys the same bounds as a drag.
     */
    public void setLeftIndex(int x){
        LogUtil.e("变更左边时间：" + x);
        moveLeftThumb(x);
        this.invalidate();
    }

    public void setRightIndex(int x){
        LogUtil.e("变更右边时间：" + x);
        moveRightThumb(x);
        this.invalidate();
    }

    public final boolean positionThumb(ThumbView thumbView, int index) {
        // Sets x to index times interval; for example, index 3 with an interval of 60 gives x 180.
        thumbView.setX((float)index * this.getIntervalLength());
        if (thumbView.getRangeIndex() != index) {
            thumbView.setTickIndex(index);
            return true;
        } else {
            return false;
        }
    }

    /**
     * type 1 means the left thumb and 2 the right. The listener's target must be an AudioWaveLayout,
     * or the cast throws ClassCastException.
     */
    public final void notifyListener(int type) {
        // Without a listener, nothing is logged or stored.
        if (this.listener != null) {
            int leftThumbIndex = leftThumb.getRangeIndex();
            int rightThumbIndex = rightThumb.getRangeIndex();
            MiscHelpers.logBuilder(rightThumbIndex, CommonUtils2.newBuilderWithTwoInts("seekbar.onKeyUp=type=", type, ",startTime=", leftThumbIndex, ",endTime="));
            // 记录选中范围并通知波形布局
            AudioWaveLayout layout = (AudioWaveLayout) listener.getTarget();
            // The tick indices themselves become the layout's startTime and endTime, and the
            // callback receives those same values.
            long startTime = layout.startTime = leftThumbIndex;
            long endTime = layout.endTime = rightThumbIndex;
            RangeCallback callback = layout.audioControlListener;
            if (callback != null) {
                callback.onRangeChanged(startTime, endTime);
            }
        }
    }

    public int getLeftIndex() {
        return leftThumb.getRangeIndex();
    }

    public int getRightIndex() {
        return rightThumb.getRangeIndex();
    }

    public void setOnRangeChangeListener(CallbackDispatcher2 listener) {
        this.listener = listener;
    }

    public void setTickCount(int tickCount) {
        // Integer division; with tickScale 1, this equals tickCount.
        int segmentCount = (tickCount) / tickScale;
        // At least two segments are required; smaller counts throw IllegalArgumentException and
        // leave the fields unchanged.
        if (segmentCount > 1) {
            this.tickCount = tickCount;
            this.segmentCount = segmentCount;
            // Only the right thumb's index is reset to the last segment; its x stays where it is
            // until positionThumb runs.
            this.rightThumb.setTickIndex(segmentCount);
        } else {
            ThrowHelper3.throwIllegalArgument("tickCount less than 2; invalid tickCount.");
        }
    }

    /**
     * The width is stored here for the track length and masks, and is also passed to both thumbs.
     */
    public void setThumbWidth(int width) {
        thumbWidth = width;
        this.leftThumb.setThumbWidth(width);
        this.rightThumb.setThumbWidth(width);
    }

    public void setLineSize(float size) {
        lineSize = size;
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setMaskColor(int maskColor) {
        maskPaint.setColor(maskColor);
    }

    public void setLeftThumbDrawable(Drawable drawable) {
        leftThumb.setThumbDrawable(drawable);
    }

    public void setRightThumbDrawable(Drawable drawable) {
        rightThumb.setThumbDrawable(drawable);
    }
}

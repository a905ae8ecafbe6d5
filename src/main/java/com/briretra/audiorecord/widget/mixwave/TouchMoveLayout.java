/*
 * A row that the user drags sideways with a finger. On press it stops the parent from taking the
 * gesture. On each move it lays itself out shifted by the finger's movement, kept between its
 * first recorded left edge and maxRight. On release it converts its left edge to seconds at 40 px
 * per second and writes that value and the pixel offset into the MixWaveLayout behind its
 * listener.
 */
package com.briretra.audiorecord.widget.mixwave;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.briretra.audiorecord.utils.Arith;

import unnamed.ActionDispatcher5;
import unnamed.GlobalLayoutHandler;
import unnamed.TranslationListener;

public class TouchMoveLayout extends RelativeLayout {

    //按下的x坐标
    public float touchStartX = 0;
    //最大移动右偏移量
    public int maxRight;
    //最小移动左偏移量
    public int minLeft;
    public int top;
    public int bottom;
    //自身宽度
    public int width;
    //移动结束的监听
    public TranslationListener translationListener;

    public TouchMoveLayout(Context context) {
        this(context, null);
    }

    public TouchMoveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchMoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutHandler(this, 4));
    }

    /**
     * Bounds are recorded only while width is still 0 or when listen is true. minLeft is therefore
     * the row's first laid-out left edge, and the row can never be dragged left of it.
     */
    public final void saveBounds(boolean listen) {

        if (this.width == 0 || listen) {
            this.top = this.getTop();
            this.bottom = this.getBottom();
            this.minLeft = this.getLeft();
            this.getRight();
            this.width = this.getWidth();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Without this, the scrolling parent would take horizontal drags and scroll
                // instead of moving the row.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                this.touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                TranslationListener listener = this.translationListener;

                if (listener != null) {

                    // For example, a left edge of 100 px gives 2.5 seconds.
                    double seconds = Arith.div(this.getLeft(), 40.0, 3);
                    int left = this.getLeft();
                    // The listener must be an ActionDispatcher5 whose target is a MixWaveLayout;
                    // any other listener throws ClassCastException here.
                    MixWaveLayout mixWaveLayout = (MixWaveLayout) ((ActionDispatcher5) listener).target;
                    Log.e("mixlog", "第二段开始秒数：" + seconds + ",移动距离：" + left
                            + ",第一段距离：" + mixWaveLayout.firstWidth);
                    mixWaveLayout.startSeconds = seconds;
                    mixWaveLayout.moveDistance = left;

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // getX is measured relative to this view, and the view moves with each layout
                // call. offsetX is therefore the finger's movement since the last layout, not
                // since the press.
                int offsetX = (int) (event.getX() - touchStartX);

                int newLeft = this.getLeft() + offsetX;

                int newRight = this.getRight() + offsetX;

                // For example, with minLeft 0, width 400 and maxRight 1196, the left edge stays
                // between 0 and 796.
                if (newLeft <= this.minLeft) {

                    this.layout(this.minLeft, this.top, this.minLeft + this.width, this.bottom);

                } else if (newRight >= this.maxRight) {

                    this.layout(this.maxRight - this.width, this.top, this.maxRight, this.bottom);

                } else {

                    this.layout(newLeft, this.top, newRight, this.bottom);
                }

                break;
        }
        // Returning true for every action keeps the whole gesture, including move and up, coming
        // to this view.
        return true;
    }

    public void setMaxRight(int maxRight) {
        this.maxRight = maxRight;
    }

    public void setOnTranslationListener(TranslationListener listener) {
        this.translationListener = listener;
    }

}

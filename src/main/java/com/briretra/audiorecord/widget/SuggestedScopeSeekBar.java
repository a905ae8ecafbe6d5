/*
 * Draws a horizontal seek bar: a grey track, a green fill up to the current progress, a yellow
 * band around a fixed key point, and a green thumb with a white centre. Progress is stored
 * relative to minValue, so internal 0..67 maps to displayed 33..100, and it starts at 47, which
 * shows as 80. onDraw derives the pixel scale from the measured width. Touch handling divides by
 * that scale to turn an x position back into progress. setProgress writes the displayed percent
 * and an estimated size into the listener's target fragment and then redraws.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.databinding.FragmentAudioCompressBinding;
import com.briretra.audiorecord.mvp.ui.fragment.AudioCompressFragment;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;

import unnamed.CallbackDispatcher4;
import unnamed.OnSeekBarChangedListener;

public final class SuggestedScopeSeekBar extends View {
    public final Context context;
    public OnSeekBarChangedListener mListener;
    public float progress;
    public float waveWidth;
    /**
     * This is the lowest displayed value, and it is added back to progress whenever a value is
     * reported.
     */
    public final int minValue = 33;
    public final int maxValue;
    /**
     * This is the key point in internal units: 80 - 33 = 47. It is the centre of the yellow band.
     */
    public final float keyFactor;
    /**
     * The scale is pixels per progress unit. It is only set inside onDraw and stays 0 until the
     * first draw.
     */
    public double scale;
    public final Paint mainPaint;
    public final Paint circlePaint;
    public final float radius;
    public final float innerRadius;

    public SuggestedScopeSeekBar(Context context) {
        this(context, null);
    }

    public SuggestedScopeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestedScopeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.progress = 80f - minValue;
        this.maxValue = 100 - minValue;
        this.keyFactor = 80f - minValue;
        this.context = context;
        mainPaint = new Paint();
        mainPaint.setAntiAlias(false);
        mainPaint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 4f));
        mainPaint.setColor(ContextCompat.getColor(context, R.color.color_font_e6e6e6));
        mainPaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context, R.color.color_bg_3ADBBA));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        radius = DisplayUtil.dip2px(getContext(), 7f);
        // The white inner dot is two thirds of the 7dp thumb radius.
        innerRadius = radius * 2 / 3;
    }

    /**
     * Both ternary branches compute the same truncated (x / scale) - 1, and x <= 0 gives 0. For
     * example, a scale of 9.82 and x = 300 give 29.55, which becomes 29 and shows as 62. Before
     * any draw, scale is 0, the division is infinite, and the clamp yields maxValue.
     */
    private void setCurrentValueByLocation(float location) {
        int currentValue = location <= 0 ? 0 : location % scale > 0
                ? (int) (((location / scale) - 1))
                : (int) ((location / scale) - 1);
        currentValue = currentValue > maxValue ? maxValue : currentValue;
        setProgress(currentValue);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getAction()) {
            // Down and move update progress and fall through to return true, which consumes the
            // event without calling super.
            case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                setCurrentValueByLocation(x);
            }
            case  MotionEvent.ACTION_UP -> {
                float v = progress;
                OnSeekBarChangedListener listener = mListener;
                // The value 0.1f is what setProgress stores for zero, so it is logged as 0.0
                // instead of 33.1. The listener only decides whether anything is logged.
                if (v == 0.1f) {
                    if (listener != null) {
                        LogUtil.e("onChanged: 0.0");
                    }
                } else {
                    if (listener != null) {
                        LogUtil.e("onChanged: " + (progress + minValue));
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            default -> {
                return super.dispatchTouchEvent(ev);
            }
        }
        return true;
    }


    public final int getMax() {
        return maxValue;
    }

    public final void setProgress(float value) {
        // Zero is stored as 0.1f, so a repeated setProgress(0) does not match here and notifies
        // again.
        if (progress == value) {
            return;
        }
        progress = value == 0f ? 0.1f : value;
        OnSeekBarChangedListener listener = mListener;
        if (listener != null) {
            // This uses the raw argument rather than the 0.1f substitute, so zero reports exactly
            // 33.
            float changed = value + minValue;
            // The listener must be a CallbackDispatcher4 whose target is an AudioCompressFragment.
            // Any other type throws ClassCastException here.
            CallbackDispatcher4 dispatcher = (CallbackDispatcher4) listener;
            LogUtil.e("onProgressChanging: " + changed);
            AudioCompressFragment fragment = (AudioCompressFragment) dispatcher.target;
            fragment.progress = changed;
            ((FragmentAudioCompressBinding) fragment.getBinding()).percentText.setText((int) changed + "%");
            // Here the size estimate is computed as fileSize times percent over 100. For example,
            // 80 and a 5,000,000-byte file give 4,000,000, which is then formatted.
            double div = Arith.div(changed, 100.0, 2);
            double mul = Arith.mul(fragment.fileSize, div);
            ((FragmentAudioCompressBinding) fragment.getBinding()).sizeText.setText(FileUtil.getFormatSize(mul));
        }
        // The redraw places the thumb at the new progress.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        //进度条的宽度 == 总宽度 - 滑块两边的圆形
        waveWidth = width - 2 * radius;
        //计算得到进度条中心的 Y 轴坐标点
        float currentHeight = height / 2;
        //绘制从开始到结束的进度条
        mainPaint.setColor(ContextCompat.getColor(context, R.color.color_font_e6e6e6));
        canvas.drawLine(radius, currentHeight, waveWidth + radius, currentHeight, mainPaint);

        //计算当前进度所在的点的 x 轴坐标点
        scale = Arith.div(waveWidth, maxValue, 2);
        float currentWidth = (float) (progress * scale) + radius;
        //绘制当前进度的进度条
        mainPaint.setColor(ContextCompat.getColor(context, R.color.color_bg_3ADBBA));
        canvas.drawLine(radius, currentHeight, currentWidth, currentHeight, mainPaint);

        // The key point is 47 units along the track, shifted right by the radius like the thumb.
        double keyPoint = (float) (keyFactor * scale) + radius;
        // The band spans 5 units on each side of the key point, so it covers displayed 75..85,
        // which is about 98px at a scale of 9.82.
        double keyEnd = keyPoint + 5 * scale;
        double keyStart = keyPoint - 5 * scale;
        //绘制关键点的左右范围(画布中画圆要用点的概念，而不是用宽度的概念，所以这里要加:半径)
        mainPaint.setColor(ContextCompat.getColor(context, R.color.color_bg_FFCC00));
        canvas.drawLine((float) keyStart, currentHeight, (float) keyEnd, currentHeight, mainPaint);

        //绘制中间的进度圆点，点击的地方能跟随一起动
        circlePaint.setColor(ContextCompat.getColor(context, R.color.color_bg_3ADBBA));
        // The thumb is drawn last so that it sits on top of both the fill and the band.
        canvas.drawCircle(currentWidth, currentHeight, radius, circlePaint);
        //绘制中间的进度圆白点，点击的地方能跟随一起动
        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(currentWidth, currentHeight, innerRadius, circlePaint);
    }


    /**
     * A listener set here must satisfy the casts in setProgress.
     */
    public final void setOnSeekBarChangedListener(OnSeekBarChangedListener listener) {
        mListener = listener;
    }


}

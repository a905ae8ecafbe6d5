/*
 * Draws a row of bottom-aligned bars with random heights as a playing-audio indicator. onLayout
 * gives each of barCount bars a new random height and spreads the leftover width evenly between
 * them. onDraw then paints them left to right from the left padding. Bar color, count, width and
 * speed come from the voisePlayingIconAttr attributes.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Random;

import unnamed.MessageDispatcher;
import unnamed.WaveBar;

public class AudioPlayingIcon extends View {

    public int color = Color.RED;//颜色

    public int barCount;//柱形的个数
    public float barWidth;//柱形的宽度
    public float barSpacing;//像素 柱形的间隔
    public float baseY;
    public float barX;
    public ArrayList<WaveBar> bars;
    public Paint paint;
    public int speed;  //更新的速度
    public Thread animThread;
    public boolean running = false;

    public final Handler handler = new Handler(new MessageDispatcher(this,1));


    public AudioPlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        // Defaults are red, 4 bars, a width of 5 dp converted to pixels by DisplayUtil.dip2px, and
        // a speed of 40.
        color = ta.getColor(R.styleable.voisePlayingIconAttr_pointer_color, Color.RED);
        barCount = ta.getInt(R.styleable.voisePlayingIconAttr_pointer_num, 4);
        barWidth = DisplayUtil.dip2px(getContext(), ta.getFloat(R.styleable.voisePlayingIconAttr_pointer_width, 5f));
        speed=ta.getInt(R.styleable.voisePlayingIconAttr_pointer_speed,40);
        ta.recycle();
        initPaint();
    }


    /**
     * Without attributes barCount stays 0, so onLayout adds no bars and nothing is drawn.
     */
    public AudioPlayingIcon(Context context) {
        super(context);
        initPaint();
    }

    public AudioPlayingIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // 之后样式表里面获取自定义好的属性

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        color = typedArray.getColor(R.styleable.voisePlayingIconAttr_pointer_color, Color.RED);
        barCount = typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_num, 4);
        barWidth = DisplayUtil.dip2px(getContext(), typedArray.getFloat(R.styleable.voisePlayingIconAttr_pointer_width, 5f));
        speed=typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_speed,40);
        typedArray.recycle();
        initPaint();
    }

    public final void initPaint() {
        paint =new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        // bars is created empty here and filled only in onLayout.
        bars =new ArrayList<WaveBar>();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // barX restarts at the left padding on every draw and moves by one bar width plus
        // barSpacing per bar.
        barX = getPaddingLeft() + 0.0F;
        for (int i = 0; i < bars.size(); i++) {
            // Each bar rises from baseY, the bottom of the content area, by its value.
            canvas.drawRect(barX, baseY - bars.get(i).value, barX + barWidth, baseY, paint);
            barX = barSpacing + barWidth + barX;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //宽-间隔*（bar-1）=bar*barWidth
        baseY = getHeight() - getPaddingBottom();
        Random random = new Random();
        if (bars != null) {
            // Each layout pass drops the old bars and picks new heights.
            bars.clear();
        }
        for (int i = 0; i < barCount; i++) {

            //生成随机值
            int levelID = random.nextInt(10) + 1;
            float value = (float) (levelID * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()));
            WaveBar b = new WaveBar();
            b.value = value;
            bars.add(b);

        }
        float totalBlank = getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * barCount;
        // The width left after all bars is split over barCount − 1 gaps; 100 px wide with no
        // padding and four 5 px bars leaves 80 px, or gaps of about 26.7 px.
        barSpacing = totalBlank / (barCount - 1);

    }

}

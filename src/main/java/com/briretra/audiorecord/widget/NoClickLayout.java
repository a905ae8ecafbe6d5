/*
 * A LinearLayout whose onInterceptTouchEvent always returns true, so this layout claims every
 * touch sequence and none reaches its children. The layout's own touch handling and listeners then
 * process the events.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 不能点击拦截的类型,拦截操作由事件处理
 *
 */
public class NoClickLayout extends LinearLayout {
    public NoClickLayout(Context context) {
        super(context);
    }

    public NoClickLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}

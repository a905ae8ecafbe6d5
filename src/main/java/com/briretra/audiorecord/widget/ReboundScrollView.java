/*
 * A SmartRefreshLayout with fixed settings: both constructors turn off load-more and
 * auto-load-more, keep refresh on, set a rebound duration of 500 and a drag rate of 0.2.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReboundScrollView extends SmartRefreshLayout {
    public ReboundScrollView(Context context) {
        super(context);
        setEnableAutoLoadMore(false);
        setEnableLoadMore(false);
        setEnableRefresh(true);
        setReboundDuration(500);
        setDragRate(0.2F);
    }

    /**
     * Repeats the code constructor's settings, so instances inflated from XML behave the same as
     * ones created in code.
     */
    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableAutoLoadMore(false);
        setEnableLoadMore(false);
        setEnableRefresh(true);
        setReboundDuration(500);
        setDragRate(0.2F);
    }
}

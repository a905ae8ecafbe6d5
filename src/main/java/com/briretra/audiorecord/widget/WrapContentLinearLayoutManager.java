/*
 * A LinearLayoutManager whose constructors only pass their arguments to the superclass, and whose
 * layout pass runs the normal onLayoutChildren inside a try block. An IndexOutOfBoundsException
 * thrown during that pass is logged and its stack trace printed instead of propagating to the
 * caller.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.utils.LogUtil;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //捕获布局时出现的索引越界异常
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("布局异常捕捉");
            e.printStackTrace();
        }
    }
}

/*
 * Divides horizontal spacing across spanCount grid columns so each item gets the same total inset,
 * outer edges get about a full spacing, and every item gets spacing above it.
 */
package com.briretra.audiorecord.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoChooseDecoration extends RecyclerView.ItemDecoration{


    /**
     * 列数
     */
    public int spanCount;
    /**
     * 间距
     */
    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int space = spacing;
        int spanCount = this.spanCount;
        // Per-item share of the spanCount+1 gaps; with spacing 10 and 3 columns the share is 13,
        // giving left/right 10/3, 7/6 and 4/9, so inner gaps sum to 10.
        int itemWidthSiz = (space * (spanCount + 1)) / spanCount;
        int r = position % spanCount;
        int left = space * (r + 1);
        outRect.left = left - r * itemWidthSiz;
        outRect.right = itemWidthSiz * (r + 1) - left;
        outRect.top = spacing;
    }
}

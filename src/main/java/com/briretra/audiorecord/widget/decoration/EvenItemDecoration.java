/*
 * Gives items in a grid of spanCount columns equal left and right insets of sideSpacing, and a top
 * gap for every row except the first. The top gap is used as raw pixels or passed through
 * DisplayUtil.dip2px, depending on which constructor built the instance.
 */
package com.briretra.audiorecord.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.utils.DisplayUtil;

/**
 * Description:平均分割线
 */
public class EvenItemDecoration extends RecyclerView.ItemDecoration {
    public int sideSpacing;//左右间距
    public int spanCount;//列数;
    public int topSpacing;//顶部
    /**
     * Set only by the two-argument constructor; when true, topSpacing is applied as given instead
     * of through dip2px.
     */
    public boolean useRawTop = false;


    public EvenItemDecoration(int spacing) {
        sideSpacing = spacing;
        spanCount = 4;
        topSpacing = 20;
    }

    public EvenItemDecoration(int sideSpacing, int topSpacing) {
        this.sideSpacing = sideSpacing;
        this.spanCount = 4;
        this.topSpacing = topSpacing;
        useRawTop = true;
    }

    /**
     * Leaves spanCount at 0, so every non-negative position counts as past the first row and gets
     * a top gap.
     */
    public EvenItemDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int topSpacing = this.topSpacing;
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.right = outRect.left = sideSpacing;
        // Positions below spanCount form the first row; with spanCount 4, position 3 gets top 0
        // and position 4 gets topSpacing.
        if (position >= spanCount) {
            if (useRawTop) {
                outRect.top = topSpacing;
            } else
                outRect.top = DisplayUtil.dip2px(parent.getContext(), topSpacing);
        } else {
            outRect.top = 0;
        }
    }
}

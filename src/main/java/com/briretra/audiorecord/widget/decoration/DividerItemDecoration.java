/*
 * Adds vertical gaps between RecyclerView items: every item gets a bottom offset computed by
 * DisplayUtil.dip2px from the fixed size 5, and the item at adapter position 0 also gets the same
 * top offset.
 */
package com.briretra.audiorecord.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.utils.DisplayUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration  {
    public final int dividerSize = 5;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int size =  dividerSize;
        int pos = parent.getChildAdapterPosition(view);
        // Only the first item gets a top gap, so the list opens with the same spacing that
        // separates items without doubling the gaps between them.
        if (pos == 0) {
            outRect.top = DisplayUtil.dip2px(parent.getContext(), size);
        }
        outRect.bottom = DisplayUtil.dip2px(parent.getContext(), size);
    }
}

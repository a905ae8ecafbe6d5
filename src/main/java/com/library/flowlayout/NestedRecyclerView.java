/*
 * A RecyclerView that sizes itself from its FlowLayoutManager instead of the parent's limits. A
 * non-exact width becomes the full display width, and a non-exact height becomes the manager's
 * laid-out content height plus vertical padding.
 */
package com.library.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The superclass measure runs first, but its size is then replaced by setMeasuredDimension
        // below.
        super.onMeasure(widthSpec, heightSpec);
        // The layout manager must be a FlowLayoutManager; any other type throws ClassCastException
        // here. A missing manager fails below only when the height is not exact.
        FlowLayoutManager layoutManager = (FlowLayoutManager) this.getLayoutManager();
        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // AT_MOST and UNSPECIFIED both take the full display width; for example, AT_MOST 500
            // on a 1080-px screen measures 1080 wide.
            widthSize = getContext().getResources().getDisplayMetrics().widthPixels;
        }

        // without an exact height, use the content height laid out by the manager
        if (heightMode != MeasureSpec.EXACTLY) {
            // For example, a content height of 300 with 8 px top and bottom padding gives 316,
            // even under a smaller AT_MOST limit.
            heightSize = layoutManager.totalHeight + getPaddingTop() + getPaddingBottom();
        }

        this.setMeasuredDimension(widthSize, heightSize);
    }
}

/*
 * Connects a RecyclerView's drag gestures to an itemTouchHandler. Items can be dragged only left
 * or right after a long press, and swiping is off. A move, the end of a drag and the start of a
 * drag are each passed on to the handler.
 */
package com.briretra.audiorecord.widget.itemmove;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemTouchHandler;

/**
 * 描述：RecycleView拖拽回调
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {


    /**
     * Must be set before the first drag starts, because every callback below calls it without a
     * null check.
     */
    public ItemTouchHandler itemTouchHandler;

    @Override
    public final boolean isLongPressDragEnabled() {
        //是否要支持长按执行
        return true;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        //设置是否支持左拖右拉
        return false;
    }

    /**
     * The swipe flags are zero, which matches isItemViewSwipeEnabled returning false, so onSwiped
     * is never reached through a gesture.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //设置拖动方向    即左右方向的拖动
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //设置左拉右拉方向
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //拖动位置进行交换
        itemTouchHandler.onItemMove(viewHolder, target);
        // Returning false tells ItemTouchHelper that no move took place, so onMoved is not called.
        // Reordering is left to itemTouchHandler.onItemMove.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        //左拉右拉没有位置交换，不需要实现
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onMarkerDrag is skipped when the drag ends during a RecyclerView layout pass, so the
        // handler is only told about a drag that ends outside layout.
        if (!recyclerView.isComputingLayout()) {
            itemTouchHandler.onMarkerDrag(viewHolder);
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        super.onSelectedChanged(viewHolder, actionState);
        // Only a real drag or swipe start is reported; the idle state sent when the item is
        // released goes through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            itemTouchHandler.onItemSelected(viewHolder);
        }
    }
}

package com.briretra.audiorecord.helper;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch callback allowing only a left swipe; dragging is disabled and a finished swipe
 * changes nothing.
 */
public class AdapterMoveHelper extends ItemTouchHelper.Callback {
    /**
     * Never reorders items, since the drag flags below are 0.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags 0, swipe flags LEFT only.
        return ItemTouchHelper.Callback.makeMovementFlags(0,
                ItemTouchHelper.LEFT);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_SWIPE: {
                ViewGroup itemView = (ViewGroup) viewHolder.itemView;
            }
            default:
        }
    }
}

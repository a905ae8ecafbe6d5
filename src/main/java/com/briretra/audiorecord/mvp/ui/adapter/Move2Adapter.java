/*
 * Shows audio segments as a reorderable list in which each row has a wave image and its 1-based
 * number, and the number's touch listener drives dragging through this adapter's ItemTouchHandler
 * methods. Selecting a row enlarges it, and each move swaps two entries of items in place.
 * Releasing the row restores its size and reports to dragListener's callback, so the caller reads
 * the new order straight from items.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.SplitItem;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.DragHelper;
import unnamed.DragTouchListener;
import unnamed.ItemTouchHandler;
import unnamed.MiscUtils3;

public class Move2Adapter extends RecyclerView.Adapter implements ItemTouchHandler {
    /**
     * Must be set before the first onCreateViewHolder, because rows are inflated with it.
     */
    public Context context;
    /**
     * Optional; when it is null, releasing a drag only resets the row's scale.
     */
    public DragHelper dragListener;
    /**
     * Shared with the caller; swaps made during dragging reorder this list directly.
     */
    public ArrayList<SplitItem> items;

    @Override
    public void onItemMove(RecyclerView.ViewHolder p0, RecyclerView.ViewHolder p1) {
        int fromPosition = p0.getAdapterPosition();
        int toPosition = p1.getAdapterPosition();
        // Both positions are checked against the current size before swapping, so positions past
        // the end never index the list.
        if (fromPosition < items.size() && toPosition < items.size()) {
            // Neighbours are swapped as the drag passes each row, which adds up to a move:
            // dragging A from position 0 to 2 in A, B, C swaps 0 and 1, then 1 and 2, giving B, C,
            // A.
            Collections.swap(items, fromPosition, toPosition);
            this.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onMarkerDrag(RecyclerView.ViewHolder p0) {//手指松开
        p0.itemView.setScaleX(1f);
        p0.itemView.setScaleY(1f);
        DragHelper listener = this.dragListener;
        if (listener != null) {
            MiscUtils3.logIntMessage("拖动.交互位置的position=", p0.getLayoutPosition());
            listener.callback.onDragFinished();
        }
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder p0) {
        p0.itemView.setScaleX(1.1f);
        p0.itemView.setScaleY(1.1f);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MoveViewHolder holder = (MoveViewHolder) viewHolder;
        MyImageLoader.loadImageNormal(items.get(position).getWaveView(), holder.waveView);
        // The label is position plus one, so the first row reads "1".
        holder.numText.setText(position + 1 + "");
        // A new listener is set on each bind so that it refers to the holder currently shown.
        holder.numText.setOnTouchListener(new DragTouchListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_list_move2, parent, false);
        MoveViewHolder holder = new MoveViewHolder(view);
        return holder;
    }

    public class MoveViewHolder extends RecyclerView.ViewHolder {
        public final TextView numText;
        public final ImageView waveView;

        public MoveViewHolder(View view) {
            super(view);
            numText = view.findViewById(R.id.item_move_num);
            waveView = view.findViewById(R.id.item_wave_view);
        }
    }
}

/*
 * Offers the same drag feedback as the segment list, enlarging a row on select and restoring it on
 * release, but it holds no data. getItemCount always returns 0, so RecyclerView creates and binds
 * no rows, and onItemMove throws as soon as it is called.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.WaveSplitView;

import unnamed.ItemTouchHandler;

public class MoveAdapter extends RecyclerView.Adapter implements ItemTouchHandler {
    private Activity context;

    @Override
    public void onItemMove(RecyclerView.ViewHolder p0, RecyclerView.ViewHolder p1) {
        int fromPosition = p0.getAdapterPosition();
        int toPosition = p1.getAdapterPosition();
        // this adapter never gets an item list
        throw new NullPointerException();
    }

    @Override
    public void onMarkerDrag(RecyclerView.ViewHolder p0) {
        // Restores normal size and reports nothing, unlike the segment list, which also notifies a
        // drag listener.
        p0.itemView.setScaleX(1f);
        p0.itemView.setScaleY(1f);

    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder p0) {
        p0.itemView.setScaleX(1.1f);
        p0.itemView.setScaleY(1.1f);
    }

    @Override
    public int getItemCount() {
        // With zero items, a normal RecyclerView layout never calls onCreateViewHolder or
        // onBindViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvholder, int position) {
        MoveViewHolder holder = (MoveViewHolder) rvholder;
        // this adapter never gets an item list
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_list_move, a different layout from the segment list's item_list_move2.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_move, parent, false);
        MoveViewHolder holder = new MoveViewHolder(view);
        TextView numText = view.findViewById(R.id.item_move_num);
        WaveSplitView waveView = view.findViewById(R.id.item_wave_view);
        return holder;
    }

    public class MoveViewHolder extends RecyclerView.ViewHolder {

        public MoveViewHolder(View view) {
            super(view);

        }
    }
}

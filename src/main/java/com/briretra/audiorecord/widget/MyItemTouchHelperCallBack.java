/*
 * Drives drag-to-reorder for a RecyclerView of ImageInfo backed by ImageListSelAdapter, with
 * swiping disabled. When a drag starts, onSelectedChanged vibrates and highlights the row. Each
 * hop onto another row runs onMove, which reorders the adapter's list and notifies it.
 * ItemTouchHelper then calls onMoved, which rewrites the position numbers of the two rows
 * involved. clearView removes the highlight when the drag ends. The RecyclerView's adapter must be
 * an ImageListSelAdapter, otherwise the cast in onMove throws outside the try block.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.adapter.ImageListSelAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Item拖拽自定义辅助类
 *
 */
public class MyItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    /**
     * Obtained once from the system service and used for the short pulse at drag start.
     */
    public final Vibrator vibrator;
    public final Context context;

    public MyItemTouchHelperCallBack(Context context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 只允许左右拖拽，不允许滑动删除
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }


    //有Item被拖拽时会回调这个方法，参数1：被拖拽Item的ViewHolder,参数2:当前正停靠抬起来的目的地ViewHolder
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //拿到当前拖拽到的item的viewHolder
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        ImageListSelAdapter adapter = (ImageListSelAdapter) recyclerView.getAdapter();
        List<ImageInfo> datas = adapter.getData();
        try {
            // An empty list moves nothing, yet the method still reports the move as done.
            if (datas.size() > 0) {
                // Adjacent swaps shift every item in between instead of exchanging only the two
                // ends. Moving from 1 to 4 swaps (1,2), (2,3) and (3,4): the dragged item lands at
                // 4 and the old items at 2, 3 and 4 each move back one place.
                if (fromPosition < toPosition) {
                    //分别把中间所有的Item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(datas, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(datas, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true even after an exception makes ItemTouchHelper treat the move as done and
        // go on to call onMoved.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }


    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // This removes the highlight set in onSelectedChanged when the drag ends.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Because swipe is disabled, a non-idle state here means a drag has started. The idle
        // state at drag end gets no vibration; clearView removes the highlight instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            vibrator.vibrate(80);
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_EFEFEF));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        TextView movedNumText = viewHolder.itemView.findViewById(R.id.item_num);
        TextView targetNumText = target.itemView.findViewById(R.id.item_num);
        // Positions are zero-based and the labels are one-based: a move from 2 to 3 labels the
        // dragged row "4" and the target row "3". Only these two rows are relabelled.
        movedNumText.setText(toPos + 1 + "");
        targetNumText.setText(fromPos + 1 + "");
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

}

package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.Collections;

/**
 * Drag-to-reorder of the stall project's voice list: the dragged row swaps with the one it is
 * over, and the playing index follows its row.
 */
public final class PeddlingItemMoveListener implements OnItemMoveListener {
    public final PeddlingDetailActivity activity;

    public PeddlingItemMoveListener(PeddlingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= activity.peddlingInfos.size() || to >= activity.peddlingInfos.size()) {
            return false;
        }
        Collections.swap(activity.peddlingInfos, from, to);
        if (activity.currentIndex == from) {
            activity.currentIndex = to;
        } else if (activity.currentIndex == to) {
            activity.currentIndex = from;
        }
        activity.adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {
        // The list has no swipe to dismiss: rows are deleted through the edit mode.
    }
}

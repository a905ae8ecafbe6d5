package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.bean.audio.SplitItem;
import com.briretra.audiorecord.widget.Split2Layout;

/**
 * Keeps the split screen's two wave rows aligned: the editable lower row scrolls the upper one by
 * the same distance. The scrolled distance is the split point (splitX, in the items' startX
 * coordinates: the first item's leading space puts its start under the centre line at 0), and
 * splitIndex the item it falls in.
 */
public final class WaveScrollListener extends RecyclerView.OnScrollListener {
    public final Split2Layout layout;

    public WaveScrollListener(Split2Layout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0) {
            layout.waveList.scrollBy(dx, 0);
        }
        layout.splitX += dx;
        for (int i = 0; i < layout.splitItems.size(); i++) {
            if (((SplitItem) layout.splitItems.get(i)).getStartX() <= layout.splitX) {
                layout.splitIndex = i;
            }
        }
    }
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.widget.Split2Layout;

/**
 * Keeps the split screen's two wave rows aligned: the editable lower row scrolls the upper one by
 * the same distance.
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
    }
}

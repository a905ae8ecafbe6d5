package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.utils.MyImageLoader;

/**
 * Image loads wait while the picker's grid scrolls and go on once it comes to rest.
 */
public final class ImageScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            MyImageLoader.resume();
        } else {
            MyImageLoader.pause();
        }
    }
}

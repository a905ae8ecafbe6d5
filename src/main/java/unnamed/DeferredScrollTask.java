package unnamed;

import android.view.KeyEvent;
import android.widget.Scroller;

import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.widget.MarqueeTextView;

/**
 * Runs a delayed start or scroll. The id decides which type target must be.
 */
public final class DeferredScrollTask implements Runnable {
    public final int id;
    public final int distance;
    public final int duration;
    public final KeyEvent.Callback target;

    public DeferredScrollTask(KeyEvent.Callback callback, int scrollDistance, int scrollDuration, int taskId) {
        this.id = taskId;
        this.distance = scrollDistance;
        this.duration = scrollDuration;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                RecordManager options = DefaultOptionsHolder.defaultOptions;
                MainActivity mainActivity = (MainActivity) this.target;
                // With id 0, the target is a MainActivity: recording starts on the shared manager,
                // resuming the earlier file or not as the activity asked; distance is the source
                // type and duration the next time.
                options.prepareAndStart(mainActivity, mainActivity.recoverRecording, this.distance, this.duration);
                break;
            default:
                MarqueeTextView marqueeTextView = (MarqueeTextView) this.target;
                Scroller scroller = marqueeTextView.scroller;
                // Scrolls horizontally from startX by distance over duration. invalidate makes the
                // view redraw and pick up the scroller.
                scroller.startScroll(marqueeTextView.startX, 0, this.distance, 0, this.duration);
                marqueeTextView.invalidate();
                marqueeTextView.isPaused = false;
                break;
        }
    }
}

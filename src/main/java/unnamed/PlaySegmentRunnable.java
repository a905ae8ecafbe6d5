package unnamed;

import com.briretra.audiorecord.widget.Split2Layout;

/**
 * Plays the next part of a split preview when the previous one has run its length.
 */
public final class PlaySegmentRunnable implements Runnable {
    public final Split2Layout layout;
    public final String path;
    public final long startTime;
    public final long duration;

    public PlaySegmentRunnable(Split2Layout layout, String path, long startTime, long duration) {
        this.layout = layout;
        this.path = path;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public void run() {
        layout.playSegment((int) startTime, duration, path);
    }
}

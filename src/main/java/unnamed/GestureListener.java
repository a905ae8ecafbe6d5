package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.widget.WaveformView;

/**
 * Gestures on the clip screen's waveform (kind 3, target the WaveformView): a fling hands its
 * speed to the screen, which keeps scrolling the wave and slows down.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int kind;

    public GestureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        WaveformView waveformView = (WaveformView) target;
        if (!(waveformView.listener instanceof AudioClipActivity)) {
            return false;
        }
        AudioClipActivity activity = (AudioClipActivity) waveformView.listener;
        // While playing the wave follows playback, so a fling is ignored as a drag is.
        if (activity.isPlaying) {
            return false;
        }
        activity.isTouching = false;
        activity.targetScrollOffset = activity.scrollOffset;
        activity.scrollVelocity = (int) -velocityX;
        activity.refreshPlayback();
        return true;
    }
}

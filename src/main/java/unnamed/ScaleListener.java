package unnamed;

import android.view.ScaleGestureDetector;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.widget.WaveformView;

/**
 * Pinch on the clip screen's waveform (kind 2, target the WaveformView): spreading the fingers
 * zooms in one level, pinching zooms out one level (each level doubles or halves the pixels per
 * frame); the screen's positions are scaled with it.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Object target;
    public final int kind;

    public ScaleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        WaveformView waveformView = (WaveformView) target;
        if (waveformView.zoomScales == null) {
            return false;
        }
        float factor = detector.getScaleFactor();
        int level = waveformView.zoomLevel;
        if (factor > 1.25f && level > 0) {
            zoomTo(waveformView, level - 1, 2.0);
            return true;
        }
        if (factor < 0.8f && level < waveformView.zoomLevelCount - 1) {
            zoomTo(waveformView, level + 1, 0.5);
            return true;
        }
        return false;
    }

    private static void zoomTo(WaveformView waveformView, int level, double scale) {
        waveformView.setZoomLevel(level);
        if (waveformView.listener instanceof AudioClipActivity) {
            AudioClipActivity activity = (AudioClipActivity) waveformView.listener;
            activity.maxPos = waveformView.frameCounts[level];
            activity.startPos = Math.min(activity.maxPos, (int) (activity.startPos * scale));
            activity.endPos = Math.min(activity.maxPos, (int) (activity.endPos * scale));
            activity.scrollOffset = waveformView.offset;
            activity.targetScrollOffset = waveformView.offset;
            activity.refreshPlayback();
        }
    }
}

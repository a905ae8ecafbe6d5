/*
 * One-shot pre-draw hook that allocates wave bitmaps once a view has a real size. Type 0 sizes one
 * wave bitmap for an AudioWaveTextureView, and type 1 sizes background and wave bitmaps for an
 * AudioWaveView; each binds its canvases to the new bitmaps. The listener stays registered until
 * the view reports nonzero width and height, then removes itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.shuyu.waveview.AudioWaveTextureView;
import com.shuyu.waveview.AudioWaveView;

/**
 * 用于监听视图树的绘制事件，并在绘制之前执行一些操作
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Stored as Object and cast per type, so it must be the view class that type expects.
     */
    public final Object target;
    public final int type;

    public PreDrawListener(View view, int i) {
        type = i;
        target = view;
    }

    /**
     * 在视图绘制之前调用，根据视图尺寸进行初始化
     */
    @Override
    public final boolean onPreDraw() {
        // Any other type value does nothing and leaves the listener attached.
        switch (type) {
            case 0: {
                AudioWaveTextureView aWTV = (AudioWaveTextureView) target;
                // Before layout, width or height can be 0, and Bitmap.createBitmap throws on a
                // zero dimension, so allocation waits for a later frame.
                if (aWTV.getWidth() > 0 && aWTV.getHeight() > 0) {
                    aWTV.viewWidth = aWTV.getWidth();
                    // ARGB_8888 uses 4 bytes per pixel, so a 1080×300 view needs about 1.3 MB per
                    // bitmap.
                    aWTV.waveBitmap = Bitmap.createBitmap(aWTV.viewWidth, aWTV.getHeight(), Bitmap.Config.ARGB_8888);
                    aWTV.waveCanvas.setBitmap(aWTV.waveBitmap);
                    // The listener is removed only after a successful setup, so the work runs
                    // once.
                    aWTV.getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            break;
            case 1: {
                AudioWaveView audioWaveView = (AudioWaveView) target;
                if (audioWaveView.getWidth() > 0 && audioWaveView.getHeight() > 0) {
                    audioWaveView.viewWidth = audioWaveView.getWidth();
                    audioWaveView.viewHeight = audioWaveView.getHeight();
                    audioWaveView.backgroundBitmap = Bitmap.createBitmap(audioWaveView.viewWidth, audioWaveView.viewHeight, Bitmap.Config.ARGB_8888);
                    audioWaveView.waveBitmap = Bitmap.createBitmap(audioWaveView.viewWidth, audioWaveView.viewHeight, Bitmap.Config.ARGB_8888);
                    audioWaveView.backgroundCanvas.setBitmap(audioWaveView.backgroundBitmap);
                    audioWaveView.waveCanvas.setBitmap(audioWaveView.waveBitmap);
                    audioWaveView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            break;
        }
        // Returning true lets the current frame draw; false would cancel it.
        return true;
    }

}

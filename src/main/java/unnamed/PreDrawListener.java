package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.shuyu.waveview.AudioWaveTextureView;
import com.shuyu.waveview.AudioWaveView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 用于监听视图树的绘制事件，并在绘制之前执行一些操作
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final Object target;
    public final int type;

    /**
     * Holds the SizeHelper weakly so a pending listener does not keep it alive; this uses type 2.
     */
    public PreDrawListener(SizeHelper sizeHelper) {
        type = 2;
        target = new WeakReference(sizeHelper);
    }

    /**
     * Type 0 expects an AudioWaveTextureView and type 1 an AudioWaveView.
     */
    public PreDrawListener(View view, int i) {
        type = i;
        target = view;
    }

    /**
     * 在视图绘制之前调用，根据视图尺寸进行初始化
     */
    @Override
    public final boolean onPreDraw() {
        switch (type) {
            case 0: {
                AudioWaveTextureView aWTV = (AudioWaveTextureView) target;
                // Waits until layout gives a non-zero size; the listener stays registered and
                // retries on the next pre-draw.
                if (aWTV.getWidth() > 0 && aWTV.getHeight() > 0) {
                    aWTV.g = aWTV.getWidth();
                    aWTV.c = Bitmap.createBitmap(aWTV.g, aWTV.getHeight(), Bitmap.Config.ARGB_8888);
                    aWTV.e.setBitmap(aWTV.c);
                    aWTV.getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            break;
            case 1: {
                AudioWaveView audioWaveView = (AudioWaveView) target;
                if (audioWaveView.getWidth() > 0 && audioWaveView.getHeight() > 0) {
                    audioWaveView.j = audioWaveView.getWidth();
                    audioWaveView.k = audioWaveView.getHeight();
                    // Two bitmaps the size of the view back the two canvases. For example,
                    // 1080x200 in ARGB_8888 takes 864,000 bytes each.
                    audioWaveView.d = Bitmap.createBitmap(audioWaveView.j, audioWaveView.k, Bitmap.Config.ARGB_8888);
                    audioWaveView.c = Bitmap.createBitmap(audioWaveView.j, audioWaveView.k, Bitmap.Config.ARGB_8888);
                    audioWaveView.h.setBitmap(audioWaveView.d);
                    audioWaveView.g.setBitmap(audioWaveView.c);
                    audioWaveView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
            break;
            default: {
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                SizeHelper sizeHelper = ((WeakReference<SizeHelper>) target).get();
                if (sizeHelper != null) {
                    ArrayList arrayList = sizeHelper.callbacks;
                    View view = sizeHelper.view;
                    // Nothing is waiting for a size, so the listener keeps listening.
                    if (arrayList.isEmpty()) {
                        return true;
                    }
                    int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int parentDimension = sizeHelper.calculateSize(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft);
                    int paddingRight = view.getPaddingTop() + view.getPaddingBottom();
                    ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    int parentDimension2 = sizeHelper.calculateSize(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingRight);
                    // Integer.MIN_VALUE is accepted as a size; any other non-positive value means
                    // the view is not laid out yet, so it waits.
                    if (parentDimension <= 0 && parentDimension != Integer.MIN_VALUE) {
                        return true;
                    }
                    if (parentDimension2 <= 0 && parentDimension2 != Integer.MIN_VALUE) {
                        return true;
                    }
                    // Loops over a copy so callbacks can add or remove themselves without breaking
                    // the iteration.
                    ArrayList<SizeReadyCallback> copy = new ArrayList(arrayList);
                    for (SizeReadyCallback sizeReadyCallback : copy) {
                        sizeReadyCallback.onSizeReady(parentDimension, parentDimension2);
                    }
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    // Removing from an observer that is no longer alive throws, so removal is
                    // skipped then.
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnPreDrawListener(sizeHelper.preDrawListener);
                    }
                    // Clearing the listener and callbacks means the size is delivered only once
                    // per registration.
                    sizeHelper.preDrawListener = null;
                    arrayList.clear();
                }
            }
            break;
        }
        // Always returns true so drawing goes ahead.
        return true;
    }

}

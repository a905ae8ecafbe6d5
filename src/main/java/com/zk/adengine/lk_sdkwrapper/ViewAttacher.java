/*
 * Runnable that adds the bridge's host, a FloatingAdView, to its parentView at the given width and
 * height, then shifts it by the offsets as translations rather than layout margins.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import valtetra.opensdk.AdEngineBridge;

public final class ViewAttacher implements Runnable {
    public final AdEngineBridge holder ;
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;

    public ViewAttacher(final AdEngineBridge holder, final int widthVal,
                        final int heightVal, final int offsetXVal, final int offsetYVal) {
        this.holder = holder;
        this.width = widthVal;
        this.height = heightVal;
        this.offsetX = offsetXVal;
        this.offsetY = offsetYVal;
    }

    @Override
    public void run() {
        final FloatingAdView floatingAdView = (FloatingAdView) holder
                .host;
        try {
            // Only a view without a parent is added, since addView on an attached view throws; a
            // second run changes nothing, not even the offsets. Any failure, such as a host that
            // is not a FloatingAdView, is printed.
            if (floatingAdView.getParent() == null) {
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        width, height);
                ((ViewGroup) floatingAdView.parentView).addView(floatingAdView, params);
                floatingAdView.setTranslationX(offsetX);
                floatingAdView.setTranslationY(offsetY);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}

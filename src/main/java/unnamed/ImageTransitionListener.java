/*
 * Drives the enter and exit animation of an image preview from a ValueAnimator. Each update turns
 * play time into a progress fraction, then translates, scales and fades targetView between the
 * thumbnail's on-screen spot and the centred preview. The activity's root background is faded
 * between transparent and black at the same time. Mode 0 plays entry (thumbnail to centre, alpha
 * rising); every other mode plays the same path in reverse.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.briretra.audiorecord.bean.ImageInfo;
import com.briretra.audiorecord.mvp.ui.activity.ImagePreviewActivity;

public final class ImageTransitionListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View targetView;
    public final ImageInfo imageInfo;
    public final ImageView imageView;
    public final float scaleX;
    public final float scaleY;
    public final ImagePreviewActivity activity;

    public ImageTransitionListener(ImagePreviewActivity activity, View targetView, ImageInfo imageInfo, ImageView imageView, float scaleX, float scaleY, int mode) {
        this.mode = mode;
        this.targetView = targetView;
        this.imageInfo = imageInfo;
        this.imageView = imageView;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Integer defaultToColor = 1;

        switch (this.mode) {
            case 0: {
                long duration = animator.getDuration();
                long currentPlayTime = animator.getCurrentPlayTime();
                // Progress is play time over duration, which ignores the animator's interpolator;
                // a zero duration jumps straight to the end, and the cap stops overshoot once play
                // time passes the duration.
                float fraction = duration > 0L ? (float) currentPlayTime / (float) duration : 1.0F;
                if (fraction > 1.0F) {
                    fraction = 1.0F;
                }

                // startX is the thumbnail's centre minus half the preview's width, so the offset
                // is measured from the centred position. For example, a thumbnail at x 100 with
                // width 200 in a 1080-wide view gives 200 - 540 = -340; at fraction 0.5 the
                // translation is -170, and at 1 it is 0. Integer division truncates odd widths.
                int startX = imageInfo.imageViewWidth / 2 + imageInfo.imageViewX - imageView.getWidth() / 2;
                this.targetView.setTranslationX((float) (int) ((float) (0 - startX) * fraction + (float) startX));

                int startY = imageInfo.imageViewHeight / 2 + imageInfo.imageViewY - imageView.getHeight() / 2;
                this.targetView.setTranslationY((float) (int) ((float) (0 - startY) * fraction + (float) startY));

                // Entry scales from scaleX/scaleY toward defaultToColor (1); exit passes the same
                // values in swapped order.
                this.targetView.setScaleX(ImagePreviewActivity.evaluateFloat(fraction, scaleX, defaultToColor));
                this.targetView.setScaleY(ImagePreviewActivity.evaluateFloat(fraction, scaleY, defaultToColor));
                this.targetView.setAlpha(fraction);


                View rootView = this.activity.rootView;
                if (rootView != null) {
                    // 0 is fully transparent and -16777216 is opaque black (0xFF000000), so the
                    // backdrop darkens as the image enlarges; a null rootView is skipped.
                    rootView.setBackgroundColor(ImagePreviewActivity.evaluateColor(fraction, 0, -16777216));
                }

                return;
            }
            default: {
                long duration = animator.getDuration();
                long currentPlayTime = animator.getCurrentPlayTime();
                float fraction = duration > 0L ? (float) currentPlayTime / (float) duration : 1.0F;
                if (fraction > 1.0F) {
                    fraction = 1.0F;
                }

                // Exit starts at zero translation and moves toward the same thumbnail offset that
                // entry starts from, truncated to whole pixels.
                int endX = (int) ((float) (imageInfo.imageViewWidth / 2 + imageInfo.imageViewX - imageView.getWidth() / 2) * fraction + 0.0F);
                int endY = (int) ((float) (imageInfo.imageViewHeight / 2 + imageInfo.imageViewY - imageView.getHeight() / 2) * fraction + 0.0F);

                this.targetView.setTranslationX((float) endX);

                this.targetView.setTranslationY((float) endY);

                this.targetView.setScaleX(ImagePreviewActivity.evaluateFloat(fraction, defaultToColor, scaleX));
                this.targetView.setScaleY(ImagePreviewActivity.evaluateFloat(fraction, defaultToColor, scaleY));
                // Alpha falls from 1 to 0, the mirror of entry's setAlpha(fraction).
                this.targetView.setAlpha(1.0F - fraction);
                View rootView = this.activity.rootView;
                if (rootView != null) {
                    rootView.setBackgroundColor(ImagePreviewActivity.evaluateColor(fraction, -16777216, 0));
                }
            }
        }
    }
}

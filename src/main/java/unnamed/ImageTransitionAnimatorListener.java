/*
 * Listens to a preview transition animation of ImagePreviewActivity. At start every mode clears
 * the root view background to transparent when rootView is non-null; at end mode 0 does nothing,
 * while any other mode finishes the activity with no exit transition. Cancel and repeat events are
 * ignored, and the private methods are empty.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.ImagePreviewActivity;

public final class ImageTransitionAnimatorListener implements Animator.AnimatorListener {
    public final ImagePreviewActivity activity;
    public final int mode;

    public ImageTransitionAnimatorListener(ImagePreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int selector = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                break;

            default:
                Activity activity = this.activity;
                activity.finish();
                // Called right after finish, overridePendingTransition replaces the closing
                // transition; 0 and 0 mean none, so the activity closes without a second animation
                // after this one.
                activity.overridePendingTransition(0, 0);

                break;

        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int selector = mode;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int selector = mode;
        ImagePreviewActivity context = this.activity;
        switch (selector) {
            case 0: {
                View view = context.rootView;
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
                return;
            }

            default: {
                View view = context.rootView;
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
                return;
            }

        }
    }

    private final void onFadeOut(Animator animator) {
    }

    private final void onBounce(Animator animator) {
    }

    private final void onSlideOut(Animator animator) {
    }

    private final void onSlideIn(Animator animator) {
    }

    private final void onFadeIn(Animator animator) {
    }
}

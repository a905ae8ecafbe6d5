/*
 * Runnable that stops an optional frame animation and then shows its image view; the type-0 branch
 * and the default branch run the same two steps, so the type value does not change the outcome.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public final class AnimationStopRunnable implements Runnable {
	public final int type;
	public final AnimationDrawable animationDrawable;
	public final ImageView imageView;

	public AnimationStopRunnable(AnimationDrawable animationDrawable, ImageView imageView, int type) {
		this.type = type;
		this.animationDrawable = animationDrawable;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		int type = this.type;
		ImageView imageView = this.imageView;
		AnimationDrawable animationDrawable = this.animationDrawable;
		switch (type) {
			case 0:
				// A null drawable is skipped, but the image view must be non-null or the
				// setVisibility call throws.
				if (animationDrawable != null) {
					animationDrawable.stop();
				}
				imageView.setVisibility(View.VISIBLE);
				return;
			default:
				if (animationDrawable != null) {
					animationDrawable.stop();
				}
				imageView.setVisibility(View.VISIBLE);
				return;
		}
	}
}

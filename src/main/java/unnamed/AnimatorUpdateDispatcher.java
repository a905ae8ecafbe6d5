/*
 * Forwards each animation frame to a static handler picked by the type given at construction,
 * passing the target cast to that handler's class. Type 0 goes to LightingAnimationView, type 1 to
 * WebPermissionsActivity, and any other value to c.c. The target must match the type, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.hihonor.adsdk.base.widget.animation.LightingAnimationView;
import com.hihonor.adsdk.base.widget.web.WebPermissionsActivity;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
	public final int type;
	public final KeyEvent.Callback target;

	public AnimatorUpdateDispatcher(KeyEvent.Callback target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		switch (type) {
			case 0:
				LightingAnimationView.a((LightingAnimationView) target, animator);
				break;
			case 1:
				WebPermissionsActivity.a((WebPermissionsActivity) target, animator);
				break;
			default:
				com.hihonor.adsdk.base.widget.base.c.c((com.hihonor.adsdk.base.widget.base.c) target, animator);
				break;
		}
	}
}

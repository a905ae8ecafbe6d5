package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener handed to the AnimUtils animations, told when they end or are cancelled; subclasses
 * override only the callbacks they need.
 */
public abstract class AnimListener extends AnimatorListenerAdapter {
}

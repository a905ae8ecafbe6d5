package unnamed;

import android.animation.AnimatorListenerAdapter;

/** End of the calendar content's slide back into place: nothing more to do. */
public final class TranslationEndListener extends AnimatorListenerAdapter {
}

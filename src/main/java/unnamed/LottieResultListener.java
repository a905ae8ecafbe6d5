/*
 * Result listener for a LottieAnimationView with two roles chosen by kind. Kind 0 treats the
 * result as a Composition and sets it on the view; any other kind treats the result as a
 * Throwable.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieResultListener implements LottieListener {
    public final int kind;
    public final LottieAnimationView view;

    public LottieResultListener(LottieAnimationView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onResult(Object object) {
        int kind = this.kind;
        LottieAnimationView view = this.view;
        switch (kind) {
            case 0:
                view.setComposition((Composition) object);
                break;
            default:
                Throwable throwable = (Throwable) object;
                int placeholder = view.e;
                // A nonzero view.e is set as the image resource. The throwable then goes to
                // view.d, or to the static LottieAnimationView.u when view.d is null.
                if (placeholder != 0) {
                    view.setImageResource(placeholder);
                }
                LottieListener placeholderListener = view.d;
                if (placeholderListener == null) {
                    placeholderListener = LottieAnimationView.u;
                }
                placeholderListener.onResult(throwable);
                break;
        }
    }
}

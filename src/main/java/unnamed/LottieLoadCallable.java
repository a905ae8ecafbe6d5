/*
 * Callable that loads a raw resource id through AudioDecoder.load using the LottieAnimationView's
 * context.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieLoadCallable implements Callable {
    public final LottieAnimationView view;
    public final int rawRes;

    public LottieLoadCallable(LottieAnimationView view, int rawRes) {
        this.view = view;
        this.rawRes = rawRes;
    }

    @Override
    public final Object call() {
        // When view.o is true, a cache key computed by AudioDecoder.cacheKey from the context and
        // resource id is passed along; otherwise the key is null.
        if (this.view.o) {
            Context context = this.view.getContext();
            String text = AudioDecoder.cacheKey(context, this.rawRes);
            return AudioDecoder.load(context, this.rawRes, text);
        }
        return AudioDecoder.load(this.view.getContext(), this.rawRes, null);
    }
}

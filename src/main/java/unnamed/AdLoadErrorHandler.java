package unnamed;

import com.bumptech.glide.load.Key;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.io.File;

import me.jessyan.autosize.onAdaptListener;

/**
 * Shared fallback callback. As an ad sequence's listener it hides the ad container (target) when no
 * platform had an ad; as a disk cache it is the fallback that keeps nothing; for AutoSize and a
 * progress dialog it only logs.
 */
public final class AdLoadErrorHandler implements CompletionListener, FileCache, onAdaptListener, ProgressCallback {
    public final Object target;

    public AdLoadErrorHandler() {
        this(null);
    }

    public AdLoadErrorHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onFinished() {
        if (target instanceof View) {
            ((View) target).setVisibility(View.GONE);
        }
    }

    @Override
    public void save(Key cacheKey, MultiTypeHolder multiTypeHolder) {
    }

    @Override
    public File getFile(Key cacheKey) {
        return null;
    }

    @Override
    public void onAdaptBefore(Object target, Activity activity) {
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
        Log.d("AutoSize", activity.getClass().getSimpleName() + " adapted");
    }

    @Override
    public void onProgress(int progress) {
    }

    /** The fade screen's progress dialog was cancelled: its running ffmpeg job stops. */
    @Override
    public void onCancel() {
        FfmpegCommandRunner.cancel();
    }

    @Override
    public void onComplete() {
    }
}

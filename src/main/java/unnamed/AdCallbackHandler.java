/*
 * Adapts one object to four callback interfaces, and the runtime type of target depends on which
 * callback is used. For ad events it is a MainActivity, and for onClick it is an
 * AudioClipActivity. For cancel it is a ContainerActivity, for stream events a ConsumerObserver,
 * and for recycleOrPost a Handler. The closing flag gates each branch. In the stream role it also
 * marks termination: onNext sets it after an HTTP failure, so later onComplete calls are dropped
 * and later errors are reported instead of forwarded.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;

import retrofit2.Response;

public final class AdCallbackHandler implements ClickCallback, ConsumerObserver, AskDialogListener, AdCallback {

    public boolean closing;
    public Object target;

    public AdCallbackHandler(BaseActivity baseActivity, boolean z) {
        this.closing = z;
        this.target = baseActivity;
    }

    @Override
    public void onAdShow() {
        // When closing is set, playback is marked inactive on the activity before the log call.
        boolean closing = this.closing;
        if (closing) {
            ((MainActivity) this.target).playbackActive = false;
        }
        Log.e("AdLog", "插屏广告===============2," + closing);
    }

    @Override
    public void onAdDestroy() {
        MainActivity mainActivity = (MainActivity) this.target;
        int i = MainActivity.pendingAction;
        // Both destroy and close release replaceMode and null it, so whichever callback runs
        // second finds null and skips destroy.
        if (mainActivity.replaceMode != null) {
            mainActivity.replaceMode.destroy();
            mainActivity.replaceMode = null;
        }
        Log.e("AdLog", "插屏广告===============4," + closing);
    }

    @Override
    public void onAdClose() {
        MainActivity mainActivity = (MainActivity) this.target;
        int i = MainActivity.pendingAction;
        if (mainActivity.replaceMode != null) {
            mainActivity.replaceMode.destroy();
            mainActivity.replaceMode = null;
        }
        Log.e("AdLog", "插屏广告===============3," + closing);
    }

    @Override
    public void onClick() {
        if (this.closing) {
            ((AudioClipActivity) this.target).finish();
        }
    }

    @Override
    public void onClickCancel() {
        // When closing is set, opens MusicTypeActivity with act_type 13 for request code 1002;
        // otherwise the container activity just finishes.
        if (this.closing) {
            ContainerActivity activity = (ContainerActivity) this.target;
            Intent intent = new Intent(activity, MusicTypeActivity.class);
            intent.putExtra("act_type", 13);
            activity.startActivityForResult(intent, 1002);
        } else {
            ((ContainerActivity) this.target).finish();
        }
    }

    @Override
    public void onClickSure() {
    }

    @Override
    public void onComplete() {
        // Completion is forwarded only while no HTTP error has terminated the stream.
        if (!this.closing) {
            ((ConsumerObserver) this.target).onComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        // Once closing is set, a second error is wrapped in an AssertionError and reported rather
        // than delivered downstream again.
        if (!this.closing) {
            ((ConsumerObserver) this.target).onError(th);
        } else {
            Throwable assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            assertionError.initCause(th);
            CipherHelper.reportError(assertionError);
        }
    }

    @Override
    public void onNext(Object value) {
        Response response = (Response) value;
        ConsumerObserver consumerObserver = (ConsumerObserver) this.target;
        // For code 404 with message "Not Found", the error text becomes "HTTP 404 Not Found".
        // closing is set before delivery so that later events count as arriving after termination.
        if (response.isSuccessful()) {
            consumerObserver.onNext(response.body());
            return;
        }
        this.closing = true;
        TaggedException taggedException = new TaggedException("HTTP " + response.code() + " " + response.message());
        int code = response.code();
        String message = response.message();
        try {
            consumerObserver.onError(taggedException);
        } catch (Throwable th) {
            // If the downstream onError itself throws, rethrowFatal runs first; otherwise both
            // errors are reported together as a CompositeException.
            MiscUtils2.rethrowFatal(th);
            CipherHelper.reportError(new CompositeException(taggedException, th));
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        ((ConsumerObserver) this.target).onSubscribe(disposable);
    }

    /**
     * closing stays true while recycling, so a nested call from recycle, or any call with
     * forceNextFrame true, is posted to the handler as message 1 instead.
     */
    public synchronized void recycleOrPost(Resource resource, boolean forceNextFrame) {
        if (!this.closing && !forceNextFrame) {
            this.closing = true;
            resource.recycle();
            this.closing = false;
        } else {
            ((Handler) this.target).obtainMessage(1, resource).sendToTarget();
        }
    }

    /**
     * Leaves target null and closing false, so target must be assigned before any callback runs.
     */
    public AdCallbackHandler() {
    }
}

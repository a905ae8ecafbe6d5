package unnamed;

import com.pelberix.change.OnChangeCompleteListener;
import com.pelberix.change.SaveSpeedTask;

/**
 * Second step of AudioUploadPresenter.uploadAudio: once the source is a WAV, it is rendered at the
 * chosen speed into outPath and the dispatcher (ActionDispatcher2 kind 23) hands the path to the
 * view; a failed conversion or render is told to the view as a toast.
 */
public final class UploadAudioCallback implements ProgressCallback2, OnChangeCompleteListener {
    public final RecordModel uploader;
    public final String outPath;
    public final float speed;
    public final ActionDispatcher2 dispatcher;

    public UploadAudioCallback(RecordModel uploader, String outPath, float speed, ActionDispatcher2 dispatcher) {
        this.uploader = uploader;
        this.outPath = outPath;
        this.speed = speed;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onMessage(String wavPath) {
        new SaveSpeedTask(wavPath, outPath, speed, this).execute();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinish2() {
    }

    /** The WAV conversion failed. */
    @Override
    public void onStart() {
        onError();
    }

    @Override
    public void onChangeComplete(String path) {
        dispatcher.onComplete(path);
    }

    @Override
    public void onError() {
        dispatcher.showMessage("变速失败");
    }
}

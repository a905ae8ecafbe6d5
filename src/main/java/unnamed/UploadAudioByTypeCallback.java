package unnamed;

import com.pelberix.change.OnChangeCompleteListener;
import com.pelberix.change.SaveVoiceTask;

/**
 * Second step of AudioUploadPresenter.uploadAudioByType: once the source is a WAV, the voice mode
 * is rendered into outPath and the dispatcher (ActionDispatcher3 kind 20) hands the path to the
 * view; a failed conversion or render is told to the view as a toast.
 */
public final class UploadAudioByTypeCallback implements ProgressCallback2, OnChangeCompleteListener {
    public final RecordModel uploader;
    public final String outPath;
    public final int mode;
    public final ActionDispatcher3 dispatcher;

    public UploadAudioByTypeCallback(RecordModel uploader, String outPath, int mode, ActionDispatcher3 dispatcher) {
        this.uploader = uploader;
        this.outPath = outPath;
        this.mode = mode;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onMessage(String wavPath) {
        new SaveVoiceTask(wavPath, outPath, mode, this).execute();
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
        dispatcher.showMessage("变音失败");
    }
}

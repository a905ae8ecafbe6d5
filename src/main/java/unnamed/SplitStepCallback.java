package unnamed;

import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

/**
 * Listener of one ffmpeg step of a chain. Type 0: the volume step of an AudioMixTask (when done,
 * the first path is mixed with the adjusted second one). Type 1: the cut of one split item into
 * path (when done, the AudioSplitter goes on with the next item).
 */
public final class SplitStepCallback extends FfmpegLogListener {
    public final int index;
    public final int type;
    public final Object owner;
    public final String path;
    public final String message;

    public SplitStepCallback(int index, int type, Object owner, String path, String message) {
        this.index = index;
        this.type = type;
        this.owner = owner;
        this.path = path;
        this.message = message;
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        if (type == 0) {
            DispatchCallback view = ((AudioMixTask) owner).view;
            if (view != null) {
                RecorderListener listener = ((MixWaveLayout) view.target).playAndMixListener;
                if (listener != null) {
                    listener.onFinish();
                }
            }
            return;
        }
        AudioSplitListener listener = ((AudioSplitter) owner).listener;
        if (listener != null) {
            listener.onFail();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (type == 0) {
            AudioMixTask task = (AudioMixTask) owner;
            AudioMixTask.mix(task, path, task.changeVolumePath, index);
            return;
        }
        ((AudioSplitter) owner).onSplitDone(index, path);
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        super.onProgress(progress, progressTime);
        if (type == 1) {
            AudioSplitListener listener = ((AudioSplitter) owner).listener;
            if (listener != null) {
                listener.onProgress(progress, message);
            }
        }
    }
}

/*
 * Relays FFmpeg progress, error and finish events for an AudioMixTask to the play-and-mix listener
 * of the MixWaveLayout behind the task's view. Every event first runs the FfmpegLogListener
 * handler and then acts on the owner task. The mode fixed at construction only changes how
 * progress is reported: mode 0 turns elapsed time into a percentage of the task's duration under a
 * concatenation label, and any other mode passes the raw progress under a cropping label. In both
 * modes an error reaches the listener as onFinish, and a finish hands the task to
 * AudioMixTask.dispatch.
 */
package unnamed;

import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

public final class ConcatProgressListener extends FfmpegLogListener {
    /**
     * Selects the progress format: 0 means concatenation, and any other value means cropping.
     */
    public final int mode;
    /**
     * Task whose duration and view are read on each event, and which is passed to dispatch on
     * finish.
     */
    public final AudioMixTask owner;

    public ConcatProgressListener(AudioMixTask audioMixTask, int i) {
        this.mode = i;
        this.owner = audioMixTask;
    }

    @Override // unnamed.FfmpegLogListener
    public final void onError(String message) {
        int i = this.mode;
        AudioMixTask audioMixTask = this.owner;
        // Both branches are identical: an error is reported to the listener as onFinish, and
        // nothing happens when the task has no view or the layout has no listener.
        switch (i) {
            case 0: {
                super.onError(message);
                DispatchCallback dispatchCallback = audioMixTask.view;
                if (dispatchCallback != null) {
                    // The view's target must be a MixWaveLayout, otherwise this cast throws
                    // ClassCastException.
                    RecorderListener recorderListener = ((MixWaveLayout) dispatchCallback.target).playAndMixListener;
                    if (recorderListener != null) {
                        recorderListener.onFinish();
                    }
                }
                return;
            }
            default: {
                super.onError(message);
                DispatchCallback dispatchCallback = audioMixTask.view;
                if (dispatchCallback != null) {
                    RecorderListener recorderListener = ((MixWaveLayout) dispatchCallback.target).playAndMixListener;
                    if (recorderListener != null) {
                        recorderListener.onFinish();
                    }
                }
                return;
            }
        }
    }

    @Override // unnamed.FfmpegLogListener
    public final void onFinish() {
        int i = this.mode;
        AudioMixTask audioMixTask = this.owner;
        // Both modes pass the owner task to AudioMixTask.dispatch after the base finish handling.
        switch (i) {
            case 0:
                super.onFinish();
                AudioMixTask.dispatch(audioMixTask);
                return;
            default:
                super.onFinish();
                AudioMixTask.dispatch(audioMixTask);
                return;
        }
    }

    @Override // unnamed.FfmpegLogListener
    public final void onProgress(int progress, long progressTime) {
        int taskMode = this.mode;
        AudioMixTask audioMixTask = this.owner;
        switch (taskMode) {
            case 0: {
                super.onProgress(progress, progressTime);
                // progressTime is divided by 1000 with integer division, then by duration, to 2
                // places. For example, progressTime 30000 and total 120 give 0.25, which becomes 25.
                double div = Arith.div(progressTime / 1000, audioMixTask.duration, 2);
                // The cast to int drops any fraction left after multiplying by 100.
                int mul = (int) Arith.mul(div, 100.0d);
                LogUtil.e("进度：divTime=" + div + ",pro=" + mul + ",mTotalDuration=" + audioMixTask.duration);
                DispatchCallback dispatchCallback = audioMixTask.view;
                if (dispatchCallback != null) {
                    RecorderListener recorderListener = ((MixWaveLayout) dispatchCallback.target).playAndMixListener;
                    if (recorderListener != null) {
                        // Progress reaches the listener through its onError method, carrying the
                        // percentage and a label meaning audio concatenation in progress.
                        recorderListener.onError(mul, "音频拼接中");
                    }
                }
                return;
            }
            default: {
                super.onProgress(progress, progressTime);
                DispatchCallback dispatchCallback = audioMixTask.view;
                if (dispatchCallback != null) {
                    RecorderListener recorderListener = ((MixWaveLayout) dispatchCallback.target).playAndMixListener;
                    if (recorderListener != null) {
                        // In this mode the progress argument is forwarded unchanged and
                        // progressTime is not used; the label means audio cropping in progress.
                        recorderListener.onError(progress, "音频裁剪中");
                    }
                }
                return;
            }
        }
    }
}

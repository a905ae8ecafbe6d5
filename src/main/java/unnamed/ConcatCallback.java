/*
 * Forwards FfmpegLogListener events to an AudioCutTask: progress goes to the task's callback,
 * errors end in onFail, and completion advances the task through AudioCutTask.runStep. The type
 * chosen at construction only changes how progress is computed; error and finish handling are the
 * same for every type. The superclass handler runs first in each event.
 */
package unnamed;

import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;

public final class ConcatCallback extends FfmpegLogListener {

    /**
     * Selects the progress formula: 0 forwards the listener's progress value as is, any other
     * value derives a percentage from elapsed time.
     */
    public final int type;

    public final AudioCutTask task;

    public ConcatCallback(AudioCutTask audioCutTask, int i) {
        super();
        this.type = i;
        this.task = audioCutTask;
    }

    @Override
    public final void onError(String message) {
        // Both branches do the same thing; the error message is not passed on, only onFail is
        // signalled, and nothing happens if the task has no callback.
        int i = this.type;
        AudioCutTask audioCutTask = this.task;
        switch (i) {
            case 0:
                super.onError(message);
                AudioCutCallback resultCallback = audioCutTask.callback;
                if (resultCallback != null) {
                    resultCallback.onFail();
                    return;
                }
                return;
            default:
                super.onError(message);
                AudioCutCallback cutCallback = audioCutTask.callback;
                if (cutCallback != null) {
                    cutCallback.onFail();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFinish() {
        // Whatever the type, finishing this run hands control back to the task, which moves on to
        // its next step.
        int i = this.type;
        AudioCutTask audioCutTask = this.task;
        switch (i) {
            case 0:
                super.onFinish();
                AudioCutTask.runStep(audioCutTask);
                return;
            default:
                super.onFinish();
                AudioCutTask.runStep(audioCutTask);
                return;
        }
    }

    @Override
    public final void onProgress(int progress, long progressTime) {
        switch (this.type) {
            case 0:
                super.onProgress(progress, progressTime);
                AudioCutCallback resultCallback = this.task.callback;
                if (resultCallback != null) {
                    // Progress is delivered through the callback's onError method together with a
                    // fixed status text; it does not signal a failure.
                    resultCallback.onError(progress, "音频拼接中");
                    return;
                }
                return;
            default:
                super.onProgress(progress, progressTime);
                AudioCutTask audioCutTask = this.task;
                // Percentage derived from the elapsed time in seconds against the total duration.
                double div = Arith.div((double) (progressTime / 1000), (double) audioCutTask.cutDuration, 2);
                // Example: progressTime 45500 becomes 45 by integer division; with cutDuration 90,
                // div is 0.5 and mul is 50.
                int mul = (int) Arith.mul(div, 100.0d);
                LogUtil.e("进度：divTime=" + div + ",pro=" + mul + ",mTotalDuration=" + audioCutTask.cutDuration);
                AudioCutCallback cutCallback = audioCutTask.callback;
                if (cutCallback != null) {
                    cutCallback.onError(mul, "音频拼接中");
                    return;
                }
                return;
        }
    }
}

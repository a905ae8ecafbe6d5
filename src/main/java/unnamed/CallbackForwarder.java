/*
 * Turns FFmpeg listener events into AudioCutTask actions. Each handler calls the base listener
 * first and then reads owner.callback. Errors become onFail on the callback, finishing calls
 * AudioCutTask.runStep with the owner, and progress is passed to the callback's onError with the
 * progress value and tag. In the code shown, type 0 and every other type take the same path.
 */
package unnamed;

public final class CallbackForwarder extends FfmpegLogListener {
    public final int type;
    public final String tag;
    public final AudioCutTask owner;

    public CallbackForwarder(AudioCutTask owner, String tag, int type) {
        super();
        this.type = type;
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final void onError(String msg) {
        int type = this.type;
        AudioCutTask owner = this.owner;
        switch (type) {
            case 0:
            {
                super.onError(msg);
                AudioCutCallback callback = owner.callback;
                // The callback may be unset, so failures are dropped silently when it is null.
                if (callback != null) {
                    callback.onFail();
                }
                return;
            }
            default:
            {
                super.onError(msg);
                AudioCutCallback callback = owner.callback;
                if (callback != null) {
                    callback.onFail();
                }
                return;
            }
        }
    }

    @Override
    public final void onFinish() {
        int type = this.type;
        AudioCutTask owner = this.owner;
        switch (type) {
            case 0:
            {
                super.onFinish();
                // Unlike the other handlers, this runs without a callback check, so finishing
                // advances the owner even when no callback is set.
                AudioCutTask.runStep(owner);
                return;
            }
            default:
            {
                super.onFinish();
                AudioCutTask.runStep(owner);
                return;
            }
        }
    }

    @Override
    public final void onProgress(int progress, long time) {
        int type = this.type;
        String tag = this.tag;
        AudioCutTask owner = this.owner;
        switch (type) {
            case 0:
            {
                super.onProgress(progress, time);
                AudioCutCallback callback = owner.callback;
                if (callback != null) {
                    // The tag given to the constructor is passed along with each progress value.
                    callback.onError(progress, tag);
                }
                return;
            }
            default:
            {
                super.onProgress(progress, time);
                AudioCutCallback callback = owner.callback;
                if (callback != null) {
                    callback.onError(progress, tag);
                }
                return;
            }
        }
    }
}

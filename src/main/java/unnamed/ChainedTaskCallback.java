/*
 * Continues a sequential trim run in AudioCutTask after each FFmpeg job ends. Each callback
 * appends a path to trimmedPaths and advances trimIndex, then either starts the next trim or,
 * after the last path, hands the whole list to the callback. Success records finishedName and
 * failure records errorName, so every finished job adds exactly one entry, in order.
 */
package unnamed;

public final class ChainedTaskCallback extends FfmpegLogListener {
    public final String finishedName;
    public final String errorName;
    public final AudioCutTask chain;

    public ChainedTaskCallback(AudioCutTask chain, String finishedName, String errorName) {
        this.finishedName = finishedName;
        this.errorName = errorName;
        this.chain = chain;
    }

    @Override
    public final void onError(String message) {
        super.onError(message);
        AudioCutTask audio_track_recycler = this.chain;
        // On failure, errorName is recorded in place of a trimmed output, which keeps positions
        // aligned with trimPaths.
        audio_track_recycler.trimmedPaths.add(this.errorName);
        int i = audio_track_recycler.trimIndex + 1;
        audio_track_recycler.trimIndex = i;
        // With three paths, the third completion sets trimIndex to 3 and ends the chain. If no
        // callback is set, nothing is reported.
        if (i >= audio_track_recycler.trimPaths.size()) {
            AudioCutCallback callback = audio_track_recycler.callback;
            if (callback != null) {
                callback.onList(audio_track_recycler.trimmedPaths);
            }
        } else {
            audio_track_recycler.trimBlankAudio();
        }
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        AudioCutTask audio_track_recycler = this.chain;
        // Same step as onError, except that the finished output name is recorded.
        audio_track_recycler.trimmedPaths.add(this.finishedName);
        int i = audio_track_recycler.trimIndex + 1;
        audio_track_recycler.trimIndex = i;
        if (i >= audio_track_recycler.trimPaths.size()) {
            AudioCutCallback callback = audio_track_recycler.callback;
            if (callback != null) {
                callback.onList(audio_track_recycler.trimmedPaths);
            }
        } else {
            audio_track_recycler.trimBlankAudio();
        }
    }
}

/*
 * Starts two upload flows that each first convert the source audio s into a new WAV file in the
 * edit temp directory through NetworkUtils.executor. The flow then continues in the callback given
 * to that conversion. That callback receives the shared uploader model, s2, the int type or the
 * float, and a dispatcher bound to this presenter with tag 20 or 23.
 */
package unnamed;

import com.briretra.audiorecord.base.BasePresenter;

public final class AudioUploadPresenter extends BasePresenter {
    public final RecordModel uploader = new RecordModel();

    public final void uploadAudioByType(final int i, String s, final String s2) {
        final ActionDispatcher3 resultDispatcher = new ActionDispatcher3(this, 20);
        final RecordModel uploader = this.uploader;

        // The file name is the current time in milliseconds, so a call at 123 ms writes <temp
        // dir>123.wav, and two calls in the same millisecond share one path.
        final String audioWavPath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav";
        NetworkUtils.executor.convertToWav(s, audioWavPath, new PitchShiftConvertCallback(uploader, s2, i, resultDispatcher));
    }

    public final void uploadAudio(String s, final String s2, final float f) {
        final ActionDispatcher2 resultDispatcher = new ActionDispatcher2(this, 23);
        final RecordModel uploader = this.uploader;
        final String audioWavPath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav";
        NetworkUtils.executor.convertToWav(s, audioWavPath, new KeyframeProvider(uploader, s2, f, resultDispatcher));
    }
}

package unnamed;

import android.media.projection.MediaProjection;

/**
 * What RecordService hands to a recorder's prepare: output file, capture source, PCM format and
 * the recording options (voice effect, denoise, Bluetooth gain).
 */
public final class RecordParams {
    public String outputPath;
    public int sampleRate = 44100;
    public int channelCount = 2;
    // AudioFormat channel mask: 12 stereo, 16 mono.
    public int channelConfig = 12;
    // AudioFormat encoding: 2 is 16-bit PCM, 3 is 8-bit.
    public int audioEncoding = 2;
    public int mode;
    // Record source id (1001 mic, 1002 other apps, 1003 apps and mic, 1004 Bluetooth).
    public int captureMode = 1001;
    // 1003 records with VOICE_COMMUNICATION, any other value with MIC.
    public int audioSource = 1001;
    public MediaProjection projection;
    // Voice effect state of VoiceEffectProcessor (1 or 0: none).
    public int voiceIndex;
    public boolean denoise;
    // Gain applied to each sample of a WAV recording.
    public float volume;

    /** The rate to record at; 44100 Hz when none was set. */
    public int getSampleRate() {
        return sampleRate > 0 ? sampleRate : 44100;
    }

    @Override
    public String toString() {
        return "RecordParams{path=" + outputPath + ", rate=" + sampleRate + ", source=" + captureMode + "/" + audioSource
                + ", voice=" + voiceIndex + ", denoise=" + denoise + ", volume=" + volume + "}";
    }
}

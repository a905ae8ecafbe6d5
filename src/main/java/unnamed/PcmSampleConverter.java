package unnamed;

import android.graphics.Bitmap;

/**
 * Turns 16-bit little-endian PCM bytes into samples for the recorders' volume and MP3 paths; an
 * instance is also the callback that ignores what it is handed.
 */
public class PcmSampleConverter implements ApiResultCallback, CompletionCallback, SpeedStepListener {
    private static PcmSampleConverter instance;

    public static synchronized PcmSampleConverter getInstance() {
        if (instance == null) {
            instance = new PcmSampleConverter();
        }
        return instance;
    }

    public final short[] toShorts(byte[] pcm) {
        return toShortArray(pcm);
    }

    /** Pairs of bytes, low byte first; an odd last byte is dropped. */
    public static short[] toShortArray(byte[] pcm) {
        short[] samples = new short[pcm.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        return samples;
    }

    public void consume(Bitmap bitmap) {
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onComplete(Object result) {
    }

    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void setSpeed(float progress) {
    }
}

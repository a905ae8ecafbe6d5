package unnamed;

/**
 * A chunk of 16-bit samples queued for the MP3 encoder; length is the number of valid samples.
 */
public final class AudioFrame {
    public short[] data;
    public int length;
}

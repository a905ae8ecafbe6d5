package unnamed;

/**
 * One step of a recorder's PCM chain: takes a captured 16-bit PCM chunk and returns the chunk to
 * write, or null to drop it.
 */
public interface AudioFilter {
    byte[] process(byte[] pcm);
}

/*
 * Callback that receives a chunk of audio bytes from a producer.
 */
package unnamed;

public interface AudioDataCallback {
    void onAudioData(byte[] data);
}

package unnamed;

/**
 * Told the language chosen on the audio-to-text sheet (BottomDialog): 1 Mandarin, 2 English,
 * 3 Cantonese.
 */
public interface AudioCallback extends BaseCallback {
    void onAudioToTextRequested(int type);
}

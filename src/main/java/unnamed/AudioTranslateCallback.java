package unnamed;

/**
 * Upload progress of a recorded clone audio (AudioFileModel mode 1): the uploader's fraction
 * (0 to 1) goes to the screen's callback as a whole percent.
 */
public final class AudioTranslateCallback implements ValueListener {
    public final Invokable callback;
    public final int kind;

    public AudioTranslateCallback(Invokable callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onValue(double value) {
        callback.invoke((int) (value * 100));
    }
}

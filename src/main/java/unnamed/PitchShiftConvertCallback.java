/*
 * Pitch-shift conversion callback. Start and cancel each show a fixed message through messenger,
 * progress is ignored, and received messages are passed on to new PitchShiftTask runs.
 */
package unnamed;

public final class PitchShiftConvertCallback implements ConvertProgressCallback {
    public final String fileName;
    public final RecordModel owner;
    public final ActionDispatcher3 messenger;
    public final int pitchMode;

    @Override
    public void onStart() {
        messenger.showMessage("转码失败");
    }

    @Override
    public void onProgress(final int progress) {
    }

    @Override
    public void onMessage(String it) {
        // Every message starts a new PitchShiftTask with the received string plus the stored
        // pitch mode, file name and messenger.
        new PitchShiftTask(pitchMode, it, fileName, messenger).execute(new Void[0]);
    }

    public PitchShiftConvertCallback(
            RecordModel owner,
            String url,
            int pitchMode,
            ActionDispatcher3 messenger
    ) {

        // The constructor's url argument is what is stored as fileName and later passed to each
        // task.
        this.fileName = url;
        this.pitchMode = pitchMode;
        this.messenger = messenger;
        this.owner = owner;
    }

    @Override
    public void onConvertCanceled() {
        messenger.showMessage("取消");
    }
}

package unnamed;

public final class TranscodeCallback2 implements ConvertProgressCallback {
    public final String fileName;
    public final RecordModel owner;
    public final ActionDispatcher3 messenger;
    public final int sampleRate;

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
        // sample rate, file name and messenger.
        new PitchShiftTask(sampleRate, it, fileName, messenger).execute(new Void[0]);
    }

    public TranscodeCallback2(
            RecordModel owner,
            String url,
            int sampleRate,
            ActionDispatcher3 messenger
    ) {

        this.fileName = url;
        this.sampleRate = sampleRate;
        this.messenger = messenger;
        this.owner = owner;
    }

    @Override
    public void onFinish2() {
        messenger.showMessage("取消");
    }
}

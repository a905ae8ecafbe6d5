package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;

/**
 * The fade job on Android 7 and up: the fragment's asset gets its fade-in and fade-out lengths
 * (seconds chosen on the screen) and the editor exports it to outputPath in the given encoding.
 * FadeInExportCallback sends the progress to the fragment's handler as stepFive, the result as stepSix (arg1 1 with the new
 * recording, 2 on failure), as the ffmpeg branch (ActionHandler kind 9) reports it.
 */
public final class FadeExportRunnable implements Runnable {
    public final int encodeFormat;
    public final int sampleRate;
    public final int channelCount;
    public final String outputPath;
    public final FadeInFragment fragment;

    public FadeExportRunnable(int encodeFormat, int sampleRate, int channelCount, String outputPath, FadeInFragment fragment) {
        this.encodeFormat = encodeFormat;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.outputPath = outputPath;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HAEAudioAsset asset = fragment.audioAsset;
        HuaweiAudioEditor editor = fragment.audioEditor;
        FadeInExportCallback callback = new FadeInExportCallback(new IntWrapper(), fragment, outputPath);
        if (asset == null || editor == null) {
            callback.onCompileFailed(-1, "no editor");
            return;
        }
        asset.setFadeInTimeMs(fragment.fadeInValue * 1000);
        asset.setFadeOutTimeMs(fragment.fadeOutValue * 1000);
        HAEAudioProperty property = new HAEAudioProperty();
        property.setEncodeFormat(encodeFormat);
        property.setSampleRate(sampleRate);
        property.setChannels(channelCount);
        editor.setExportAudioCallback(callback);
        editor.exportAudio(property, outputPath);
    }
}

package unnamed;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;

import java.io.File;

/**
 * The fade job on Android 7 and up: the fragment's asset gets its fade-in and fade-out lengths
 * (seconds chosen on the screen) and the editor exports it to outputPath in the given encoding.
 * Progress goes to the fragment's handler as stepFive, the result as stepSix (arg1 1 with the new
 * recording, 2 on failure), as the ffmpeg branch (ActionHandler kind 9) reports it.
 */
public final class DecodeRunnable implements Runnable, HuaweiAudioEditor.ExportAudioCallback {
    public final int encodeFormat;
    public final int sampleRate;
    public final int channelCount;
    public final String outputPath;
    public final FadeInFragment fragment;

    public DecodeRunnable(int encodeFormat, int sampleRate, int channelCount, String outputPath, FadeInFragment fragment) {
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
        if (asset == null || editor == null) {
            onCompileFailed(-1, "no editor");
            return;
        }
        asset.setFadeInTimeMs(fragment.fadeInValue * 1000);
        asset.setFadeOutTimeMs(fragment.fadeOutValue * 1000);
        HAEAudioProperty property = new HAEAudioProperty();
        property.setEncodeFormat(encodeFormat);
        property.setSampleRate(sampleRate);
        property.setChannels(channelCount);
        editor.setExportAudioCallback(this);
        editor.exportAudio(property, outputPath);
    }

    @Override
    public void onCompileProgress(long time, long duration) {
        int percent = duration > 0 ? (int) (time * 100 / duration) : 0;
        fragment.handler.obtainMessage(fragment.stepFive, percent, 0).sendToTarget();
    }

    @Override
    public void onCompileFinished() {
        AudioBean source = fragment.audioBean;
        AudioBean bean = RecordUtils.createRecordAudioBeanWithTitle(outputPath, new File(outputPath), true, "",
                source.getTranslate(), source.getTranslateFilePath());
        fragment.handler.obtainMessage(fragment.stepSix, 1, 0, bean).sendToTarget();
    }

    @Override
    public void onCompileFailed(int errCode, String errorMsg) {
        fragment.handler.obtainMessage(fragment.stepSix, 2, 0).sendToTarget();
    }
}

package unnamed;

import com.briretra.audiorecord.utils.CopyUtil;

/**
 * The fade screen's copy of a source whose name ffmpeg may not take: once the temp copy is
 * written, the shared fade command fades it in and out into outputPath.
 */
public final class CopyPathListener implements CopyUtil.OnCopyListener {
    public final String outputPath;
    public final int durationSeconds;
    public final int fadeIn;
    public final int fadeOut;

    public CopyPathListener(String outputPath, int durationSeconds, int fadeIn, int fadeOut) {
        this.outputPath = outputPath;
        this.durationSeconds = durationSeconds;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
    }

    @Override
    public void onCopySingleSuc(String copyPath) {
        ToastHolder.fadeCommand.applyFade(durationSeconds, fadeIn, fadeOut, copyPath, outputPath);
    }

    @Override
    public void onCopyTwoSuc(String copyPath, String textPath) {
    }
}

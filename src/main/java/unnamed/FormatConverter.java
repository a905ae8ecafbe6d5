package unnamed;

import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.FileUtil;

import java.io.File;

/**
 * Converts a recording to another format (a new file beside the recordings, named after the
 * source): targetPath is the file being written, callback hears progress, onMessage(path) when
 * done and onFinish on failure. A source whose name ffmpeg can't take is copied to a temp file
 * first (ConvertCopyCallback goes on from there).
 */
public final class FormatConverter {
    public String targetPath;
    public TaskCallback callback;

    public final void convert(String path, String fromFormat, String toFormat, TaskCallback callback) {
        this.callback = callback;
        this.targetPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), FileUtil.getFileNameNoExtension(path), "." + toFormat);
        if (FileUtil.isValidFatFilename(path)) {
            FfmpegCommandRunner.convert(path, targetPath, new CallbackTask(this, 1));
            return;
        }
        File temp = new File(AudioPathUtils.getEditTempDir(), "format_audio_temp." + fromFormat);
        CopyUtil.getInstance().copySingleFile(path, temp, new ConvertCopyCallback(this));
    }
}

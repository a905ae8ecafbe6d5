/*
 * Converts an audio file to raw PCM for the voice beautifier. convertToPcm stores the listener,
 * then either resamples the source directly or first copies it to a temp file, with
 * PcmCopyListener carrying pcmPath on. ffmpeg writes signed 16-bit little-endian samples, 2
 * channels at 44100 Hz, overwriting any existing output because of -y.
 */
package unnamed;

import android.util.Log;

import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.FileUtil;

import java.io.File;

/**
 * pcm 数据 加载器，
 */
public final class VoiceBeautifierLoader {

    public PcmResampleListener callback;

    public void convertToPcm(String srcPath, String pcmPath, PcmResampleListener callback) {
        // The listener is kept on the loader so later callbacks can reach it, and each call
        // replaces the previous one.
        this.callback = callback;

        if (FileUtil.isValidFatFilename(srcPath)) {
            //文件名符合 FAT 规则，直接转换
            resampleWithFfmpeg(srcPath, pcmPath);
        } else {
            //文件名不符合 FAT 规则，先拷贝到临时文件
            String extName = AudioPathUtils.getFileExtension(srcPath);
            // The temp name is fixed apart from its extension, so conversions with the same
            // extension reuse and overwrite one file.
            File u = new File(AudioPathUtils.getEditTempDir(), "voice_beautifier_temp.".concat(extName));

            CopyUtil.getInstance().copySingleFile(srcPath, u, new PcmCopyListener(this, pcmPath));
        }
    }

    public void resampleWithFfmpeg(String srcPath, String pcmPath) {
        FfmpegCallback callback = new FfmpegCallback(3, pcmPath, this);

        // This string is built only for the log line below.
        String cmd = CommonUtils3.concatFourStrings("ffmpeg -y -i ", srcPath,
                " -acodec pcm_s16le -f s16le -ac 2 -ar 44100 ", pcmPath);

        Log.e("ffmpeg", "重采样，wav2Pcm：".concat(cmd));

        // The arguments are passed separately, so srcPath and pcmPath may contain spaces.
        FfmpegCommandRunner.execute(new String[]{"ffmpeg", "-y", "-i", srcPath,
                "-acodec", "pcm_s16le", "-f", "s16le", "-ac", "2", "-ar", "44100", pcmPath}, callback);
    }
}

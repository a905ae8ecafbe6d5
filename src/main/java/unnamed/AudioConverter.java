package unnamed;

import com.briretra.audiorecord.utils.FileUtil;

public final class AudioConverter {
    public AudioCompressItem engine;
    // Told of the compression: onProgress, onMessage(output path) when done, onStart on failure.
    public ProgressCallback2 listener;

    /** Re-encodes input at bitrate (e.g. "64k") into a new file named name, with input's extension. */
    public final void compress(String inputPath, String name, String bitrate) {
        String extension = "." + FileUtils2.getFileExtension(inputPath);
        convert(inputPath, FileUtil.makeRingtoneFilename(FileUtils2.getAppFilesDir(), name, extension), bitrate);
    }

    public final void convert(String inputPath, String outputPath, String bitrate) {
        FfmpegCallback callback = new FfmpegCallback(1, outputPath, this);
        // The command is split on spaces, so paths and bitrate must contain none. -y overwrites
        // the output, which is 44.1 kHz stereo.
        AudioConverter2.execute(StringHelper.builderOf("ffmpeg -y -i ", inputPath, " -ar 44100 -ab ", bitrate, " -ac 2 ").append(outputPath).toString().split(" "), callback);
    }
}

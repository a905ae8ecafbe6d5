package unnamed;

public final class AudioConverter {
    public AudioCompressItem engine;
    // Told of the compression: onProgress, onMessage(output path) when done, onStart on failure.
    public ConvertProgressCallback listener;

    /** Re-encodes input at bitrate (e.g. "64k") into outputPath, the free name in the recordings folder the screen chose. */
    public final void compress(String inputPath, String outputPath, String bitrate) {
        convert(inputPath, outputPath, bitrate);
    }

    public final void convert(String inputPath, String outputPath, String bitrate) {
        FfmpegCallback callback = new FfmpegCallback(1, outputPath, this);
        // Each path and the bitrate is passed as one argument, spaces included. -y overwrites
        // the output, which is 44.1 kHz stereo.
        FfmpegCommandRunner.execute(new String[]{"ffmpeg", "-y", "-i", inputPath, "-ar", "44100", "-ab", bitrate, "-ac", "2", outputPath}, callback);
    }
}

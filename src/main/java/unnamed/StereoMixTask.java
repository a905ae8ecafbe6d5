/*
 * Starts converting input to output with a callback bound to this task. fromType is stored as
 * mode; mode 2 picks the audio-2 progress text and any other value picks audio 1.
 */
package unnamed;

public final class StereoMixTask {

    public int mode;
    public StereoMixFailureHandler info;
    public String targetName;
    public String sourceName;
    public String inputPath;
    public String outputPath;
    public String tempPath;
    public String displayName;


    public final void startConversion(int fromType, String input, String output) {
        mode = fromType;
        MiscUtils3.logMessage("转换.", output);
        String progressText = mode == 2 ? "音频2处理中" : "音频1处理中";
        FfmpegCommandRunner.convert(input, output, new AudioChannelCallback(this, progressText, 0));
    }
}

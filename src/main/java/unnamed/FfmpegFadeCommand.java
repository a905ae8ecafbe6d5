package unnamed;

import android.util.Log;

/**
 * 生成并执行音频淡入淡出的 ffmpeg 命令
 */
public final class FfmpegFadeCommand {

    public ActionHandler executor;

    /**
     * Fade-out starts at playDuration minus fadeDurationOut, e.g. 30 and 5 give st=25. Each path
     * is passed as one argument, spaces included.
     */
    public final void applyFade(int playDuration, int fadeDurationIn, int fadeDurationOut, String inputPath, String originalPath) {
        FfmpegCallback callback = new FfmpegCallback(0, originalPath, this);
        String cmd = String.format("ffmpeg -i %s -filter_complex afade=t=in:ss=0:d=%d,afade=t=out:st=%d:d=%d %s", inputPath, fadeDurationIn, playDuration - fadeDurationOut, fadeDurationOut, originalPath);
        Log.e("ffmpeg", "淡入淡出命令：" + cmd);
        String filter = String.format("afade=t=in:ss=0:d=%d,afade=t=out:st=%d:d=%d", fadeDurationIn, playDuration - fadeDurationOut, fadeDurationOut);
        FfmpegCommandRunner.runFfmpeg(new String[]{"ffmpeg", "-i", inputPath, "-filter_complex", filter, originalPath}, callback);
    }
}

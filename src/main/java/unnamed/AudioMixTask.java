package unnamed;

import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Multistep mix job driven by action codes. Each step sets action and runs asynchronously, and
 * dispatch picks the next step when it finishes.
 */
public final class AudioMixTask {
    public int action;
    public String changeVolumePath;
    public String cutPart1Path;
    public String cutPart2Path;
    public long cutStart;
    public long duration;
    public long durationSeconds;
    public String firstPath;
    public String mixOutputPath;
    public String outputPath;
    public String secondPath;
    public DispatchCallback view;

    /**
     * After 1006 the second cut runs, after 1007 the volume step, after 1008 the concat. Any other
     * code ends the job.
     */
    public static void dispatch(AudioMixTask audioMixTask) {
        int i = audioMixTask.action;
        if (i == 1006) {
            audioMixTask.cut(1007, audioMixTask.firstPath, audioMixTask.secondPath);
        } else if (i == 1007) {
            audioMixTask.changeVolume(1008, audioMixTask.cutPart2Path, audioMixTask.secondPath);
        } else if (i != 1008) {
            // A missing or empty output counts as failure: the file is deleted and onFinish is
            // reported. Otherwise the path goes to onMessage.
            if (new File(audioMixTask.outputPath).length() <= 0) {
                FileUtil.deleteFile(new File(audioMixTask.outputPath));
                DispatchCallback dispatchCallback = audioMixTask.view;
                if (dispatchCallback != null) {
                    RecorderListener recorderListener = ((MixWaveLayout) dispatchCallback.target).playAndMixListener;
                    if (recorderListener != null) {
                        recorderListener.onFinish();
                    }
                }
            } else {
                DispatchCallback dispatchCallback2 = audioMixTask.view;
                if (dispatchCallback2 != null) {
                    String str = audioMixTask.outputPath;
                    RecorderListener recorderListener2 = ((MixWaveLayout) dispatchCallback2.target).playAndMixListener;
                    if (recorderListener2 != null) {
                        recorderListener2.onMessage(str);
                    }
                }
                // cutStart is reset so the next job starts at zero.
                audioMixTask.cutStart = 0;
            }
        } else {
            audioMixTask.concat6(audioMixTask.cutPart1Path, audioMixTask.mixOutputPath);
        }
    }

    public final void cut(int i, String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append("混音功能，裁剪.，firstPath=");
        sb.append(str);
        sb.append(",secondPath=");
        sb.append(str2);
        sb.append(",类型：");
        MiscHelpers.logBuilder(i, sb);
        this.action = i;
        long start;
        long length;
        String str3;
        // Code 1006 cuts from 0 to cutStart; the other case cuts from cutStart to the end. With
        // duration 10000 and cutStart 4000, the second part starts at 4000 with length 6000.
        if (i == 1006) {
            str3 = AudioPathUtils.getEditTempDir() + "cut_temp_file1.wav";
            this.cutPart1Path = str3;
            length = this.cutStart;
            start = 0;
        } else {
            str3 = AudioPathUtils.getEditTempDir() + "cut_temp_file2.wav";
            this.cutPart2Path = str3;
            start = this.cutStart;
            length = this.duration - start;
        }
        LogUtil.e("转换." + str3);
        ConcatProgressListener listener = new ConcatProgressListener(this, 1);
        FfmpegCommandRunner.cutAudio(str, start, length, str3, listener);
    }

    public static void mix(AudioMixTask audioMixTask, String str, String str2, int i) {
        LogUtil.e("混音功能，混音.firstPath=" + str + ",secondPath=" + str2);
        audioMixTask.action = i;
        String str3;
        // Code 1005 writes straight to the final output. Other codes write a temp file that the
        // concat step uses.
        if (i == 1005) {
            str3 = audioMixTask.outputPath;
        } else {
            str3 = AudioPathUtils.getEditTempDir() + "cut_mix_temp_file.wav";
            audioMixTask.mixOutputPath = str3;
        }
        // Seconds to milliseconds for progress, so 12 becomes 12000.
        FfmpegProgressCallback callback = new FfmpegProgressCallback(audioMixTask, audioMixTask.durationSeconds * 1000);
        // The command is passed as separate arguments, so a path containing a space stays whole.
        FfmpegCommandRunner.runFfmpeg(new String[]{"ffmpeg", "-y", "-i", str, "-i", str2, "-filter_complex",
                "amix=inputs=2:duration=longest:dropout_transition=2", "-f", "mp3", str3}, callback);
    }

    public final void concat6(String str, String str2) {
        LogUtil.e("混音功能，拼接.firstPath=" + str + ",secondPath=" + str2);
        // Dispatch has no branch for 1003, so finishing the concat ends the job.
        this.action = 1003;
        ArrayList arrayList = new ArrayList();
        arrayList.add(str);
        arrayList.add(str2);
        FfmpegCommandRunner.concatFiles(arrayList, this.outputPath, new ConcatProgressListener(this, 0));
    }

    public final void changeVolume(int i, String str, String str2) {
        this.changeVolumePath = AudioPathUtils.getEditTempDir() + "change_volume_file.wav";
        StringBuilder sb = new StringBuilder();
        sb.append("调整音量，第一段路经：");
        sb.append(str);
        sb.append(",第二段路经：");
        sb.append(str2);
        sb.append(",调整后路经：");
        TextBuilderUtil.appendAndLogInfo(this.changeVolumePath, sb);
        String str3 = this.changeVolumePath;
        SplitStepCallback callback = new SplitStepCallback(i, 0, this, str, str2);
        // The second input is scaled to volume 0.7. This command is also passed as separate arguments.
        FfmpegCommandRunner.runFfmpeg(new String[]{"ffmpeg", "-y", "-i", str2, "-filter:a", "volume=0.7", str3}, callback);
    }
}

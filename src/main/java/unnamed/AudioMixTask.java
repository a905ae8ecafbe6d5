/*
 * Chains ffmpeg cut, volume, mix and concat steps over two audio files, then reports the result to
 * the mix listener of the MixWaveLayout held by view. cut, mix and concat6 store an action code
 * before starting ffmpeg, and dispatch reads that code to pick the next step. 1006 leads to
 * cutting the tail, 1007 to a volume change, 1008 to joining the head with the mixed file, and any
 * other code to the final check. Temp files go to the edit temp directory, and the fields carry
 * paths between steps.
 */
package unnamed;

import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

import java.io.File;
import java.util.ArrayList;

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

    public static void dispatch(AudioMixTask audioMixTask) {
        int currentAction = audioMixTask.action;
        if (currentAction == 1006) {
            audioMixTask.cut(1007, audioMixTask.firstPath, audioMixTask.secondPath);
        } else if (currentAction == 1007) {
            audioMixTask.changeVolume(1008, audioMixTask.cutPart2Path, audioMixTask.secondPath);
        } else if (currentAction != 1008) {
            // Final step for any other code, such as 1003 from concat6 or 1005 from mix.
            // File.length returns 0 for a missing file as well, so both empty and missing output
            // lead to deletion and onFinish, while other output sends its path to onMessage.
            if (new File(audioMixTask.outputPath).length() <= 0) {
                FileUtil.deleteFile(new File(audioMixTask.outputPath));
                DispatchCallback dispatchCallback = audioMixTask.view;
                if (dispatchCallback != null) {
                    // view's target must be a MixWaveLayout, or the cast fails.
                    RecorderListener recorderListener = ((MixWaveLayout) dispatchCallback.target).playAndMixListener;
                    if (recorderListener != null) {
                        recorderListener.onFinish();
                    }
                }
            } else {
                DispatchCallback dispatchCallback = audioMixTask.view;
                if (dispatchCallback != null) {
                    String mixedPath = audioMixTask.outputPath;
                    RecorderListener recorderListener = ((MixWaveLayout) dispatchCallback.target).playAndMixListener;
                    if (recorderListener != null) {
                        recorderListener.onMessage(mixedPath);
                    }
                }
                // cutStart returns to 0 only after a successful run, so a later cut starts at 0
                // unless it is set again.
                audioMixTask.cutStart = 0;
            }
        } else {
            audioMixTask.concat6(audioMixTask.cutPart1Path, audioMixTask.mixOutputPath);
        }
    }

    /**
     * Code 1006 cuts the head of firstInput into cut_temp_file1.wav, and any other code cuts from
     * cutStart to duration into cut_temp_file2.wav. For example, duration 9000 and cutStart 3000
     * give start 0 with length 3000, then start 3000 with length 6000. secondInput is only logged.
     */
    public final void cut(int actionCode, String firstInput, String secondInput) {
        StringBuilder sb = new StringBuilder();
        sb.append("混音功能，裁剪.，firstPath=");
        sb.append(firstInput);
        sb.append(",secondPath=");
        sb.append(secondInput);
        sb.append(",类型：");
        MiscHelpers.logBuilder(actionCode, sb);
        // The code is stored before ffmpeg starts, so the next dispatch call continues from this
        // step.
        this.action = actionCode;
        long start;
        long length;
        String cutPath;
        if (actionCode == 1006) {
            cutPath = AudioPathUtils.getEditTempDir() + "cut_temp_file1.wav";
            this.cutPart1Path = cutPath;
            length = this.cutStart;
            start = 0;
        } else {
            cutPath = AudioPathUtils.getEditTempDir() + "cut_temp_file2.wav";
            this.cutPart2Path = cutPath;
            start = this.cutStart;
            length = this.duration - start;
        }
        LogUtil.e("转换." + cutPath);
        ConcatProgressListener listener = new ConcatProgressListener(this, 1);
        FfmpegCommandRunner.cutAudio(firstInput, start, length, cutPath, listener);
    }

    /**
     * Code 1005 writes straight to outputPath as the finished file. Any other code writes a temp
     * file and keeps its path in mixOutputPath, which the 1008 concat uses.
     */
    public static void mix(AudioMixTask audioMixTask, String firstInput, String secondInput, int actionCode) {
        LogUtil.e("混音功能，混音.firstPath=" + firstInput + ",secondPath=" + secondInput);
        audioMixTask.action = actionCode;
        String mixPath;
        if (actionCode == 1005) {
            mixPath = audioMixTask.outputPath;
        } else {
            mixPath = AudioPathUtils.getEditTempDir() + "cut_mix_temp_file.wav";
            audioMixTask.mixOutputPath = mixPath;
        }
        // The progress total is durationSeconds times 1000, so 45 gives 45000.
        FfmpegProgressCallback callback = new FfmpegProgressCallback(audioMixTask, audioMixTask.durationSeconds * 1000);
        // The command is passed as separate arguments, so a path containing a space stays whole.
        FfmpegCommandRunner.runFfmpeg(new String[]{"ffmpeg", "-y", "-i", firstInput, "-i", secondInput, "-filter_complex",
                "amix=inputs=2:duration=longest:dropout_transition=2", "-f", "mp3", mixPath}, callback);
    }

    public final void concat6(String firstInput, String secondInput) {
        LogUtil.e("混音功能，拼接.firstPath=" + firstInput + ",secondPath=" + secondInput);
        // Code 1003 is not one of dispatch's chain codes, so the next dispatch goes to the final
        // output check.
        this.action = 1003;
        ArrayList arrayList = new ArrayList();
        arrayList.add(firstInput);
        arrayList.add(secondInput);
        FfmpegCommandRunner.concatFiles(arrayList, this.outputPath, new ConcatProgressListener(this, 0));
    }

    public final void changeVolume(int actionCode, String firstInput, String secondInput) {
        // The volume-adjusted copy always goes to the same temp path. firstInput only reaches the
        // callback and the log.
        this.changeVolumePath = AudioPathUtils.getEditTempDir() + "change_volume_file.wav";
        StringBuilder sb = new StringBuilder();
        sb.append("调整音量，第一段路经：");
        sb.append(firstInput);
        sb.append(",第二段路经：");
        sb.append(secondInput);
        sb.append(",调整后路经：");
        TextBuilderUtil.appendAndLogInfo(this.changeVolumePath, sb);
        String volumePath = this.changeVolumePath;
        SplitStepCallback callback = new SplitStepCallback(actionCode, 0, this, firstInput, secondInput);
        // The second input is scaled to volume 0.7. This command is also passed as separate arguments.
        FfmpegCommandRunner.runFfmpeg(new String[]{"ffmpeg", "-y", "-i", secondInput, "-filter:a", "volume=0.7", volumePath}, callback);
    }
}

/*
 * Cuts audio with ffmpeg as a chain of asynchronous steps that share one task object. Each entry
 * point stores its inputs in fields, sets state through cutSegment or zipTwoParts, and starts an
 * ffmpeg job whose callback object is built with this task. runStep then reads state to choose the
 * next step. A direct single cut runs state 0, a segmented cut repeats state 1 once per segment,
 * and a two-part cut runs state 2, then 3, then joins the parts in state 4. Results are reported
 * through the AudioCutCallback: onResult with the output path, onList with the produced paths, or
 * onFail.
 */
package unnamed;

import android.text.TextUtils;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves one job at a time, because every step reads and overwrites the same fields.
 */
public final class AudioCutTask {
    public long startTime, endTime, cutDuration, segmentLength, segmentCount, trimOffset;
    /**
     * state selects the continuation in runStep: 0 is a single cut, 1 a segment, 2 and 3 the first
     * and second part, and 4 the joined output.
     */
    public int state, trimIndex, segmentIndex;
    public boolean isMp3;
    public String sourcePath, tempName, part1Path, part2Path, tranResultPath, outputPath, inputPath;
    public AudioCutCallback callback;
    /**
     * segmentPaths collects segment outputs in cut order; trimmedPaths receives each trimPaths
     * entry that needs no clip.
     */
    public ArrayList segmentPaths, trimmedPaths;
    public List trimPaths;

    // Continues the pipeline after the step selected by state has finished.
    public static void runStep(AudioCutTask audioCutTask) {
        AudioCutCallback failCallback;
        int i = audioCutTask.state;
        // States 0 and 4 both end a job. Success means the output file is non-empty; File.length
        // returns 0 for a missing file, so a missing output counts as a failure.
        if (i == 0 || i == 4) {
            boolean hasOutput = new File(audioCutTask.outputPath).length() > 0;
            AudioCutCallback resultCallback = audioCutTask.callback;
            // With no callback a failure is dropped silently, while a success is still logged.
            if (!hasOutput) {
                if (resultCallback != null) {
                    resultCallback.onFail();
                    return;
                }
                return;
            } else {
                if (resultCallback != null) {
                    resultCallback.onResult(audioCutTask.outputPath);
                }
                StringBuilder sb = new StringBuilder();
                sb.append("MP3拼接.删除完成：");
                TextBuilderUtil.appendAndLogInfo(audioCutTask.outputPath, sb);
                return;
            }
        }
        if (i == 1) {
            // segmentIndex counts finished segments, and reaching segmentCount ends the run.
            // Example: segmentCount 3 and segmentLength 1000 cut at 0, 1000 and 2000; the third
            // completion makes the index 3, and onList gets three paths.
            ++audioCutTask.segmentIndex;
            StringBuilder cutLog = new StringBuilder();
            cutLog.append("裁剪，当前裁剪为：");
            MiscHelpers.logBuilder(audioCutTask.segmentIndex, cutLog);
            if (audioCutTask.segmentIndex >= audioCutTask.segmentCount) {
                AudioCutCallback listCallback = audioCutTask.callback;
                if (listCallback != null) {
                    listCallback.onList(audioCutTask.segmentPaths);
                    return;
                }
                return;
            }
            StringBuilder segmentPathBuilder = new StringBuilder();
            segmentPathBuilder.append(AudioPathUtils.getFmodTempDir());
            segmentPathBuilder.append(audioCutTask.tempName);
            segmentPathBuilder.append("_cut");
            // Segment i starts at segmentLength * i and lasts segmentLength. Its path is added
            // before the cut starts, so the list holds it even if that cut produces nothing.
            String segmentPath = CommonUtils3.appendIntToBuilder(segmentPathBuilder, ".wav", audioCutTask.segmentIndex);
            audioCutTask.segmentPaths.add(segmentPath);
            String segmentSource = audioCutTask.inputPath;
            long index = audioCutTask.segmentIndex;
            long length = audioCutTask.segmentLength;
            audioCutTask.cutSegment(1, segmentSource, length * index, segmentPath, length);
            return;
        }
        if (i == 2) {
            // Part one must be non-empty before part two, the range from startTime to endTime of
            // the same source, is cut in state 3.
            if (new File(audioCutTask.part1Path).length() > 0) {
                audioCutTask.cutSegment(3, audioCutTask.sourcePath, audioCutTask.startTime, audioCutTask.part2Path, audioCutTask.endTime - audioCutTask.startTime);
                StringBuilder firstPartLog = new StringBuilder();
                firstPartLog.append("MP3拼接.第一段完成：");
                TextBuilderUtil.appendAndLogInfo(audioCutTask.part1Path, firstPartLog);
                return;
            }
            failCallback = audioCutTask.callback;
            if (failCallback == null) {
                return;
            }
        } else {
            if (i == 3) {
                // An empty second part fails the job. Otherwise the parts are joined into
                // outputPath: MP3 by re-encoding through zipTwoParts, WAV through concatFiles, and
                // both finish in state 4.
                if (new File(audioCutTask.part2Path).length() <= 0) {
                    failCallback = audioCutTask.callback;
                    if (failCallback == null) {
                        return;
                    }
                } else {
                    if (audioCutTask.isMp3) {
                        ArrayList parts = new ArrayList();
                        parts.add(audioCutTask.part1Path);
                        parts.add(audioCutTask.part2Path);
                        audioCutTask.zipTwoParts(audioCutTask.outputPath, parts);
                    } else {
                        String firstWavPart = audioCutTask.part1Path;
                        String secondWavPart = audioCutTask.part2Path;
                        String wavOutputPath = audioCutTask.outputPath;
                        LogUtil.e("wav拼接：1=" + firstWavPart + ",2=" + secondWavPart);
                        // state is set to 4 before the concat starts, so its completion lands in
                        // the final output check.
                        audioCutTask.state = 4;
                        ArrayList wavParts = new ArrayList();
                        wavParts.add(firstWavPart);
                        wavParts.add(secondWavPart);
                        FfmpegCommandRunner.concatFiles(wavParts, wavOutputPath, new ConcatCallback(audioCutTask, 1));
                    }
                    StringBuilder secondPartLog = new StringBuilder();
                    secondPartLog.append("MP3拼接.第二段完成：");
                    TextBuilderUtil.appendAndLogInfo(audioCutTask.part2Path, secondPartLog);
                    return;
                }
            } else if (i != 5) {
                if (i == 6) {
                    if (new File(audioCutTask.tranResultPath).length() > 0) {
                        ArrayList parts = new ArrayList();
                        parts.add(null);
                        parts.add(audioCutTask.tranResultPath);
                        audioCutTask.zipTwoParts(audioCutTask.outputPath, parts);
                        StringBuilder convertLog = new StringBuilder();
                        convertLog.append("MP3拼接.第二段转换MP3完成：");
                        TextBuilderUtil.appendAndLogInfo(audioCutTask.tranResultPath, convertLog);
                        return;
                    }
                    failCallback = audioCutTask.callback;
                    if (failCallback == null) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                if (new File((String) null).length() <= 0) {
                    failCallback = audioCutTask.callback;
                    if (failCallback == null) {
                        return;
                    }
                } else {
                    String resultPath = AudioPathUtils.getEditTempDir() + "tran_mp3_result2.mp3";
                    audioCutTask.tranResultPath = resultPath;
                    String secondPart = audioCutTask.part2Path;
                    LogUtil.e("转换.".concat(resultPath));
                    audioCutTask.state = 6;
                    FfmpegCommandRunner.transcode(secondPart, resultPath, new CallbackForwarder(audioCutTask, "音频2处理中", 1));
                    LogUtil.e("MP3拼接.第一段转换MP3完成：null");
                    return;
                }
            }
        }
        // Reached only from the failure branches above, each of which has already returned when
        // callback is null.
        failCallback.onFail();
    }

    /**
     * Cuts path into consecutive pieces of segmentLength, one after another. segmentLength is
     * truncated to a long, so 1500.9 becomes 1500. With segments 0 or 1 the first cut still runs,
     * and onList gets one path. An empty path only shows a toast and never touches the callback.
     */
    public final void startSegmentedCut(String path, int segments, float segmentLength, AudioCutCallback callback) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.s(BaseApp.getInstance().getString(R.string.toast_handle_path_fail));
            return;
        }
        this.inputPath = path;
        // tempName prefixes every segment file of this run.
        this.tempName = CommonUtils2.appendTimestamp("", new StringBuilder());
        this.callback = callback;
        this.segmentPaths = new ArrayList();
        this.segmentCount = segments;
        this.segmentIndex = 0;
        this.segmentLength = (long) segmentLength;
        StringBuilder segmentPathBuilder = new StringBuilder();
        segmentPathBuilder.append(AudioPathUtils.getFmodTempDir());
        segmentPathBuilder.append(this.tempName);
        segmentPathBuilder.append("_cut");
        String segmentPath = CommonUtils3.appendIntToBuilder(segmentPathBuilder, ".wav", this.segmentIndex);
        this.segmentPaths.add(segmentPath);
        String segmentSource = this.inputPath;
        long index = this.segmentIndex;
        long length = this.segmentLength;
        cutSegment(1, segmentSource, index * length, segmentPath, length);
    }

    /**
     * Walks trimPaths from trimIndex: each file that needs no clip goes straight to trimmedPaths,
     * and the others are clipped. trimPaths, trimmedPaths, trimIndex, trimOffset and callback must
     * be set first, and trimPaths must hold an entry at trimIndex.
     */
    public final void trimBlankAudio() {
        StringBuilder sb = new StringBuilder();
        sb.append(AudioPathUtils.getFmodTempDir());
        sb.append("trim_blank_audio_");
        String trimmedPath = CommonUtils3.appendIntToBuilder(sb, ".wav", this.trimIndex);
        String path = (String) this.trimPaths.get(this.trimIndex);
        long duration = MediaPlayerWrapper.extractDuration(path);
        boolean needsTrim = false;
        // A file is clipped only when its duration is known and exceeds trimOffset by more than
        // 100; a duration of 0 keeps the file as is. Example: duration 5000 and trimOffset 300
        // give 4700, so that file is clipped.
        if (duration != 0 && duration - this.trimOffset > 100) {
            needsTrim = true;
        }
        if (!needsTrim) {
            this.trimmedPaths.add(path);
            int i = this.trimIndex + 1;
            this.trimIndex = i;
            if (i >= this.trimPaths.size()) {
                AudioCutCallback listCallback = this.callback;
                if (listCallback != null) {
                    listCallback.onList(this.trimmedPaths);
                    return;
                }
                return;
            }
            // Files that need no clip advance by recursion within this call, so a long run of them
            // deepens the stack.
            trimBlankAudio();
            return;
        }
        // In cutSegment's argument order, the clip starts at duration - trimOffset + 15 and lasts
        // trimOffset. Example: 5000 and 300 give a start of 4715 and a length of 300. The callback
        // receives both paths, and trimIndex is not advanced here.
        FfmpegCommandRunner.clip(path, (duration - this.trimOffset) + 15, this.trimOffset, trimmedPath, new ChainedTaskCallback(this, trimmedPath, path));
    }

    /**
     * Cuts the range from startTime to endTime of path into a new file in the app files dir. The
     * name ends in .mp3 when the extension contains mp3 and in .wav otherwise. A path that passes
     * isValidFatFilename is cut directly in state 0; any other path goes to ConvertAudioTask.
     * Example: 2000 to 5000 clips 3000 starting at 2000.
     */
    public final void cutAudio(String path, String outputName, long startTime, long endTime, AudioCutCallback callback) {
        String output;
        if (TextUtils.isEmpty(path)) {
            ToastUtil.s(BaseApp.getInstance().getString(R.string.toast_handle_path_fail));
            return;
        }
        this.callback = callback;
        String fileExtension = AudioPathUtils.getFileExtension(path);
        if (fileExtension.contains("mp3")) {
            output = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), outputName, ".mp3");
            this.outputPath = output;
        } else {
            output = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), outputName, ".wav");
            this.outputPath = output;
        }
        if (FileUtil.isValidFatFilename(path)) {
            this.sourcePath = path;
            cutSegment(0, path, startTime, output, endTime - startTime);
        } else {
            new ConvertAudioTask(this, path, endTime, startTime).execute(new Void[0]);
        }
    }

    /**
     * Builds an output from the first part1Length of path followed by the range from startTime to
     * endTime. Both parts use fixed file names in the edit temp dir, shared by every part cut. The
     * extension check sets isMp3, which state 3 reads to choose the join. A direct cut starts with
     * part one in state 2; any other path goes to ConvertAudioPartsTask.
     */
    public final void cutAudioInParts(String path, String outputName, long part1Length, long startTime, long endTime, AudioCutCallback callback) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.s(BaseApp.getInstance().getString(R.string.toast_handle_path_fail));
            return;
        }
        this.callback = callback;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cutDuration = (endTime - startTime) + part1Length;
        if (AudioPathUtils.getFileExtension(path).contains("mp3")) {
            this.isMp3 = true;
            String mp3Output = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), outputName, ".mp3");
            this.outputPath = mp3Output;
            this.part1Path = AudioPathUtils.getEditTempDir() + "cut_result1.mp3";
            this.part2Path = AudioPathUtils.getEditTempDir() + "cut_result2.mp3";
        } else {
            this.isMp3 = false;
            String wavOutput = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), outputName, ".wav");
            this.outputPath = wavOutput;
            this.part1Path = AudioPathUtils.getEditTempDir() + "cut_result1.wav";
            this.part2Path = AudioPathUtils.getEditTempDir() + "cut_result2.wav";
        }
        if (FileUtil.isValidFatFilename(path)) {
            this.sourcePath = path;
            cutSegment(2, path, 0L, this.part1Path, part1Length);
        } else {
            new ConvertAudioPartsTask(this, path, part1Length).execute(new Void[0]);
        }
    }

    /**
     * Joins the parts with ffmpeg's concat protocol and re-encodes them to MP3 at 128k, stereo,
     * 44100 Hz; -y overwrites an existing result. state is set to 4 first, so the completion is
     * checked as a final output. An empty list starts nothing, so no callback fires.
     */
    public final void zipTwoParts(String result, ArrayList parts) {
        this.state = 4;
        ConcatCallback concatCallback = new ConcatCallback(this, 0);
        if (parts.size() == 0) {
            return;
        }
        StringBuilder sb = LogBuilder.newBuilder("concat:");
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            String part = (String) it.next();
            sb.append(part).append("|");
        }
        String inputs = MiscUtils.trimBuilder(sb, 1, 0);
        // Each argument is passed whole, so the part paths and result may contain spaces.
        FfmpegCommandRunner.runCommand(new String[]{"ffmpeg", "-y", "-i", inputs, "-acodec", "libmp3lame", "-ab", "128k", "-ac", "2", "-ar", "44100", result}, concatCallback);
    }

    /**
     * Records state before starting the clip, so the continuation knows which step finished. The
     * progress label names part one for state 2, part two for state 3, and a plain cut otherwise.
     */
    public final void cutSegment(int state, String sourcePath, long startTime, String outputName, long duration) {
        String message;
        this.state = state;
        if (state == 2) {
            message = "音频1截取中";
        } else if (state == 3) {
            message = "音频2截取中";
        } else {
            message = "音频截取中";
        }
        FfmpegCommandRunner.clip(sourcePath, startTime, duration, outputName, new CallbackForwarder(this, message, 0));
    }
}

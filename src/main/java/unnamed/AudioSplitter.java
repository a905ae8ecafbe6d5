/*
 * Cuts each SplitItem in list order with FfmpegCommandRunner and then merges the pieces into
 * outputPath. splitNext starts one item, and the cut callback lands in onSplitDone, which stores
 * the piece's path and either starts the next index or, after the last item, launches the merge.
 * The merge callback also reaches onSplitDone, so the state field tells it whether it is finishing
 * a cut (0) or the merge (1). An empty output file at either stage reports onFail to the listener.
 */
package unnamed;

import com.briretra.audiorecord.bean.audio.SplitItem;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class AudioSplitter {
    public AudioSplitListener listener;
    public String outputPath;
    public ArrayList splitItems = new ArrayList();
    /**
     * A running total of the split durations of the items started so far, which splitNext adds to.
     */
    public long processedDuration;
    public int state;

    public final void onSplitDone(int idx, String tempOutPath) {
        ArrayList items = this.splitItems;
        int i = this.state;
        // State 1 means the merge has finished: a non-empty merged file goes to onFileReady and an
        // empty one to onFail, and any other non-zero state is ignored.
        if (i != 0) {
            if (i == 1) {
                long length = new File(this.outputPath).length();
                AudioSplitListener cb = this.listener;
                if (length > 0) {
                    if (cb != null) {
                        cb.onFileReady(this.outputPath);
                        return;
                    }
                } else if (cb != null) {
                    cb.onFail();
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            long outLen = new File(tempOutPath).length();
            if (outLen <= 0) {
                AudioSplitListener cb = this.listener;
                if (cb != null) {
                    cb.onFail();
                    return;
                }
                return;
            }
            ((SplitItem) items.get(idx)).setTempPath(tempOutPath);
            int nextIdx = idx + 1;
            if (nextIdx < items.size()) {
                splitNext(nextIdx);
                return;
            }
            ArrayList tempPaths = new ArrayList();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                tempPaths.add(((SplitItem) it.next()).getTempPath());
            }
            String mergedPath = this.outputPath;
            // Set before the merge starts so its completion is routed into the merge branch above
            // instead of being treated as another cut.
            this.state = 1;
            FfmpegCommandRunner.mergeAudio(tempPaths, mergedPath, new CallbackTask(this, 2));
        }
    }

    public final void splitNext(int nextIdx) {
        String mOutputDir = AudioPathUtils.getEditTempDir();
        StringBuilder resSb = new StringBuilder();
        resSb.append(mOutputDir);
        resSb.append("split_audio_");
        resSb.append(nextIdx);
        resSb.append(".wav");
        String tempPath = resSb.toString();
        SplitItem item = (SplitItem) this.splitItems.get(nextIdx);
        this.processedDuration = item.getSplitDuration() + this.processedDuration;
        long duration = MediaPlayerWrapper.extractDuration(item.getFilePath());
        StringBuilder sb = LogBuilder.newBuilderWithLong(duration, "拆分.时间：duration=", ",item.getSplitDuration()=");
        sb.append(item.getSplitDuration());
        LogUtil.e(sb.toString());
        // When the requested length is within 500 ms of the file's real duration, no cut is made
        // and the original file is used as the piece. For example, a duration of 60000 with a
        // split duration of 59600 skips the cut.
        if (item.getSplitDuration() >= duration - 500) {
            onSplitDone(nextIdx, item.getFilePath());
            return;
        }
        StringBuilder splitLog = LogBuilder.newBuilderWithLong(nextIdx, "拆分完成：position=", ",拆分开始时间：");
        splitLog.append(item.getStartSplitTime());
        splitLog.append(",拆分时长：");
        splitLog.append(item.getSplitDuration());
        splitLog.append(",原路径：");
        splitLog.append(item.getFilePath());
        splitLog.append(",临时路径：");
        splitLog.append(tempPath);
        LogUtil.e(splitLog.toString());
        // Marks that the next onSplitDone call carries a cut result.
        this.state = 0;
        FfmpegCommandRunner.cutAudio(item.getFilePath(), item.getStartSplitTime(), item.getSplitDuration(), tempPath, new SplitStepCallback(nextIdx, 1, this, tempPath, "音频" + (nextIdx + 1) + "切割中"));
    }
}

package unnamed;

import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.LogUtil;

/**
 * Starts the stereo mix of the shared task once both tracks are in the edit temp dir: the left
 * track is converted first, the right one (sourceName) after it.
 */
public final class StereoMixCopyListener implements CopyUtil.OnCopyListener {
    @Override
    public void onCopySingleSuc(String copyPath) {
        LogUtil.e("拷贝完成：" + copyPath);
    }

    @Override
    public void onCopyTwoSuc(String copyPath, String textPath) {
        LogUtil.e("拷贝完成：" + copyPath + "," + textPath);
        StereoMixTask task = StereoMixTaskHolder.DEFAULT;
        task.sourceName = textPath;
        task.startConversion(1, copyPath, task.inputPath);
    }
}

/*
 * After a single-file copy succeeds, the copied file is converted to the host converter's
 * targetPath through FfmpegCommandRunner, with a CallbackTask for that host receiving the results.
 * Two-file copy events are ignored.
 */
package unnamed;

import com.briretra.audiorecord.utils.CopyUtil;

public final class ConvertCopyCallback implements CopyUtil.OnCopyListener {
    public final FormatConverter host;
    public ConvertCopyCallback(FormatConverter converter){
        this.host = converter;
    }
    @Override
    public final void onCopyTwoSuc(String source, String sourceStart) {
    }

    @Override
    public final void onCopySingleSuc(String sourceStart) {
        FfmpegCommandRunner.convert(sourceStart, host.targetPath, new CallbackTask(host, 1));
    }
}

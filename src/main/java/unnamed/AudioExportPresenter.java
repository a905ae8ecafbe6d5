/*
 * Exports an audio item by running a ConvertTask with an ExportCallback bound to this presenter
 * and the activity. Below Android 10 it first makes sure the music export directory exists.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;

public final class AudioExportPresenter extends BasePresenter {
    public final RecordModel pathHelper = new RecordModel();

    public final void exportAudio(
            final Activity activity,
            final AudioBean audioBean) {
        final ExportCallback resultCallback = new ExportCallback(this, activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dir = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
            if (!dir.exists()) {
                LogUtil.e("不存在，创建");
                // The mkdirs result is only logged, and a failure does not stop the export.
                LogUtil.e("是否创建完成==" + dir.mkdirs());
            }
        }
        new ConvertTask(
                0, resultCallback, activity, audioBean
        ).execute(new Void[0]);
    }
}

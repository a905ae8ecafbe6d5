/*
 * Handles the result of a single-file copy: it logs the copied path, posts an EventMessage with
 * code 59 carrying that path on the default EventBus, and then closes the owning activity, while
 * the two-file callback does nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.LogUtil;

public final class AudioCopyListener implements CopyUtil.OnCopyListener {
    public final AudioChooseActivity activity;

    public AudioCopyListener(AudioChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCopySingleSuc(String filePath) {
        LogUtil.e("添加音频路径：" + filePath);
        EventMessage message = new EventMessage(59);
        message.setFilePath(filePath);
        EventBus.getDefault().post(message);
        this.activity.finish();
    }

    @Override
    public final void onCopyTwoSuc(String copyPath, String textPath) {
    }
}

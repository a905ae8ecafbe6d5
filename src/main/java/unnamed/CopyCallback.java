package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * Save of an edited clip: once the clip is copied into the app's folder, the fragment's AudioBean
 * points at the copy and is saved, as the long editor's CopySaveListener does.
 */
public final class CopyCallback implements CopyUtil.OnCopyListener {
    public final ClipFragment fragment;
    public final String targetPath;

    public CopyCallback(ClipFragment fragment, String targetPath) {
        this.fragment = fragment;
        this.targetPath = targetPath;
    }

    @Override
    public void onCopySingleSuc(String copyPath) {
        fragment.audioBean.setFilePath(targetPath);
        fragment.audioBean.setHasEdit(true);
        fragment.audioBean.setState(AppConfigHolder.defaultConfig.isAdLoaded ? "1" : "0");
        fragment.audioBean.save();
        AppConfigHolder.defaultConfig.audioBean = fragment.audioBean;
        EventBus.getDefault().post(new EventMessage(1));
        MiscUtils3.postEvent(27, EventBus.getDefault());
        ToastUtil.showString(fragment.getString(R.string.toast_save_audio_suc));
    }

    @Override
    public void onCopyTwoSuc(String copyPath, String textPath) {
    }
}

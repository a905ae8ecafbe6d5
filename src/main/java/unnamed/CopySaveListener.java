/*
 * Handles a finished copy in the cut editor. On a single-file success it points the fragment's
 * audio bean at the stored path, marks it edited, sets its state from the shared config's ad flag,
 * saves it and stores it in that config. It then posts two EventBus events and shows a saved
 * toast. A two-file success does nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditCutFragment;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class CopySaveListener implements CopyUtil.OnCopyListener {
    public final String path;
    public final EditCutFragment fragment;

    public CopySaveListener(EditCutFragment fragment, String path) {
        this.path = path;
        this.fragment = fragment;
    }

    @Override
    public final void onCopyTwoSuc(String path1, String path2) {
    }

    @Override
    public final void onCopySingleSuc(String copiedPath) {
        EditCutFragment fragment = this.fragment;
        // The callback's own path argument is ignored; the path given at construction is used.
        fragment.audioBean.setFilePath(this.path);
        fragment.audioBean.setHasEdit(true);
        AudioBean audioBean = fragment.audioBean;
        AppConfig config = AppConfigHolder.defaultConfig;

        // State "1" when an ad is loaded, otherwise "0".
        if (config.isAdLoaded) {
            audioBean.setState("1");
        } else {
            audioBean.setState("0");
        }
        fragment.audioBean.save();
        config.audioBean = fragment.audioBean;
        EventBus.getDefault().post(new EventMessage(1));
        MiscUtils3.postEvent(27, EventBus.getDefault());
        ToastUtil.showString(fragment.getString(R.string.toast_save_audio_suc));
    }
}

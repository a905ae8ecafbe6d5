/*
 * Handles a name typed for a local recording. A name the config already holds is rejected with a
 * toast. Any other name updates the bean, saves it with the file path, replaces the config entry
 * at the same position and refreshes that adapter row. For list type 1 it also posts event 84. A
 * DownloadRunnable built from this callback is then posted after 100 ms, and run() closes the edit
 * dialog.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.ToastUtil;

public final class AudioRenameCallback implements NameEnteredListener, Runnable {
    public final AudioBean audio;
    public final LocalListFragment fragment;
    public final int position;
    public final boolean shouldNotify;

    public AudioRenameCallback(LocalListFragment localListFragment, AudioBean audioBean, int position, boolean shouldNotify) {
        this.audio = audioBean;
        this.position = position;
        this.shouldNotify = shouldNotify;
        this.fragment = localListFragment;
    }

    @Override
    public final void onNameEntered(String newName) {
        int i = 1;
        AppConfig config = AppConfigHolder.defaultConfig;
        LocalListFragment localListFragment = this.fragment;
        // A positive count from containsName means the name is taken, so nothing is saved,
        // refreshed or posted.
        if (config.containsName(newName) > 0) {
            ToastUtil.showString(localListFragment.mContext.getString(R.string.toast_name_repeat));
            return;
        }
        // A fresh bean carrying only the new title is saved against the existing file path, while
        // the in-memory bean is retitled separately.
        AudioBean newBean = new AudioBean();
        newBean.setTitle(newName);
        AudioBean audio = this.audio;
        audio.setTitle(newName);
        LitePalUtils.getInstance().saveLocalAudioToSQLite(newBean, audio.getFilePath());
        int position = this.position;
        // The same position selects both the config's name slot and the adapter row, so both must
        // index one list in the same order.
        config.replaceName(position, newName);
        // The adapter may be absent; the selection is reset before the row is redrawn.
        if (LocalListFragment.getAdapter(localListFragment) != null) {
            LocalListFragment.getAdapter(localListFragment).resetSelection();
            LocalListFragment.getAdapter(localListFragment).notifyItemChanged(position);
        }
        if (LocalListFragment.getListType(localListFragment) == 1) {
            MiscUtils3.postEvent(84, EventBus.getDefault());
        }
        // The delayed runnable carries this callback and the shouldNotify flag.
        LocalListFragment.getHandler(localListFragment).postDelayed(new DownloadRunnable(i, this, this.shouldNotify), 100);
    }

    /** Closes the name dialog, which stays open on confirm so that a repeated name can be changed. */
    @Override
    public void run() {
        EditDialog dialog = LocalListFragment.getEditDialog(fragment);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

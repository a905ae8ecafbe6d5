/*
 * Handles a name typed into a rename dialog, for whichever owner the constructor was given. For
 * the detail activity it renames the file and its list entry; for the audio menu it renames only
 * the stored title. Both paths refuse a name already in use with a toast and change nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.Iterator;

/**
 * Renames the recording at the activity's currentIndex, on disk and in the list; or, built for an
 * audio item's menu (AudioMenuPopWindow), that item's audio title.
 */
public final class RenameListener implements NameEnteredListener {
    public final PeddlingDetailActivity activity;
    public final AudioMenuPopWindow window;

    public RenameListener(PeddlingDetailActivity activity) {
        this.activity = activity;
        this.window = null;
    }

    public RenameListener(AudioMenuPopWindow window) {
        this.activity = null;
        this.window = window;
    }

    @Override
    public final void onNameEntered(String newName) {
        // The window path takes priority; the activity branch runs only when the listener was
        // built with the activity constructor.
        if (window != null) {
            renameAudio(newName);
            return;
        }
        PeddlingDetailActivity peddlingDetailActivity = this.activity;
        // The duplicate check compares exact strings with every entry's name, including the entry
        // being renamed, so re-entering the current name is refused. It runs before the name is
        // made FAT-valid, so it compares the name as typed.
        Iterator it = peddlingDetailActivity.peddlingInfos.iterator();
        while (it.hasNext()) {
            if (newName.equals(((PeddlingInfo) it.next()).getName())) {
                ToastUtil.showString(peddlingDetailActivity.getString(R.string.toast_name_repeat));
                return;
            }
        }
        if (!FileUtil.isValidFatFilename(newName)) {
            newName = FileUtil.buildValidFatFilename(newName);
        }
        // Playback stops before the file on disk is renamed.
        peddlingDetailActivity.stopPlaying();
        // A currentIndex past the end of the list skips the rename with no message.
        if (peddlingDetailActivity.peddlingInfos.size() > peddlingDetailActivity.currentIndex) {
            PeddlingInfo peddlingInfo = peddlingDetailActivity.peddlingInfos.get(peddlingDetailActivity.currentIndex);
            String extension = AudioPathUtils.getFileExtension(peddlingInfo.getFilePath());
            // A path with no extension is renamed with .wav added.
            if (AudioUtil.isNullOrEmpty(extension)) {
                extension = "wav";
            }
            FileUtil.renameFile(new File(peddlingInfo.getFilePath()), newName + "." + extension);
            // For example, dirPath /rec, name Talk and extension m4a give /rec/Talk.m4a as the
            // stored path.
            String newPath = TextBuilderUtil.appendFourStrings(new StringBuilder().append(peddlingInfo.getDirPath()), File.separator, newName, ".", extension);
            peddlingInfo.setName(newName);
            peddlingInfo.setFilePath(newPath);
            RecyclerView.Adapter adapter = peddlingDetailActivity.adapter;
            if (adapter != null) {
                // Only the renamed row is redrawn.
                adapter.notifyItemChanged(peddlingDetailActivity.currentIndex);
            }
        }
    }

    /**
     * A name already in the list is refused. The title is stored against the file path, and the
     * item's list is told to redraw its row (listType is the row's position).
     */
    private void renameAudio(String newName) {
        AppConfig config = AppConfigHolder.defaultConfig;
        // A containsName result above zero counts as a duplicate.
        if (config.containsName(newName) > 0) {
            ToastUtil.showString(window.mContext.getString(R.string.toast_name_repeat));
            return;
        }
        // Only the title is set on newBean, which is saved against the existing file path; the
        // window's own bean also gets the new title.
        AudioBean newBean = new AudioBean();
        newBean.setTitle(newName);
        AudioBean audio = window.audioBean;
        audio.setTitle(newName);
        LitePalUtils.getInstance().saveLocalAudioToSQLite(newBean, audio.getFilePath());
        // The config's name at listType is replaced, then the dismiss listener, if set, is told of
        // the update with the same index.
        config.replaceName(window.listType, newName);
        if (window.dismissListener != null) {
            window.dismissListener.onItemUpdated(audio, window.listType);
        }
    }
}

package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.Iterator;

/**
 * Renames the recording at the activity's currentIndex, on disk and in the list.
 */
public final class RenameListener implements LoadListener {
    public final PeddlingDetailActivity activity;

    public RenameListener(PeddlingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNameEntered(String str) {
        PeddlingDetailActivity peddlingDetailActivity = this.activity;
        Iterator it = peddlingDetailActivity.peddlingInfos.iterator();
        // The duplicate check compares the name exactly as typed, before FAT cleanup, using
        // case-sensitive equals.
        while (it.hasNext()) {
            if (str.equals(((PeddlingInfo) it.next()).getName())) {
                ToastUtil.showString(peddlingDetailActivity.getString(R.string.toast_name_repeat));
                return;
            }
        }
        // A name that is not valid on FAT file systems is rewritten before it becomes part of the
        // file name.
        if (!FileUtil.isValidFatFilename(str)) {
            str = FileUtil.buildValidFatFilename(str);
        }
        // Playback stops before the file is touched.
        peddlingDetailActivity.stopPlaying();
        // If currentIndex is past the end of the list, playback has stopped but nothing is
        // renamed.
        if (peddlingDetailActivity.peddlingInfos.size() > peddlingDetailActivity.currentIndex) {
            PeddlingInfo peddlingInfo = (PeddlingInfo) peddlingDetailActivity.peddlingInfos.get(peddlingDetailActivity.currentIndex);
            String extension = FileUtils2.getFileExtension(peddlingInfo.getFilePath());
            // A file without an extension gets "wav", so "take1" becomes "take1.wav".
            if (AudioUtil.isNullOrEmpty(extension)) {
                extension = "wav";
            }
            FileUtil.renameFile(new File(peddlingInfo.getFilePath()), str + "." + extension);
            String newPath = TextBuilderUtil.appendFourStrings(new StringBuilder().append(peddlingInfo.getDirPath()), File.separator, str, ".", extension);
            peddlingInfo.setName(str);
            peddlingInfo.setFilePath(newPath);
            // Only the changed row is redrawn, and only if an adapter is set.
            RecyclerView.Adapter adapter = peddlingDetailActivity.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(peddlingDetailActivity.currentIndex);
            }
        }
    }
}

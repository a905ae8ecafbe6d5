/*
 * Renames the peddling directory at a fixed list position once the user enters a name. It checks
 * the name for duplicates before touching the disk. It then renames the directory and updates the
 * bean's name and path, and refreshes that adapter row.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.peddling.PeddDirInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class PeddDirRenamer implements NameEnteredListener {

    public final int position;

    public final PeddlingActivity activity;


    public PeddDirRenamer(PeddlingActivity peddlingActivity, int i) {
        this.position = i;
        this.activity = peddlingActivity;
    }

    @Override
    public final void onNameEntered(String newName) {
        Iterator<PeddDirInfo> it = ((ArrayList<PeddDirInfo>) this.activity.dirInfos).iterator();
        // The match is exact and covers every entry, including the one being renamed. Re-entering
        // the current name therefore shows the repeat toast and changes nothing.
        while (it.hasNext()) {
            if (newName.equals(it.next().getName())) {
                ToastUtil.showString(this.activity.getString(R.string.toast_name_repeat));
                return;
            }
        }
        PeddDirInfo peddDirInfo = (PeddDirInfo) this.activity.dirInfos.get(this.position);
        FileUtil.renameFile(new File(peddDirInfo.getDirPath()), newName);
        // The new path is the peddling directory plus the name, with no separator added between
        // them.
        String newPath = AudioPathUtils.getPeddlingDir() + newName;
        peddDirInfo.setName(newName);
        peddDirInfo.setDirPath(newPath);
        RecyclerView.Adapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(this.position);
        }
    }
}

/*
 * Handles a tap on an entry of TipsImageFragment's folder list. Choosing a different folder shows
 * its images, loading them from its directory when the cached list is empty. It then updates the
 * folder name label and records the index. The list is hidden in every case, even when the current
 * folder is tapped again.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.media.ImageFolder;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;

import java.util.List;

public final class ImageFolderClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TipsImageFragment fragment;

    public ImageFolderClickListener(TipsImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TipsImageFragment fragment = this.fragment;
        ImageFolder folder = (ImageFolder)fragment.folders.get(position);
        if (fragment.selectedFolderIndex != position) {
            List<ImageInfo> images = folder.getDirImages();
            if (images.size() == 0) {
                fragment.loadDirImages(folder.getDir());
            } else {
                fragment.showImages(images);
            }
            fragment.folderNameView.setText(folder.getName());
            // Stored last, so the next tap is compared against this position.
            fragment.selectedFolderIndex = position;
        }
        fragment.folderList.setVisibility(View.GONE);
    }
}

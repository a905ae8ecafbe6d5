/*
 * Handles the delete button on a selected-image row in TipsImageFragment. It finds the matching
 * entry in the full image list by path, clears its clicked flag and refreshes that row. It then
 * removes the image from the selected list, reschedules the fragment's delayed task and updates
 * the count text. The full list, the selected list, both adapters and the handler all belong to
 * the fragment.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;

import java.util.List;

public final class TipsImageClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final TipsImageFragment fragment;

    public TipsImageClickListener(TipsImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Work goes ahead only when MiscUtils3.allowClick returns false for this view.
        if(!MiscUtils3.allowClick(view)){
            if(view.getId() == R.id.item_del){
                // The image is read before the removal below, because index i is no longer valid
                // afterwards.
                ImageInfo image = (ImageInfo) this.fragment.selectedImages.get(i);

                // Unmark the matching image in the full list
                int pos = -1;
                // Images are matched by path. If no path matches, pos stays -1 and no row of the
                // full list is refreshed.
                for (ImageInfo imageInfo: (List<ImageInfo>) this.fragment.images) {
                    if(image.getPath().equals(imageInfo.getPath())){
                        imageInfo.setClicked(false);
                        pos = this.fragment.images.indexOf(imageInfo);
                        break;
                    }
                }
                if(this.fragment.imageAdapter != null && pos != -1){
                    this.fragment.imageAdapter.notifyItemChanged(pos);
                }

                // Example: with selected [A, B] and i = 1, B is unmarked in the full list and the
                // selected list becomes [A].
                this.fragment.selectedImages.remove(i);
                this.fragment.selectedImageAdapter.notifyItemRemoved(i);

                // Every pending callback and message on the fragment's handler is dropped first,
                // so only one delayed ClickReenableTask is waiting.
                this.fragment.handler.removeCallbacksAndMessages(null);
                this.fragment.handler.postDelayed(new ClickReenableTask(this,12), 500);
                // The count is read from the adapter after the removal. In the example above it is
                // 1.
                int size = this.fragment.selectedImageAdapter.getData().size();
                this.fragment.imageCountView.setText(this.fragment.getString(R.string.tips_img_count,size));
            }
        }
    }
}

package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on an image of the picker's grid marks it and appends it to the selection strip, or, when
 * it is marked already, unmarks it and takes it (matched by path) out of the strip.
 */
public final class ImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TipsImageFragment fragment;

    public ImageItemClickListener(TipsImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= fragment.images.size()) {
            return;
        }
        ImageInfo image = (ImageInfo) fragment.images.get(position);
        if (image.isClicked()) {
            image.setClicked(false);
            for (int i = 0; i < fragment.selectedImages.size(); i++) {
                if (((ImageInfo) fragment.selectedImages.get(i)).getPath().equals(image.getPath())) {
                    fragment.selectedImages.remove(i);
                    fragment.selectedImageAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        } else {
            image.setClicked(true);
            fragment.selectedImages.add(image);
            int last = fragment.selectedImages.size() - 1;
            fragment.selectedImageAdapter.notifyItemInserted(last);
            fragment.smallImageList.scrollToPosition(last);
        }
        fragment.imageAdapter.notifyItemChanged(position);
        fragment.imageCountView.setText(fragment.getString(R.string.tips_img_count, fragment.selectedImages.size()));
    }
}

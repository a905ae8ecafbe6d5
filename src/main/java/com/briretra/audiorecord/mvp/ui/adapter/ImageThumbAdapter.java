/*
 * Lists image thumbnails, one cell per ImageInfo, each with a 1-based index badge and a selection
 * overlay shown when the item's clicked flag is set.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class ImageThumbAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    public ImageThumbAdapter(int layoutResId, @Nullable List<ImageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ImageInfo item) {
        if (helper == null || item == null) {
            return;
        }
        // The badge is the adapter position plus one, so position 0 is labelled "1" and position 4
        // is labelled "5".
        helper.setText(R.id.item_num, String.valueOf(helper.getAdapterPosition() + 1));
        ImageView imageView = helper.getView(R.id.item_image);
        View selView = helper.getView(R.id.item_click_view);
        MyImageLoader.loadMusicImage(item.getPath(), imageView);
        // Visibility is set in both cases, so a recycled cell drops the overlay of the image it
        // showed before.
        selView.setVisibility(item.isClicked() ? View.VISIBLE : View.GONE);
    }
}

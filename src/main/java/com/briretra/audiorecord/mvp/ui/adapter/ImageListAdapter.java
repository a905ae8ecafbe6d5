/*
 * Fills a grid of images by loading each ImageInfo path into a SquareImage and showing a selection
 * marker when the item's clicked flag is set. Selection is stored on the items, so the marker
 * changes only after isClicked is toggled and the row is rebound.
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
import com.briretra.audiorecord.widget.SquareImage;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {


    public ImageListAdapter(int layoutResId, @Nullable List<ImageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ImageInfo item) {
        if (helper == null || item == null) {
            return;
        }
        SquareImage view = helper.getView(R.id.image_view);
        ImageView selView = helper.getView(R.id.image_sel);
        MyImageLoader.loadMusicImage(item.getPath(), view);
        // Visibility is set in both cases, so a recycled cell does not keep the marker of the
        // image it showed before.
        selView.setVisibility(item.isClicked() ? View.VISIBLE : View.GONE);
    }
}

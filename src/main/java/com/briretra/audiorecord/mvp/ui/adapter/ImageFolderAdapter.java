/*
 * Lists image folders, one row per ImageFolder, showing the folder name, its image count and a
 * cover loaded from the folder's first image path.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.ImageFolder;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class ImageFolderAdapter extends BaseQuickAdapter<ImageFolder, BaseViewHolder> {

    public ImageFolderAdapter(int layoutResId, @Nullable List<ImageFolder> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ImageFolder item) {

        // A null holder or item makes convert return without binding anything.
        if (helper == null || item == null) {
            return;
        }
        // The count is shown as the number followed by a fixed suffix; for example, 12 is shown as
        // "12 张".
        helper.setText(R.id.item_folder_name, item.getName())
                .setText(R.id.item_image_count, item.getCount() + " 张");
        ImageView view = helper.getView(R.id.item_image);
        MyImageLoader.loadMusicImage(item.getFirstImagePath(), view);
    }
}

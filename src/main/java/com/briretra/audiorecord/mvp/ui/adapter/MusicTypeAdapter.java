/*
 * Shows music categories as rows made of a name and an icon loaded from the tag's image URL, or a
 * default logo drawable when that URL is null or empty. The caller picks the layout, which must
 * contain item_name and item_icon.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.MusicTag;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class MusicTypeAdapter extends BaseQuickAdapter<MusicTag, BaseViewHolder> {
    public MusicTypeAdapter(int layoutResId, @Nullable List<MusicTag> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MusicTag item) {
        helper.setText(R.id.item_name,item.getType_name());
        ImageView iconView = helper.getView(R.id.item_icon);
        if (TextUtils.isEmpty(item.getImg_url())){
            MyImageLoader.loadMusicImage(R.drawable.icon_music_logo_default,iconView);
        }else {
            MyImageLoader.loadMusicImage(item.getImg_url(),iconView);
        }

    }
}

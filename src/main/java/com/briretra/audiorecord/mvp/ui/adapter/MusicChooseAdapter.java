/*
 * Shows music items as rows with only their name; the caller picks the layout, which must contain
 * item_music_name.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;

import java.util.List;

public class MusicChooseAdapter extends BaseQuickAdapter<MusicItem, BaseViewHolder> {


    public MusicChooseAdapter(int layoutResId, @Nullable List<MusicItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MusicItem item) {
        helper.setText(R.id.item_music_name,item.getName());
    }

}

/*
 * Shows Music items in the item_choose layout, binding only each name. The layout is fixed in the
 * constructor, so callers pass just the data list.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;

import java.util.ArrayList;

public class ChooseAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {


    public ChooseAdapter(@Nullable ArrayList<Music> data) {
        super(R.layout.item_choose, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Music item) {
        helper.setText(R.id.item_audio_name, item.getName());

    }
}

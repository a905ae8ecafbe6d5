/*
 * Binds each DiscoverNew entry to a tile. Its icon is loaded through MyImageLoader.loadImageNormal
 * into item_dis_icon and its title is set as the name; this adapter keeps no click handling or
 * state of its own.
 */
package com.briretra.audiorecord.mvp.ui.adapter;


import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.appinfo.DiscoverNew;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class DiscoverAdapter extends BaseQuickAdapter<DiscoverNew, BaseViewHolder> {


    public DiscoverAdapter(int layoutResId, @Nullable List<DiscoverNew> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, DiscoverNew item) {
        MyImageLoader.loadImageNormal(item.getIcon(), helper.getView(R.id.item_dis_icon));
        helper.setText(R.id.item_dis_name, item.getTitle());

    }
}

/*
 * Binds privilege rows, each showing a name and an icon loaded from the item's icon value.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.PrivilegeInfo;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

/**
 * @Description: 特权 适配器
 */
public class PrivilegeAdapter extends BaseQuickAdapter<PrivilegeInfo, BaseViewHolder> {

    public PrivilegeAdapter(int layoutId, List<PrivilegeInfo> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, PrivilegeInfo item) {
        helper.setText(R.id.item_content, item.getName());

        ImageView icon = helper.getView(R.id.item_icon);
        // The icon view is filled by MyImageLoader.loadImageNormal, the same call the other
        // privilege adapter uses.
        MyImageLoader.loadImageNormal(item.getIcon(), icon);

    }
}

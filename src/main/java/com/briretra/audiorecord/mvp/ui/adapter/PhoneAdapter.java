/*
 * Binds phone number rows, each with an action button whose style and text depend on the item's
 * clicked flag.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.LocalPhoneInfo;

import java.util.List;

/**
 * 手机号 适配器
 */
public class PhoneAdapter extends BaseQuickAdapter<LocalPhoneInfo, BaseViewHolder> {

    public PhoneAdapter(int layoutId, List<LocalPhoneInfo> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, LocalPhoneInfo item) {
        helper.setText(R.id.item_phone, item.getPhone());
        final TextView clickBtn = helper.getView(R.id.item_click_btn);
        // Only a value of exactly 1 gives the plain style with the local-mobile text. Every other
        // value gives the highlighted style with the set text.
        if (item.getIsClicked() == 1) {
            clickBtn.setBackgroundResource(R.drawable.bg_shape_savecall_nor);
            clickBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_788892));
            clickBtn.setText(mContext.getString(R.string.xml_local_mobile));
        } else {
            clickBtn.setBackgroundResource(R.drawable.bg_shape_savecall_sel);
            clickBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            clickBtn.setText(mContext.getString(R.string.xml_local_mobile_set));
        }
    }
}

/*
 * Binds ContactsInfo rows in a letter-grouped contact list: the name, an avatar text from
 * getNameLastStr and its background from getPhoto. A divider line shows only when the previous row
 * has the same letter, so the first row overall and the first row of each letter group have none.
 * When the public keyword is non-empty, matches of it in the name are colored.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.utils.KeyWordUtil;

import java.util.List;

import unnamed.AudioUtil;

public class ContactAdapter extends BaseQuickAdapter<ContactsInfo, BaseViewHolder> {

    public String keyword;

    public ContactAdapter(int layoutResId, @Nullable List<ContactsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, ContactsInfo contactBean) {
        if (contactBean == null)
            return;
        // The layout position indexes mData directly, which lines up only while the adapter has no
        // header rows before the data.
        int tp = holder.getLayoutPosition();
        View line = holder.getView(R.id.item_line);
        TextView itemName = holder.getView(R.id.item_name);
        holder.setText(R.id.item_name, contactBean.getName())
                .setText(R.id.item_avatar, contactBean.getNameLastStr())
                .setBackgroundRes(R.id.item_avatar, contactBean.getPhoto());
        if (tp != 0) {
            // If the previous letter is "A" and this one is "A", the line is visible; if the
            // previous is "A" and this one is "B", it is gone. A null previous entry shows the
            // line.
            if (mData.get(tp - 1) != null) {
                if (!mData.get(tp - 1).getLetter().equals(contactBean.getLetter())) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            } else {
                line.setVisibility(View.VISIBLE);
            }
        } else {
            line.setVisibility(View.GONE);
        }

        // The highlighted text replaces the plain name set above only when both the name and the
        // keyword are non-empty.
        if (contactBean.getName() != null && contactBean.getName().length() > 0 && !AudioUtil.isNullOrEmpty(keyword)) {
            itemName.setText(KeyWordUtil.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA), contactBean.getName(), keyword));
        }
    }

}

/*
 * Binds recording-category tiles, each with a name, an optional VIP badge, and two stacked cards
 * of which only one shows: the normal card, or the selected card for a clicked item. Names longer
 * than three characters are split onto two lines, except the one name that matches the
 * frg_record_app string.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.recordlist.RecordType;
import com.zyp.cardview.YcCardView;

import java.util.List;

/**
 * 录音分类 适配器
 */
public class RecordTypeAdapter extends BaseQuickAdapter<RecordType, BaseViewHolder> {

    public RecordTypeAdapter(int layoutId, List<RecordType> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final RecordType item) {
        if (helper == null || item == null) {
            return;
        }
        // This text is replaced below by the name, which may be split onto two lines.
        helper.setText(R.id.item_type_name, item.getName());
        TextView typeName = helper.getView(R.id.item_type_name);
        YcCardView layout = helper.getView(R.id.item_type_layout);
        YcCardView clickLayout = helper.getView(R.id.item_type_click_layout);
        ImageView vipView = helper.getView(R.id.item_type_vip);
        final String name = item.getName();
        String typeName1;
        // A newline is put after the third character. "ABCDE" becomes "ABC" over "DE". The
        // frg_record_app name and names of three characters or fewer stay on one line.
        if (name.length() > 3 && !name.equals(mContext.getString(R.string.frg_record_app))) {
            StringBuffer buffer = new StringBuffer(name);
            buffer.insert(3, "\n");
            typeName1 = buffer.toString();
        } else {
            typeName1 = item.getName();
        }
        typeName.setText(typeName1);
        typeName.setTextColor(item.isClicked() ? ContextCompat.getColor(mContext, R.color.color_white) : ContextCompat.getColor(mContext, R.color.color_font_333));
        // The VIP badge shows only for VIP categories and is hidden otherwise, so recycled tiles
        // lose a stale badge.
        vipView.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);//是否VIP

        // A clicked item shows the selected card with white text. Any other item shows the normal
        // card with dark text. The text color set here is the final one for the row.
        if (item.isClicked()) {
            layout.setVisibility(View.GONE);
            clickLayout.setVisibility(View.VISIBLE);
            typeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        } else {
            layout.setVisibility(View.VISIBLE);
            clickLayout.setVisibility(View.GONE);
            typeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_333));
        }
    }

}

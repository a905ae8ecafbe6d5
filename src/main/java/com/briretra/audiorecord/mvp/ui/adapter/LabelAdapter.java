/*
 * Draws a vertical timeline of recording labels. Each row shows the label name, the formatted
 * time, the content text, connecting lines above and below, and a delete button. Line visibility
 * depends on the row's position within getData(): the first row hides its top line, and the last
 * row hides its bottom line and bottom area. Rows use highlighted styling when the item is playing
 * or clicked, and the delete button appears only on clicked items. Taps on the delete button and
 * on the content text go to the adapter's child click listener.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;

import java.util.ArrayList;

import unnamed.MultiArgDispatchRunnable;

public class LabelAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {

    public final int topSpace;
    public final int botSpace;

    public LabelAdapter(ArrayList<LabelInfo> data, int topSpace, int botSpace) {
        super(R.layout.item_list_label, data);
        this.topSpace = topSpace;
        this.botSpace = botSpace;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, LabelInfo item) {

        helper.setText(R.id.item_label_name, item.getName())
                .setText(R.id.item_label_content, item.getContent())
                .addOnClickListener(R.id.item_label_del)
                .addOnClickListener(R.id.item_label_content);
        View topLineView = helper.getView(R.id.item_line_top);
        View botLineView = helper.getView(R.id.item_line_bot);

        View botSpace = helper.getView(R.id.item_bot_space);

        ImageView labelView = helper.getView(R.id.item_label_view);
        TextView nameView = helper.getView(R.id.item_label_name);
        TextView timeView = helper.getView(R.id.item_label_time);
        TextView contentView = helper.getView(R.id.item_label_content);
        ImageView delView = helper.getView(R.id.item_label_del);
        RelativeLayout contentLayout = helper.getView(R.id.item_label_content_layout);

        LinearLayout botRoot= helper.getView(R.id.item_label_bot_layout);
        timeView.setText(TimeUtils.toTime(item.getTime()));

        // The runnable is posted to run later on the UI thread, after this bind call returns. It
        // is built with a numeric code, this adapter, the content layout and the bottom line view.
        botLineView.post(new MultiArgDispatchRunnable(3,this,contentLayout,botLineView));

        // Rows are recycled, so both branches set the line state. In a three-label list, for
        // example, row 0 hides its top line, row 2 hides its bottom line and bottom area, and row
        // 1 shows both. INVISIBLE keeps the hidden lines' space, so row heights stay the same.
        if (helper.getAdapterPosition() == 0) {
            topLineView.setVisibility(View.INVISIBLE);
        } else {
            topLineView.setVisibility(View.VISIBLE);
        }
        if (helper.getAdapterPosition() == getData().size() - 1) {
            botLineView.setVisibility(View.INVISIBLE);
            botRoot.setVisibility(View.INVISIBLE);

        } else {
            botLineView.setVisibility(View.VISIBLE);
            botRoot.setVisibility(View.VISIBLE);
        }
        // Highlighted styling applies when the item is playing or clicked. Only an item that is
        // neither gets the transparent background, the normal name color and the normal icon.
        if (!item.isPlaying() && !item.isClicked()) {
            contentLayout.setBackgroundResource(R.color.color_trance);
            nameView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_font_21A0F5));
            labelView.setImageResource(R.drawable.icon_label_nor);
        } else {
            contentLayout.setBackgroundResource(R.drawable.bg_shape_label);
            nameView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_bg_FCAA2F));
            labelView.setImageResource(R.drawable.icon_label_sel);
        }
        // The delete button is shown only for the clicked item, independent of the playing state.
        if (item.isClicked()) {
            delView.setVisibility(View.VISIBLE);
        } else {
            delView.setVisibility(View.GONE);
        }

        // Empty content shows the add-content prompt in the lighter color. Non-empty content keeps
        // the text set above and gets the darker color.
        if (TextUtil.isEmpty(item.getContent())) {
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_999));
            contentView.setText(mContext.getString(R.string.xml_click_add_content));
        } else {
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_333));
        }

    }

}

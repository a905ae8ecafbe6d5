/*
 * Binds one recorded item per row in a list that has a normal mode and an edit mode, chosen by the
 * public editMode flag. Each bind formats the item's duration, size and audio format into resource
 * strings. It then registers child clicks for the row, the more button and the play button, which
 * the library reports to the adapter's item-child click listener. In edit mode the row shows a
 * pick marker and a drag handle. In normal mode it shows the more and play buttons, and the play
 * icon follows the item's playing state. Every bind also attaches a fresh TouchDragListener, built
 * from this adapter and the holder, to the drag handle.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.utils.FileUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import unnamed.MiscHelpers;
import unnamed.TouchDragListener;

/**
 * Tip：小贩详情 适配器
 */
public class PeddlingDetailAdapter extends BaseQuickAdapter<PeddlingInfo, BaseViewHolder> {

    /**
     * Read only when a row is bound, so rows already on screen keep their old mode until the owner
     * changes this flag and asks the adapter to rebind them.
     */
    public boolean editMode;
    public SwipeRecyclerView recyclerView;

    public PeddlingDetailAdapter(int layoutId, List<PeddlingInfo> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final PeddlingInfo item) {
        // A null holder or item leaves the row as it was, with nothing set.
        if (helper == null || item == null) {
            return;
        }
        // From one hour up, the hour field is added, so 5,400,000 ms (90 min) shows as 01:30:00.
        // Shorter durations use mm:ss.
        String strDuration = AudioAdapter.formatDuration(item.getDuration());
        // The size is turned into text first. When MiscHelpers.regexMatches accepts the digit
        // pattern, the size is formatted by FileUtil.getFormatSize. Otherwise the plain number
        // text is shown.
        String strSize = String.valueOf(item.getSize());
        if (MiscHelpers.regexMatches("[0-9]*", strSize)) {
            strSize = FileUtil.getFormatSize(item.getSize());
        }
        // Each value is wrapped in its own label string resource. The format is upper-cased, so
        // "mp3" shows as "MP3".
        String strDura = mContext.getString(R.string.peddling_list_time, strDuration);
        String strFormat = mContext.getString(R.string.peddling_list_format, item.getFormat().toUpperCase());
        String strSiz = mContext.getString(R.string.peddling_list_size, strSize);

        // Children registered here reach the adapter's item-child click listener, where the caller
        // tells them apart by view id.
        helper.setText(R.id.item_dir_name, item.getName())
                .setText(R.id.item_dir_time, strDura)
                .setText(R.id.item_dir_format, strFormat)
                .setText(R.id.item_dir_size, strSiz)
                .addOnClickListener(R.id.item_root_layout)
                .addOnClickListener(R.id.item_more)
                .addOnClickListener(R.id.item_play);
        ImageView chooseView = helper.getView(R.id.item_choose_view);
        ImageView moreView = helper.getView(R.id.item_more);
        ImageView playView = helper.getView(R.id.item_play);
        ImageView touchView = helper.getView(R.id.item_touch);
        // Both branches set all four views, because a recycled row may still carry the other
        // mode's visibility.
        if (editMode) {
            chooseView.setVisibility(View.VISIBLE);
            touchView.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);

            // The pick icon is set only in edit mode, where the marker is visible.
            if (item.isPick()) {
                chooseView.setImageResource(R.drawable.icon_peddling_choose_sel);
            } else {
                chooseView.setImageResource(R.drawable.icon_peddling_choose_nor);
            }
        } else {
            chooseView.setVisibility(View.GONE);
            touchView.setVisibility(View.GONE);
            moreView.setVisibility(View.VISIBLE);
            playView.setVisibility(View.VISIBLE);

            // The play or pause icon is set only in normal mode, where the play button is visible.
            if (item.isPlaying()) {
                playView.setImageResource(R.drawable.icon_peddling_pause);
            } else {
                playView.setImageResource(R.drawable.icon_peddling_play_small);
            }
        }
        /**
         * 拖动多选
         */
        touchView.setOnTouchListener(new TouchDragListener(this, helper));
    }


}

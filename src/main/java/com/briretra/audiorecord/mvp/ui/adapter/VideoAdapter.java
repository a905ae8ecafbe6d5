/*
 * Binds video picks into a list. Each row shows the formatted duration, a thumbnail loaded from
 * the video path, and a choose mark and background that show only when the item is marked clicked.
 * Every row's root is sized from the adapter's width and height fields.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.VideoInfo;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TimeUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    /**
     * Row size in pixels; both default to 0, so rows bound before the caller sets them get
     * zero-size roots.
     */
    public int height;
    public int width;

    public VideoAdapter(int layoutResId, @Nullable List<VideoInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable VideoInfo info) {
        holder.setText(R.id.item_video_time, TimeUtils.toTime(info.getDuration()));

        ImageView picImage = holder.getView(R.id.item_video_pic);
        ImageView chooseView = holder.getView(R.id.item_video_choose);
        View bg = holder.getView(R.id.item_choose_bg);
        RelativeLayout rootLayout = holder.getView(R.id.item_root_layout);
        // New params are built on each bind, so changes to width or height take effect once rows
        // rebind, for example after notifyDataSetChanged.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        rootLayout.setLayoutParams(layoutParams);

        MyImageLoader.loadVideoImage(info.getPath(), picImage);

        // Both branches set visibility, so reused holders never keep another video's selection
        // mark.
        if (info.isClicked()) {
            chooseView.setVisibility(View.VISIBLE);
            bg.setVisibility(View.VISIBLE);
        } else {
            chooseView.setVisibility(View.GONE);
            bg.setVisibility(View.GONE);
        }
    }
}

/*
 * Lays out audio split segments as a horizontal strip of waveform images and, while binding,
 * computes each segment's start on the shared Split2Layout. The first and last rows get spacers of
 * itemWidth, and edit mode shows a close view plus a gap after every row but the last. Each bind
 * derives a pixels-per-second scale from the segment's width and duration, stores it on the layout
 * and chains the segment's startX after the previous one. Binding the last row sets the end time
 * text. startX values are right only when rows bind in position order.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import unnamed.MiscUtils3;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.SplitItem;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.Split2Layout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils3;
import unnamed.SplitItemClickListener;

public class Wave2Adapter extends BaseQuickAdapter<SplitItem, BaseViewHolder> {

    /**
     * Holds the wave image of the most recently bound row; every bind overwrites it.
     */
    public ImageView waveImage;
    /**
     * Width in pixels of the left and right spacers on the first and last rows.
     */
    public int itemWidth;
    public boolean editable;
    /**
     * When set, binding writes scale, start positions and end time into this listener's layout;
     * when null, those steps are skipped.
     */
    public SplitItemClickListener splitLayoutHolder;

    public Wave2Adapter(int layoutResId,
                        @Nullable List<SplitItem> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable SplitItem item) {
        // Routes close clicks through the base adapter's item child click listener, so removal is
        // handled wherever that listener is set.
        holder.addOnClickListener(R.id.item_close);
        View leftSpace = holder.getView(R.id.item_left_space);//左边的空间
        View rightSpace = holder.getView(R.id.item_right_space);//右边的空间
        View waveFrame = holder.getView(R.id.item_wave_frame);
        View closeFrame = holder.getView(R.id.item_close);
        View midSpace = holder.getView(R.id.item_mid_space);//间隔
        if (holder.getAdapterPosition() == 0) {
            //第一个
            leftSpace.setVisibility(View.VISIBLE);
        } else {
            leftSpace.setVisibility(View.GONE);
        }

        if (holder.getAdapterPosition() == (getData().size() - 1)) {
            //最后一个
            rightSpace.setVisibility(View.VISIBLE);
        } else {
            rightSpace.setVisibility(View.GONE);
        }

        if (editable) {
            //编辑模式
            closeFrame.setVisibility(View.VISIBLE);
            // A gap follows every row except the last, so n rows get n-1 gaps in edit mode.
            if (holder.getAdapterPosition() == (getData().size() - 1)) {
                midSpace.setVisibility(View.GONE);
            } else {
                midSpace.setVisibility(View.VISIBLE);
            }
        } else {
            //不是编辑模式
            closeFrame.setVisibility(View.GONE);
            midSpace.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        leftSpace.setLayoutParams(layoutParams);
        rightSpace.setLayoutParams(layoutParams);
        waveImage = holder.getView(R.id.item_wave_view);
        waveImage.setImageBitmap(item.getWaveView());
        //毫秒换算成秒
        double second = Arith.div(item.getDuration(), 1000.0, 3);
        LogUtil.e("时间.计算后的：second=" + second);
        int viewWidth = item.getViewWidth();
        MiscUtils3.logIntMessage("时长.宽：", viewWidth);
        // Pixels per second: a 300 px segment lasting 2.5 s gives 120.0.
        double startTime = Arith.div(viewWidth, second, 2);//每秒对应的宽度
        if (null != splitLayoutHolder) {
            int position = holder.getAdapterPosition();
            Split2Layout splitLayout = splitLayoutHolder.layout;
            // Each bind overwrites the layout's scale, so the value left is from the last segment
            // bound.
            splitLayout.playOffset = startTime;
            // One hundredth of the scale: 120.0 gives 1.2.
            splitLayout.playDuration = startTime / 100.0;
            ArrayList<SplitItem> splitItems = splitLayout.splitItems;
            if (position == 0) {
                splitItems.get(position).setStartX(0);
            } else {
                //紧接在前一段之后，加上间隔
                SplitItem previous = splitItems.get(position - 1);
                int startX = previous.getStartX();
                // Example: previous startX 0, width 300 and divider 10 give this segment startX
                // 310.
                int newStartX = previous.getViewWidth() + startX + splitLayout.dividerPx;
                splitItems.get(position).setStartX(newStartX);
            }
            LogUtil.e("拆分.数据开始=======================" + position);
            LogUtil.e("拆分.开始X：" + splitItems.get(position).getStartX());
            LogUtil.e("拆分.宽：" + splitItems.get(position).getViewWidth());
            LogUtil.e("拆分.数据结束=======================" + position);
            if (splitItems.size() - 1 == position) {
                //最后一段时计算总时长
                int totalWidth = 0;
                long totalTime = 0L;
                for (SplitItem splitItem : splitItems) {
                    totalWidth += splitItem.getViewWidth();
                    totalTime += splitItem.getDuration();
                }
                // Total time in ms comes from total width and the stored scale: 600 px at 120 px
                // per second gives 5000 ms; the summed durations are only logged.
                double time = totalWidth / splitLayout.playOffset * 1000.0;
                LogUtil.e(MiscUtils3.newBuilderWithLong(totalTime, "时间.计算后的：totalTime=", ",time==").append(time)
                        .append(",比例：").append(splitLayout.playOffset).toString());
                splitLayout.endTimeView.setText(TimeUtils.toTimeLong((long) time));
            }
            if (splitItems.size() == 0) {
                splitLayout.endTimeView.setText("00:00");
            }
        }
        // The wave image is as wide as the segment's viewWidth and sits at the bottom with a 5 dp
        // margin converted to pixels.
        RelativeLayout.LayoutParams layoutParams1 = CommonUtils3.createLayoutParams(viewWidth, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.bottomMargin = DisplayUtil.dip2px(mContext, 5f);
        waveImage.setLayoutParams(layoutParams1);
    }

    /**
     * 设置点击移除模式（编辑模式）
     */
    public final void setEditable(boolean editable) {
        // notifyDataSetChanged rebinds every row, so close views, gaps, start positions and the
        // end time are all worked out again.
        this.editable = editable;
        notifyDataSetChanged();
    }
}

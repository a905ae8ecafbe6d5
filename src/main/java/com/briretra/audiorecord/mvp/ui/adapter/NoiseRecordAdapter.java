/*
 * Binds recorded NoiseData items to history rows. Each row shows the start time, address and
 * formatted duration, plus the average, max and min dB with a "db" suffix. A spacer view is shown
 * only under the last row.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.noise.NoiseData;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseResultFragment;
import com.briretra.audiorecord.utils.TimeUtils;

import java.util.List;

public final class NoiseRecordAdapter extends BaseQuickAdapter<NoiseData, BaseViewHolder> {
    /**
     * Raw list separate from the adapter's own data. convert reads its size, so it has to be set
     * before any row binds.
     */
    public List dataList;

    /**
     * {@link BaseQuickAdapter#BaseQuickAdapter(int, List)}
     *
     * @param layoutResId 布局的id
     * @param data        数据
     */
    public NoiseRecordAdapter(int layoutResId, @Nullable List<NoiseData> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder helper, @Nullable NoiseData item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.item_time, TimeUtils.millis2String(item.getStartTime()))
                .setText(R.id.item_address, item.getAddress())
                .setText(R.id.item_duration, NoiseResultFragment.formatDuration(item.getDuration()))
        .setText(R.id.item_ave, item.getAverageDb()+"db")
        .setText(R.id.item_max,item.getMaxDb()+"db")
        .setText(R.id.item_min,item.getMinDb()+"db");
        View view = helper.getView(R.id.item_space);
        // The spacer shows only at the last index of dataList; with 5 entries, that is position 4.
        // Visibility is set in both branches because holders are recycled.
        if (helper.getAdapterPosition() == dataList.size() - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each NoiseResultData to a row showing the decibel range, the analysis and the result. The
 * result text is colored by level, and the row background marks the chosen item.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.noise.NoiseResultData;

import java.util.List;

public final class NoiseAdapter extends BaseQuickAdapter<NoiseResultData, BaseViewHolder> {

    /**
     * {@link BaseQuickAdapter#BaseQuickAdapter(int, List)}
     *
     * @param layoutResId 布局的id
     * @param data        数据
     */
    public NoiseAdapter(int layoutResId, @Nullable List<NoiseResultData> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder helper, @Nullable NoiseResultData item) {
        // A null holder or item leaves the row unbound.
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.item_db_range, item.getDbRange());
        helper.setText(R.id.item_db_analysis, item.getDbAnalysis());
        helper.setText(R.id.item_db_result, item.getResult());
        // Levels 1 to 4 map to four colors. Any other level, such as 0 or 5, keeps the level-1
        // color.
        int color=R.color.color_font_00FF99;
        switch (item.getLevel()) {
            case 1:
                color = R.color.color_font_00FF99;
                break;
            case 2:
                color = R.color.color_font_EEFF00;
                break;
            case 3:
                color = R.color.color_font_FF6100;
                break;
            case 4:
                color = R.color.color_font_FF4731;
                break;
            default:break;
        }

        // color holds a resource id, and ContextCompat resolves it to a color value here.
        helper.setTextColor(R.id.item_db_result, ContextCompat.getColor(mContext,color));

        ConstraintLayout layout = helper.getView(R.id.item_root_layout);

        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look.
        if (item.isChoose() ) {
            layout.setBackgroundResource(R.drawable.bg_noise_result_sel);
        } else {
            layout.setBackgroundResource(R.drawable.bg_noise_result);
        }
    }
}

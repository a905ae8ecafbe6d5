/*
 * Binds PeddDirInfo folders to rows. Each row shows the name and the update time, formatted as
 * yyyy/MM/dd after a "更新时间：" prefix. The part of the name matching the current keyword is
 * highlighted.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.peddling.PeddDirInfo;
import com.briretra.audiorecord.utils.KeyWordUtil;
import com.briretra.audiorecord.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.AudioUtil;

public class PeddlingAdapter extends BaseQuickAdapter<PeddDirInfo, BaseViewHolder> {

    /**
     * Read at bind time, so a change applies only to rows bound afterwards. A null or empty
     * keyword means no highlighting.
     */
    public String keyword;

    /**
     * {@link BaseQuickAdapter#BaseQuickAdapter(int, List)}
     *
     * @param layoutResId 布局的id
     * @param data        数据
     */
    public PeddlingAdapter(int layoutResId, @Nullable List<PeddDirInfo> data ) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder helper, @Nullable PeddDirInfo item) {
        if (helper != null && item !=null){
            // The plain name is set first and overwritten with highlighted text only when both the
            // name and the keyword are non-empty. This also resets recycled rows that were
            // highlighted before.
            helper.setText(R.id.item_dir_name,item.getName())
                    .setText(R.id.item_dir_time,"更新时间："+TimeUtils.millis2String(item.getTime(), new SimpleDateFormat("yyyy/MM/dd")));
            TextView item_dir_name = helper.getView(R.id.item_dir_name);
            if (item.getName() != null && item.getName().length() > 0){
                if (!AudioUtil.isNullOrEmpty(keyword)){
                    // KeyWordUtil builds the highlighted name, using the color_bg_3ADBBA color for
                    // the keyword.
                    item_dir_name.setText(KeyWordUtil.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA), item.getName(), keyword));
                }
            }
        }
    }
}

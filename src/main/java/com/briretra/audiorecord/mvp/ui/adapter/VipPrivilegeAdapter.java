/*
 * Binds VIP privilege rows with a name, an icon and an optional notice. An empty notice hides the
 * notice area but keeps its space. Otherwise the notice is shown, and any notice longer than three
 * characters is split between the front and back texts.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.PrivilegeInfo;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.List;

public class VipPrivilegeAdapter extends BaseQuickAdapter<PrivilegeInfo, BaseViewHolder> {

    public VipPrivilegeAdapter(int layoutResId, @Nullable List<PrivilegeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder helper, @Nullable PrivilegeInfo item) {
        LinearLayout layout = (LinearLayout) helper.getView(R.id.item_bot_layout);
        TextView frontText = (TextView) helper.getView(R.id.item_notice_front);
        TextView botText = (TextView) helper.getView(R.id.item_notice_back);
        helper.setText(R.id.item_content, item.getName());
        MyImageLoader.loadImageNormal(item.getIcon(), (ImageView) helper.getView(R.id.item_icon));
        String notice = item.getNotice();
        if (TextUtil.isEmpty(notice)) {
            layout.setVisibility(View.INVISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // Example: "ABCDE" (5 chars) gives front "AB" and back "CDE", while "ABC" (3 chars)
            // stays whole in front; the cut falls after 2 characters even though the length test
            // is against 3.
            if (notice.length() > 3) {
                //长文字
                String front = notice.substring(0, 2);
                String bot = notice.substring(2);
                frontText.setText(front);
                botText.setText(bot);
            } else {
                //短文字
                frontText.setText(notice);
                // Clearing the back text keeps a recycled row from showing a previous notice's
                // tail.
                botText.setText("");
            }
        }
    }
}

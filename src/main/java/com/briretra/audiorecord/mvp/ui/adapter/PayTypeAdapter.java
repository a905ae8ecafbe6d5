/*
 * Binds PayRechargeWay entries to the fixed item_pay_type layout. Each row shows the pay name, a
 * remotely loaded logo, and a check icon chosen by isClicked.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.PayRechargeWay;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayRechargeWay, BaseViewHolder> {

    public PayTypeAdapter(List<PayRechargeWay> payRechargeWays) {
        super(R.layout.item_pay_type,payRechargeWays);
    }

    @Override
    public final void convert(BaseViewHolder holder, PayRechargeWay item) {
        ImageView iv_selected = holder.getView(R.id.item_pay_click);
        holder.setText(R.id.item_pay_name,item.getPay_name());
        MyImageLoader.loadHomeImage(item.getIcon(), (ImageView) holder.getView(R.id.item_pay_logo));
        // Both branches set the icon, so a recycled row does not keep the previous selection.
        if (item.isClicked()) {
            iv_selected.setImageResource(R.drawable.icon_pay_sel);
        }else{
            iv_selected.setImageResource(R.drawable.icon_pay_nor);
        }
    }
}

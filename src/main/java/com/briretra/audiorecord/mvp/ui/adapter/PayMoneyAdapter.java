/*
 * Binds OptionMemu price options to rows. Each row shows the discounted price, a count from the
 * product id, and the original price. Selection changes the background and price color, and an
 * optional discount badge is loaded from a remote icon. The original price is struck through only
 * when the discount is not exactly 1.00.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.OptionMemu;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.List;

import unnamed.AudioUtil;

public class PayMoneyAdapter extends BaseQuickAdapter<OptionMemu, BaseViewHolder> {
    public PayMoneyAdapter(int layoutResId, @Nullable List<OptionMemu> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, OptionMemu item) {
        TextView price_txt = helper.getView(R.id.item_price);
        TextView luybing_count_txt = helper.getView(R.id.item_luybing_count);
        TextView price_original_txt = helper.getView(R.id.item_price_original);
        RelativeLayout item_pay_layout = helper.getView(R.id.item_pay_layout);
        ImageView item_pay_bottom = helper.getView(R.id.item_pay_bot_tag);
        ImageView item_discount_img = helper.getView(R.id.item_pay_discount);
        // Prices pass through TextUtil.changePrice and get a "元" suffix.
        price_txt.setText(TextUtil.changePrice(item.getDiscount_price())+"元");
        // The count shown is getProductId, formatted into the other_coin_unit string.
        luybing_count_txt.setText(mContext.getString(R.string.other_coin_unit,item.getProductId()));
        price_original_txt.setText(TextUtil.changePrice(item.getOriginal_price())+"元");
        // Both branches set the background and price color, so recycled rows lose the previous
        // state.
        if (item.isClicked()) {
            item_pay_layout.setBackgroundResource(R.drawable.bg_shape_pay_sel);
            price_txt.setTextColor(ContextCompat.getColor( mContext,R.color.color_font_F3973C));
        }else{
            item_pay_layout.setBackgroundResource(R.drawable.bg_shape_pay_nor);
            price_txt.setTextColor(ContextCompat.getColor( mContext,R.color.color_font_666));
        }
        // The badge is hidden only when both icons are empty. Otherwise it loads the icon for the
        // current selection state, even if that one icon is empty.
        if (AudioUtil.isNullOrEmpty(item.getNotSelectedDiscountIcon()) && AudioUtil.isNullOrEmpty(item.getSelectedDiscountIcon())) {
             item_discount_img.setVisibility(View.GONE);
        }else{
            item_discount_img.setVisibility(View.VISIBLE);
            if (item.isClicked()) {
                MyImageLoader.loadImage(item.getSelectedDiscountIcon(), item_discount_img);
            }else{
                MyImageLoader.loadImage(item.getNotSelectedDiscountIcon(), item_discount_img);
            }
        }

        // An exact float comparison: a discount of exactly 1.00 counts as no discount and hides
        // the original price.
        if (item.getDiscount()==1.00f) {
            price_original_txt.setVisibility(View.GONE);
        }else{
            price_original_txt.setVisibility(View.VISIBLE);
            // 给价格添加横线
            price_original_txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 给价格抗锯齿
            price_original_txt.getPaint().setAntiAlias(true);
        }
    }
}

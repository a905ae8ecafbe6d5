/*
 * Binds VIP purchase options. Each row shows its text, then one of three price layouts. A discount
 * of exactly 1 shows only the original price, and option key 13 shows the discounted price with no
 * original price or discount badge. Any other discount shows the discounted price, the
 * struck-through original price and a badge over a background image from imageUrl. The badge text
 * is the activity title or a computed discount figure. Selection then sets the row background and
 * the color of the price and fuhao texts.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.vip.VipOptionMemu;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.List;

import unnamed.DiscountImageTarget;

public class VipPayAdapter extends BaseQuickAdapter<VipOptionMemu, BaseViewHolder> {

    /**
     * Badge background image URL, read at bind time for each discounted row, so it should be set
     * before rows bind.
     */
    public String imageUrl;

    public VipPayAdapter(int layoutResId, @Nullable List<VipOptionMemu> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(@Nullable BaseViewHolder holder, @Nullable VipOptionMemu memuBean) {
        TextView priceView = (TextView) holder.getView(R.id.item_price);
        TextView textView = (TextView) holder.getView(R.id.item_luybing_count);
        TextView priceOriView = (TextView) holder.getView(R.id.item_price_original);
        TextView fuhao = (TextView) holder.getView(R.id.item_fuhao);
        RelativeLayout payLayout = (RelativeLayout) holder.getView(R.id.item_pay_layout);

        ImageView botTagImage = (ImageView) holder.getView(R.id.item_pay_bot_tag);
        TextView discountView = (TextView) holder.getView(R.id.item_pay_discount);
        ImageView discountImage = (ImageView) holder.getView(R.id.item_pay_discount_view);
        FrameLayout disLayout = (FrameLayout) holder.getView(R.id.item_pay_discount_layout);

        textView.setText(memuBean.getText());

        float discount = memuBean.getDiscount();
        // Exact float comparison: only 1.0 counts as no discount, and 0.8 goes on to the later
        // branches. The key check comes second, so a key 13 option with discount 1 still shows the
        // original price.
        if (discount == 1f) {
            //没有折扣
            priceView.setText(TextUtil.changePrice(memuBean.getOriginal_price()));
            // INVISIBLE keeps the original price's space, so the price text keeps the same place
            // in every row.
            priceOriView.setVisibility(View.INVISIBLE);
            disLayout.setVisibility(View.GONE);
        } else if (memuBean.getKey() == 13) {
            //特殊定价选项，不显示原价和折扣
            priceOriView.setVisibility(View.INVISIBLE);
            disLayout.setVisibility(View.GONE);
            priceView.setText(TextUtil.changePrice(memuBean.getDiscount_price()));
        } else {
            //有折扣
            priceOriView.setVisibility(View.VISIBLE);
            disLayout.setVisibility(View.VISIBLE);
            priceView.setText(TextUtil.changePrice(memuBean.getDiscount_price()));
            priceOriView.setText(mContext.getString(R.string.other_vip_original, TextUtil.changePrice(memuBean.getOriginal_price())));
            // setFlags replaces every paint flag with strike-through and so clears anti-aliasing;
            // the next line turns anti-aliasing back on.
            priceOriView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //应用删除线
            priceOriView.getPaint().setAntiAlias(true);//抗锯齿

            if (TextUtil.isEmpty(memuBean.getActivityTitle())) {
                //系统的折扣样式
                float dis = (float) Arith.mulFloat(discount, 10f);
                String dish = TextUtil.changeDiscount(dis);
                discountView.setText(mContext.getString(R.string.vip_info_discount, dish));
            } else {
                //活动折扣
                discountView.setText(memuBean.getActivityTitle());
            }
            // The image loads into a DiscountImageTarget wrapping the badge image view; rows with
            // no discount or with key 13 skip the download.
            MyImageLoader.downloadImage(imageUrl, new DiscountImageTarget(discountImage));//底色背景图片
        }
        // Background and colors are set in both branches, so recycled holders don't keep another
        // option's selection look.
        if (memuBean.isClicked()) {
            //选中的
            payLayout.setBackgroundResource(R.drawable.bg_shape_pay_sel);
            priceView.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_F3973C));
            fuhao.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_F3973C));
        } else {
            //普通的
            payLayout.setBackgroundResource(R.drawable.bg_shape_pay_nor);
            priceView.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_2D3432));
            fuhao.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_2D3432));
        }

    }
}

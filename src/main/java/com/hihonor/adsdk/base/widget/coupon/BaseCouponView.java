/*
 * Abstract base for coupon cards that fills three text views (description, value and validity)
 * from an ad's coupon info. Each subclass picks its layout through getLayoutId; the constructor
 * inflates that layout, binds the three views by fixed ids and then calls the initView hook.
 * setBaseAd stores the ad and refreshes value, validity and description in that order. Each text
 * is chosen by the ad type, and amounts and times come from the CouponInfo, with defaults when the
 * ad or coupon is missing.
 */
package com.hihonor.adsdk.base.widget.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.R;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.CouponInfo;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.StringFormatUtils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 优惠券基类
 */

public abstract class BaseCouponView extends FrameLayout {
    private static final String TAG = "BaseCouponView";

    /**
     * 转换为min
     */
    protected static final int SECOND_PER_MINUTE_STR = 60;

    protected BaseAd mBaseAd;

    protected TextView tvCouponDes;

    protected TextView tvCouponValue;

    protected TextView tvCouponValidDate;

    public BaseCouponView(Context context) {
        this(context, null);
    }

    public BaseCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called from this constructor, so a subclass override runs before that
        // subclass's own fields are initialized and must not depend on them.
        initAttribute(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * initAttribute
     *
     * @param context  interface context
     * @param attrs    attrs
     * @param defStyleAttr defStyleAttr
     */
    public void initAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, getLayoutId(), this);
        bindView();
        initView();
    }

    private void bindView() {
        // An id that is absent from the subclass layout leaves its field null; each bind method
        // checks for that and skips its view.
        tvCouponDes = findViewById(R.id.honor_ads_coupon_des);
        tvCouponValue = findViewById(R.id.honor_ads_coupon_value);
        tvCouponValidDate = findViewById(R.id.honor_ads_coupon_valid_date);
    }

    public void initView() {
    }

    /**
     * 获取layout的Id
     *
     * @return layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * setBaseAd
     *
     * @param ad BaseAd
     */
    public void setBaseAd(BaseAd ad) {
        Logger.info(TAG, "setBaseAd");
        // A null ad is logged but still stored, so the views are then refreshed from the getters'
        // defaults: the value shows "0" while description and validity become empty.
        if (ad == null) {
            Logger.info(TAG, "setBaseAd but baseAd is null");
        }
        this.mBaseAd = ad;
        bindCouponValueView();
        bindCouponValidDate();
        bindCouponDes();
    }

    public void bindCouponDes() {
        Logger.info(TAG, "bindCouponDes");
        if (tvCouponDes == null) {
            Logger.info(TAG, "bindCouponDes couponDes is null");
            return;
        }
        tvCouponDes.setText(getCouponDescText());
    }

    public void bindCouponValidDate() {
        Logger.info(TAG, "bindCouponValidDate");
        if (tvCouponValidDate == null) {
            Logger.info(TAG, "bindCouponValidDate couponValidDate is null");
            return;
        }
        tvCouponValidDate.setText(getCouponValidTimeText());
    }

    public void bindCouponValueView() {
        Logger.info(TAG, "bindCouponValueView");
        if (tvCouponValue == null) {
            Logger.info(TAG, "bindCouponValueView couponValue is null");
            return;
        }
        tvCouponValue.setText(getCouponValue());
    }

    public String getCouponDescText() {
        if (mBaseAd == null) {
            Logger.info(TAG, "getCouponDes mBaseAd is null");
            return "";
        }
        // Example: an ad of type 3 with threshold 100.0 and value 20.0 passes "100" and "20" into
        // the discount-rule string.
        int adType = mBaseAd.getAdType();
        // 2: 金额券；1、3、4、5: 带门槛的券
        switch (adType) {
            case 1:
            case 3:
            case 4:
            case 5:
                return StringFormatUtils.format(R.string.ads_coupon_desc_discount_rule, getCouponThreshold(),
                    getCouponValue());
            case 2:
                return StringFormatUtils.format(R.string.ads_coupon_des_amount, getCouponValue());
            default:
                return "";
        }
    }

    @Nullable
    public final CouponInfo getCouponInfo() {
        if (mBaseAd == null) {
            return null;
        }
        return mBaseAd.getCouponInfo();
    }

    /**
     * Defaults to "0" when there is no ad or no coupon info; getCouponThreshold below follows the
     * same rule.
     */
    public final String getCouponValue() {
        if (getCouponInfo() == null) {
            return "0";
        }
        return getValueDoubleToString(getCouponInfo().getCouponValue());
    }

    public final String getCouponThreshold() {
        if (getCouponInfo() == null) {
            return "0";
        }
        return getValueDoubleToString(getCouponInfo().getCouponThreshold());
    }

    private String getValueDoubleToString(double value) {
        Logger.info(TAG, "getValueDoubleToString value is " + value);
        // Whole numbers print without decimals (20.0 gives "20"); other values are rounded to at
        // most two decimals with trailing zeros dropped (9.999 gives "10", 12.5 gives "12.5"), and
        // this branch formats with the default locale's symbols.
        if (value == (long) value) {
            return String.format(Locale.ROOT, "%d", (long) value);
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(value);
        }
    }

    /**
     * 券的时间value，秒转换为分钟
     */
    public final String getCouponTime() {
        if (getCouponInfo() == null) {
            return "0";
        }
        long second = getCouponInfo().getCouponTime();
        // Integer division truncates, so 150 seconds gives "2" and 59 seconds gives "0".
        return String.valueOf(second / SECOND_PER_MINUTE_STR);
    }

    public String getCouponValidTimeText() {
        if (mBaseAd == null) {
            Logger.info(TAG, "getCouponTimeByAdType mBaseAd is null");
            return "";
        }
        int adType = mBaseAd.getAdType();
        // Type 2 gets the valid-after-claim text and types 1, 3, 4 and 5 get the plain valid-time
        // text, both filled with the minutes from getCouponTime; any other type gets an empty
        // string.
        switch (adType) {
            case 2:
                return StringFormatUtils.format(R.string.ads_coupon_valid_after_claim, getCouponTime());
            case 1:
            case 3:
            case 4:
            case 5:
                return StringFormatUtils.format(R.string.ads_coupon_valid_time, getCouponTime());
            default:
                return "";
        }
    }
}

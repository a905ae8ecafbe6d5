/*
 * Shows one of two settings screens, chosen by the "home_come_type" extra. With 0, the default, it
 * is the user center, whose unregister row appears only when discover data sets delete_account to
 * "1"; tapping the row opens UnregisterActivity. Any other value shows the
 * personalized-recommendation switch instead, starting from AppConfig.isAdRecommendEnabled and
 * reporting changes to RecommendSwitchListener. The two static helpers pass a personalization
 * choice on to the Huawei and Pangle ad SDKs.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.RequestOptions;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.widget.SwitchButton;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;
import unnamed.RecommendSwitchListener;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backView;
    /**
     * 0 selects the user center; any other value selects the recommendation setting.
     */
    public int comeType = 0;
    public TextView recommendToast;
    public SwitchButton recommendSwitch;
    public LinearLayout recommendLayout;
    public TextView titleText;
    public LinearLayout unregisterLayout;

    // Huawei ads: non-personalized (1) when personalized recommendation is off
    public static void updateHuaweiAdPersonalization(UserCenterActivity activity, boolean personalized) {
        // Each setter starts from the options currently in force, so earlier settings survive.
        // Turning personalization off sets all three non-personalized flags to 1; turning it on
        // sets them to 0.
        RequestOptions.Builder builder = HwAds.getRequestOptions().toBuilder();
        int nonPersonalized = !personalized ? 1 : 0;
        HwAds.setRequestOptions(builder.setNonPersonalizedAd(nonPersonalized).build());
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setHwNonPersonalizedAd(nonPersonalized).build());
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setThirdNonPersonalizedAd(nonPersonalized).build());
    }

    // Pangle ads: pass the personal ads type as a JSON array in the config data
    public static void updatePangleAdPersonalization(UserCenterActivity activity, String personalAdsType) {
        // Only the data string is set on a new builder: a one-element JSON array, such as
        // [{"personal_ads_type":"0"}] for "0". If building it throws, an empty string is passed
        // instead.
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        String data;
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personal_ads_type", personalAdsType);
            jsonArray.put(jsonObject);
            data = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        TTAdSdk.updateAdConfig(builder.data(data).build());
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_user_center;
    }

    @Override
    public final void initDatas() {
        this.backView = findViewById(R.id.top_left_view);
        this.titleText = findViewById(R.id.top_title_text);
        this.unregisterLayout = findViewById(R.id.user_unregister_layout);
        this.recommendLayout = findViewById(R.id.user_recommend_layout);
        this.recommendToast = findViewById(R.id.user_recommend_toast);
        this.recommendSwitch = findViewById(R.id.user_recommend_on);
        this.backView.setOnClickListener(this);
        this.unregisterLayout.setOnClickListener(this);
        this.comeType = getIntent().getIntExtra("home_come_type", 0);
        this.titleText.setVisibility(View.VISIBLE);
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setImageResource(R.drawable.icon_back_black);
        if (this.comeType == 0) {
            this.titleText.setText(getString(R.string.user_ifno_center));
            DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
            if (discoverData != null) {
                // 0 is View.VISIBLE and 8 is View.GONE; without discover data the row keeps its
                // layout visibility.
                this.unregisterLayout.setVisibility(discoverData.getCancellation().getDelete_account().equals("1") ? 0 : 8);
                return;
            }
            return;
        }
        // Any non-zero come type turns this screen into the recommendation setting and hides the
        // unregister row.
        this.titleText.setText(getString(R.string.setting_recommend));
        this.unregisterLayout.setVisibility(View.GONE);
        this.recommendLayout.setVisibility(View.VISIBLE);
        this.recommendToast.setVisibility(View.VISIBLE);
        // The listener is attached before the saved value is applied to the switch.
        this.recommendSwitch.setOnCheckedChangeListener(new RecommendSwitchListener(this));
        this.recommendSwitch.setChecked(AppConfig.isAdRecommendEnabled());
    }

    @Override
    public void onClick(View view) {
        // Clicks for which MiscUtils3.allowClick returns true are ignored.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id != R.id.user_unregister_layout) {
        } else {
            gotoActivity(UnregisterActivity.class);
        }
    }
}

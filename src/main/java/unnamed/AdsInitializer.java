/*
 * Builds the HnAds configuration with app identifiers, multi-process support off, a privacy
 * controller and a reward listener, then initializes the SDK for the given application.
 */
package unnamed;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.briretra.audiorecord.app.MyApplication;

public abstract class AdsInitializer {
    public static final void initAds(MyApplication myApplication) {
        HnAdConfig build = new HnAdConfig.Builder().setAppId("YOUR_HONOR_APP_ID").setAppKey("YOUR_HONOR_APP_KEY").setSupportMultiProcess(false).setWxOpenAppId("YOUR_WECHAT_APP_ID").setCustomController(new PrivacyController()).setRewardListener(new OaidProvider(6)).build();
        HnAds.get().init(myApplication, build);
    }
}

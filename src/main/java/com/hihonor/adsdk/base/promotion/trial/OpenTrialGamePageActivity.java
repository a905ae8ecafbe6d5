/*
 * Lets a caller with no Activity still launch a trial game. TrialGameHandler starts this page with
 * a BaseAd extra. initPage shrinks the window to one pixel at the top-left, hands the ad to
 * TrialGameHandler.startFromActivity, then finishes right away whatever the outcome. If the extra
 * is absent or is not a BaseAd, a toast with the unsupported-page string is shown instead.
 */
package com.hihonor.adsdk.base.promotion.trial;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.R;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.ResultBean;
import com.hihonor.adsdk.base.widget.base.BaseActivity;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeIntent;
import com.hihonor.adsdk.common.utils.ToastUtils;

public class OpenTrialGamePageActivity extends BaseActivity {

    private static final String TAG = "OpenTrialGamePageActivity";

    public static String EXTRA_BASE_AD = "jump_key_base_ad";

    private void openTrialGamePage() {
        Logger.debug(TAG, "openTrialGamePage");
        SafeIntent intent = new SafeIntent(getIntent());
        Parcelable parcelable = intent.getParcelableExtra(EXTRA_BASE_AD);
        // A null extra also fails this check, so a missing ad takes the toast branch.
        if (parcelable instanceof BaseAd) {
            BaseAd baseAd = (BaseAd) parcelable;
            // The result is only logged here; recording, reporting and listener notification all
            // happen inside startFromActivity.
            ResultBean resultBean = TrialGameHandler.startFromActivity(this, baseAd);
            Logger.debug(TAG, "openTrialGamePage launchTrialGame code:"
                    + resultBean.getCode() + ",msg=" + resultBean.getMessage());
        } else {
            Logger.debug(TAG, "openTrialGamePage parcelable not instanceof BaseAd");
            String unsupportPageTip = HnAds.get().getContext().getString(R.string.ads_page_unsupport);
            ToastUtils.show(unsupportPageTip);
        }
    }

    /**
     * 将窗口缩小为左上角 1x1 像素
     */
    private void shrinkWindow() {
        Window window = getWindow();
        // Anchoring at the top-left with a 1x1 size keeps this page from covering the screen
        // during its brief life.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
    }


    @Override
    public void initPage(Bundle savedInstanceState) {
        shrinkWindow();
        openTrialGamePage();
        finish();
    }
}

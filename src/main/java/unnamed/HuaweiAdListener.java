/*
 * Ad-event listener for the ads SDK that logs each callback under the AdManager tag. Its only
 * other action is on load failure, which it hands to its AdController.
 */
package unnamed;

import android.util.Log;

import com.huawei.hms.ads.AdListener;

public final class HuaweiAdListener extends AdListener {
    public final unnamed.AdController adController;

    public HuaweiAdListener(unnamed.AdController adController) {
        super();
        this.adController = adController;
    }

    @Override // com.huawei.hms.ads.AdListener
    public final void onAdClicked() {
        super.onAdClicked();
        Log.e("AdManager", "dev-hw.onAdClicked========");
    }

    @Override // com.huawei.hms.ads.AdListener
    public final void onAdClosed() {
        super.onAdClosed();
        Log.e("AdManager", "dev-hw.onAdClosed========");
    }

    @Override // com.huawei.hms.ads.AdListener
    public final void onAdFailed(int i) {
        unnamed.AdController adController = this.adController;
        Log.e("AdManager", "dev-hw.adTypeId=" + adController.adTypeId + ",onAdFailed==========" + i);
        adController.handleLoadFailure();
    }

    @Override // com.huawei.hms.ads.AdListener
    public final void onAdImpression() {
        super.onAdImpression();
        Log.e("AdManager", "dev-hw.onAdImpression==========");
    }

    @Override // com.huawei.hms.ads.AdListener
    public final void onAdLeave() {
        super.onAdLeave();
        Log.e("AdManager", "dev-hw.onAdLeave========");
    }

    @Override // com.huawei.hms.ads.AdListener
    public final void onAdLoaded() {
        super.onAdLoaded();
        Log.e("AdManager", "dev-hw.onAdLoaded========");
    }

    @Override // com.huawei.hms.ads.AdListener
    public final void onAdOpened() {
        super.onAdOpened();
        Log.e("AdManager", "dev-hw.onAdOpened========");
    }
}

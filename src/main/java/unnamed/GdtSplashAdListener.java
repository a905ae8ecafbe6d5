/*
 * Forwards splash ad callbacks from the com.qq.e SDK to the SplashScreenListener in the shared
 * AppAdManager's fallbackAd field, after logging each one under the AdManager tag. The field is
 * read afresh on every callback, so a listener set or cleared on the manager later applies from
 * the next event on. Events that arrive while it is null are only logged. Some events are renamed
 * on the way: present becomes onAdShown and no-ad becomes onSplashSkipped.
 */
package unnamed;

import android.util.Log;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class GdtSplashAdListener implements SplashADListener {

    /**
     * Only the fallbackAd field of this manager is read here.
     */
    public final AppAdManager adHandler;

    public GdtSplashAdListener(AppAdManager splashHolder) {
        this.adHandler = splashHolder;
    }

    @Override // com.qq.e.ads.splash.SplashADListener
    public final void onADClicked() {
        Log.e("AdManager", "gdt_onADClicked");
        SplashScreenListener splashListener = this.adHandler.fallbackAd;
        if (splashListener != null) {
            splashListener.onADClicked();
        }
    }

    @Override // com.qq.e.ads.splash.SplashADListener
    public final void onADDismissed() {
        Log.e("AdManager", "gdt_onADDismissed");
        SplashScreenListener splashListener = this.adHandler.fallbackAd;
        if (splashListener != null) {
            splashListener.onADDismissed();
        }
    }

    @Override // com.qq.e.ads.splash.SplashADListener
    public final void onADExposure() {
        Log.e("AdManager", "gdt_onADExposure");
        SplashScreenListener splashListener = this.adHandler.fallbackAd;
        if (splashListener != null) {
            splashListener.onADExposure();
        }
    }

    @Override // com.qq.e.ads.splash.SplashADListener
    public final void onADLoaded(long expireTimestamp) {
        Log.e("AdManager", "gdt_onADLoaded");
        SplashScreenListener splashListener = this.adHandler.fallbackAd;
        if (splashListener != null) {
            splashListener.onAdLoaded();
        }
    }

    @Override // com.qq.e.ads.splash.SplashADListener
    public final void onADPresent() {
        Log.e("AdManager", "gdt_onADPresent");
        SplashScreenListener splashListener = this.adHandler.fallbackAd;
        if (splashListener != null) {
            splashListener.onAdShown();
        }
    }

    @Override // com.qq.e.ads.splash.SplashADListener
    public final void onADTick(long millisUntilFinished) {
        Log.e("AdManager", "gdt_onADTick");
        SplashScreenListener splashListener = this.adHandler.fallbackAd;
        if (splashListener != null) {
            splashListener.onADTick(millisUntilFinished);
        }
    }

    @Override // com.qq.e.ads.splash.SplashADListener
    public final void onNoAD(AdError adError) {
        // The error code and message reach only the log; the listener is told of a skip with no
        // reason.
        Log.e("AdManager", "gdt_onNoAD：" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
        SplashScreenListener splashListener = this.adHandler.fallbackAd;
        if (splashListener != null) {
            adError.getErrorCode();
            splashListener.onSplashSkipped();
        }
    }
}

/*
 * Callback contract for a splash ad's lifecycle: loading, showing, clicks, exposure, dismissal,
 * skipping, and countdown ticks in milliseconds.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public interface SplashScreenListener {
    void onAdLoaded();

    void onAdShown();

    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADTick(long millis);

    void onSplashAdLoaded(CSJSplashAd splashAd);

    void onSplashSkipped();
}

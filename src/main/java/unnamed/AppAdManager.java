package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.briretra.audiorecord.AppConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

import java.util.List;

/**
 * The app's ad manager (one instance, AppAdManagerHolder.instance): splash ads of each platform reported to
 * the splash screen (fallbackAd), list ads answered to a list's handler (1001 with the ad, 1002
 * when there is none), and the builders of the banner/native and interstitial sequences, whose
 * platform order is the server's queue for the ad location id.
 */
public final class AppAdManager {
    /** Cleared by the audio menu before the private folder opens. */
    public static final PendingState pending = new PendingState();
    public static final String SPLASH_GDT_ID = "YOUR_GDT_SPLASH_ID";
    public static final String SPLASH_CSJ_ID = "YOUR_CSJ_SPLASH_ID";
    public static final String SPLASH_HUAWEI_ID = "YOUR_HUAWEI_SPLASH_ID";
    public static final String LIST_VIVO_ID = "YOUR_VIVO_LIST_AD_ID";
    public static final String LIST_OPPO_ID = "YOUR_OPPO_LIST_AD_ID";

    /** The splash screen that is told what the splash ad does. */
    public SplashScreenListener fallbackAd;
    public Activity activity;
    /** The last list ad and its view, dropped when the private folder opens. */
    public Object cachedData;
    public View cachedView;
    public Object callback;
    /** List ads kept per list, dropped when the list screen opens. */
    public List callRecordAds;
    public List localRecordAds;
    public List cloudRecordAds;

    /** Native ad of an ad location in container, trying the location's platforms in order. */
    public static NativeAdSequence buildNativeAdManager(Context activity, FragmentManager fragmentManager, ViewGroup container, int adId,
                                                 String gdtId, String csjId, String huaweiId, String honorId, String vivoId, String oppoId) {
        NativeAdSequence loader = new NativeAdSequence();
        loader.context = activity;
        loader.fragmentManager = fragmentManager;
        loader.container = container;
        loader.adListener = new AdLoadErrorHandler(container);
        loader.gdtAppId = gdtId;
        loader.csjAppId = csjId;
        loader.huaweiAppId = huaweiId;
        loader.honorAppId = honorId;
        loader.vivoAppId = vivoId;
        loader.oppoAppId = oppoId;
        loader.platformList.addAll(AppConfigHolder.defaultConfig.getAdQueue(activity, "" + adId));
        if (loader.platformList.isEmpty()) {
            loader.adListener.onFinished();
        } else {
            loader.loadNextProvider();
        }
        return loader;
    }

    /** A banner is a native ad of its location. */
    public static NativeAdSequence loadBanner(Context activity, FragmentManager fragmentManager, ViewGroup container, int adId,
                                       String gdtId, String csjId, String huaweiId, String honorId, String vivoId, String oppoId) {
        return buildNativeAdManager(activity, fragmentManager, container, adId, gdtId, csjId, huaweiId, honorId, vivoId, oppoId);
    }

    /** Interstitial ad of an ad location; the listener hears loaded, closed or finished (no ad). */
    public static InterstitialAdManager buildInterstitialAdManager(Context context, int adId, String gdtId, String csjId, String huaweiId,
                                                                   String honorId, String vivoId, String oppoId, AdCallback listener) {
        InterstitialAdManager manager = new InterstitialAdManager();
        manager.context = context;
        manager.listener = listener;
        manager.gdtAppId = gdtId;
        manager.csjAppId = csjId;
        manager.huaweiAppId = huaweiId;
        manager.honorAppId = honorId;
        manager.vivoAppId = vivoId;
        manager.oppoAppId = oppoId;
        manager.platformQueue.addAll(AppConfigHolder.defaultConfig.getAdQueue(context, "" + adId));
        if (manager.platformQueue.isEmpty()) {
            listener.onFinished();
        } else {
            manager.loadNextPlatform();
        }
        return manager;
    }

    /** Tells a list's handler that there is no list ad (1002). */
    public static void notifyNextAd(Handler handler) {
        Message message = Message.obtain();
        message.what = 1002;
        handler.sendMessage(message);
    }

    /** Keeps the list ad and hands it to the list's handler (1001). */
    public static void notifyAdLoaded(AppAdManager loader, Handler handler, Object ad) {
        loader.cachedData = ad;
        if (ad instanceof View) {
            loader.cachedView = (View) ad;
        }
        Message message = Message.obtain();
        message.what = 1001;
        message.obj = ad;
        handler.sendMessage(message);
    }

    /** GDT splash ad; its events go to fallbackAd. */
    public SplashAD loadSplashAd(Activity activity) {
        SplashAD splashAD = new SplashAD(activity, SPLASH_GDT_ID, new GdtSplashAdListener(this), 3000);
        splashAD.fetchAdOnly();
        return splashAD;
    }

    /** CSJ splash ad shown in container; its events go to fallbackAd. */
    public void showAd(Activity activity, ViewGroup container) {
        AdSlot slot = new AdSlot.Builder().setCodeId(SPLASH_CSJ_ID).build();
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadCSJSplashAd(slot, new CsjSplashLoadListener(this, container, new SplashAdCallback(this)), 3500);
    }

    /** Huawei splash ad in its splash view; its events go to fallbackAd. */
    public void loadSplashAd(SplashView splashView) {
        splashView.load(SPLASH_HUAWEI_ID, 1, new AdParam.Builder().build(), new HuaweiSplashListener(this));
    }

    /**
     * List ad of the channel's platform (vivo or OPPO express ads); other channels have none, so
     * the handler hears 1002 at once.
     */
    public void loadAd(Context context, Handler handler) {
        String channel = AppConfig.getChannel(context);
        if (("vivo".equals(channel) || "FM".equals(channel)) && context instanceof Activity) {
            AdParams params = new AdParams.Builder(LIST_VIVO_ID).setNativeExpressHegiht(123).build();
            new UnifiedVivoNativeExpressAd((Activity) context, params, new VivoNativeExpressListener(this, handler)).loadAd();
        } else if ("oppo".equals(channel)) {
            NativeAdSize size = new NativeAdSize.Builder().setHeightInDp(123).build();
            new NativeTempletAd(context, LIST_OPPO_ID, size, new MultiTaskCallback(handler, 1, this, false)).loadAd();
        } else {
            Log.d("libs_ad", "no list ad on channel " + channel);
            notifyNextAd(handler);
        }
    }

    /** The local list asks for its list ad the same way. */
    public void showAd(Context context, Handler handler) {
        loadAd(context, handler);
    }

    /**
     * A list's ad failed (1002), so the list asks for its next one: once per list screen (the
     * screen clears callRecordAds/localRecordAds/cloudRecordAds when it opens), so a channel with no
     * list ad ends with the list shown without one.
     */
    public void refreshCallList(Context context, Handler listener) {
        callRecordAds = refreshList(context, listener, callRecordAds);
    }

    public void refreshLocalList(Context context, Handler listener) {
        localRecordAds = refreshList(context, listener, localRecordAds);
    }

    public void refreshServerList(Context context, Handler listener) {
        cloudRecordAds = refreshList(context, listener, cloudRecordAds);
    }

    /** The list's record holds the handler that asked again; a list that asked already asks no more. */
    private List refreshList(Context context, Handler listener, List asked) {
        if (asked != null) {
            return asked;
        }
        loadAd(context, listener);
        return List.of(listener);
    }

    /** Drops the listeners and ads kept for a screen that closes. */
    public void release() {
        cachedData = null;
        cachedView = null;
        callback = null;
    }
}

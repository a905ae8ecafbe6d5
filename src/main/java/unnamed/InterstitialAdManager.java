/*
 * Picks interstitial ad platforms one at a time from an ordered queue of platform names and starts
 * an ad request on each through a loader that gets the shared main-thread handler. Each platform
 * has its own app id field, and an empty id makes that platform be skipped. The context must be
 * set before loadNextPlatform is called. destroy cancels pending handler messages, drops the
 * context and queue, and releases the held ad by its SDK type.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.huawei.hms.ads.InterstitialAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import java.util.ArrayList;

public final class InterstitialAdManager {
    /**
     * Runs on the main looper, so messages sent here, such as 1002, are handled on the UI thread;
     * each loader also receives it.
     */
    public final Handler handler;
    /**
     * Holds platform name strings in try order; each loadNextPlatform call consumes only the head
     * entry.
     */
    public final ArrayList platformQueue = new ArrayList();
    public AdCallback listener;
    public Context context;
    /**
     * An empty id means that platform is never requested.
     */
    public String gdtAppId = "";
    public String csjAppId = "";
    public String huaweiAppId = "";
    public String honorAppId = "";
    public String vivoAppId = "";
    public String oppoAppId = "";
    public Object ad;

    public InterstitialAdManager() {
        this.handler = new Handler(Looper.getMainLooper(), new MessageRouter(this, 8));
    }

    public final void destroy() {
        // Pending messages are removed first so that a queued 1002 cannot start another load after
        // teardown.
        this.handler.removeCallbacksAndMessages(null);
        this.context = null;
        this.platformQueue.clear();
        Object currentAd = this.ad;
        if (currentAd == null) {
            return;
        }
        // Each SDK has its own release call, so the held object is tested against each ad type in
        // turn.
        if (currentAd instanceof UnifiedInterstitialAD) {
            UnifiedInterstitialAD gdtAd = (UnifiedInterstitialAD) currentAd;
            gdtAd.close();
            gdtAd.destroy();
        } else if (currentAd instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd csjAd = (TTFullScreenVideoAd) currentAd;
            if (csjAd.getMediationManager() != null) {
                csjAd.getMediationManager().destroy();
            }
        } else if (!(currentAd instanceof InterstitialAd)) {
            // Huawei and vivo ads need no explicit release
            if (currentAd instanceof InterstitialExpressAd) {
                ((InterstitialExpressAd) currentAd).release();
            } else if (!(currentAd instanceof UnifiedVivoInterstitialAd)
                    && currentAd instanceof com.heytap.msp.mobad.api.ad.InterstitialAd) {
                ((com.heytap.msp.mobad.api.ad.InterstitialAd) currentAd).destroyAd();
            }
        }
        // Clearing the field makes a second destroy return early at the null check.
        this.ad = null;
    }

    // Requests an ad from the first queued platform; if none could be started, message 1002 moves on.
    public final void loadNextPlatform() {
        // With an empty queue nothing is requested and no 1002 message is sent.
        if (!this.platformQueue.isEmpty()) {
            PlatformAdLoader loader = null;
            String platform = (String)this.platformQueue.get(0);
            boolean skipped = true;
            // The hash picks the case and equals confirms it; an unknown name matches nothing, so
            // no loader is made and skipped stays true.
            switch(platform.hashCode()) {
                case 67034:
                    if (platform.equals("CSJ")) {
                        Log.d("libs_ad", "请求穿山甲广告");
                        // Example: with queue ["CSJ","GDT"] and csjAppId "", no loader is built,
                        // "CSJ" is removed, and 1002 is sent so that "GDT" can be tried next.
                        if (this.csjAppId.length() > 0) {
                            loader = new FullScreenVideoLoader(this.csjAppId, this.handler);
                            skipped = false;
                        }
                    }
                    break;
                case 70423:
                    if (platform.equals("GDT")) {
                        Log.d("libs_ad", "请求广点通广告");
                        if (this.gdtAppId.length() > 0) {
                            loader = new GdtInterstitialListener(this.gdtAppId, this.handler);
                            skipped = false;
                        }
                    }
                    break;
                case 2141820391:
                    if (platform.equals("HUAWEI")) {
                        Log.d("libs_ad", "请求华为广告");
                        if (this.huaweiAppId.length() > 0) {
                            loader = new InterstitialAdLoader(this.huaweiAppId, this.handler);
                            skipped = false;
                        }
                    }
                    break;
                case 68924490:
                    if (platform.equals("HONOR")) {
                        Log.d("libs_ad", "请求荣耀广告");
                        if (this.honorAppId.length() > 0) {
                            loader = new HonorInterstitialLoader(this.honorAppId, this.handler);
                            skipped = false;
                        }
                    }
                    break;
                case 2432928:
                    if (platform.equals("OPPO")) {
                        Log.d("libs_ad", "请求OPPO广告");
                        if (this.oppoAppId.length() > 0) {
                            loader = new OppoInterstitialLoader(this.oppoAppId, this.handler);
                            skipped = false;
                        }
                    }
                    break;
                case 2634924:
                    if (platform.equals("VIVO")) {
                        Log.d("libs_ad", "请求VIVO广告");
                        if (this.vivoAppId.length() > 0) {
                            loader = new VivoInterstitialLoader(this.vivoAppId, this.handler);
                            skipped = false;
                        }
                    }
            }

            if (loader != null) {
                skipped = false;
                // The stored context is used here, so it must not have been cleared by destroy.
                loader.load(this.context);
            }

            // The head is removed whether or not a request started, so each call advances the
            // queue by exactly one entry.
            this.platformQueue.remove(0);
            if (skipped) {
                // The next step is posted as a message instead of a direct recursive call, so it
                // runs in a later pass of the main looper.
                Message message = Message.obtain();
                message.what = 1002;
                this.handler.sendMessage(message);
            }
        }
    }
}

/*
 * Loads one interstitial ad through the com.qq.e interstitial SDK and reports the outcome through
 * the PlatformAdLoader base, which holds the Handler given in the constructor. load builds a fresh
 * ad and registers this object as both its ad listener and its media listener. The SDK then calls
 * back onADReceive, onNoAD or onADClosed; these show the ad and send loaded, failed or closed
 * notices. Every other callback only writes a log line under the libs_ad tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public final class GdtInterstitialListener extends PlatformAdLoader implements UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener {
   public final String posId;
   public UnifiedInterstitialAD ad;

   public GdtInterstitialListener(String posId, Handler listener) {
      this.handler = listener;
      this.posId = posId;
   }

   @Override
   public final void load(Context context) {
      // A null context returns without calling any notify method, so no loaded or failed notice is
      // ever sent for that call.
      if (context != null) {
         // The ad constructor takes an Activity, so any other Context fails at once through
         // notifyFailed.
         if (!(context instanceof Activity)) {
            this.notifyFailed();
         } else {
            // Any previous ad is closed and destroyed and its reference dropped before the new one
            // is built, so only one ad is held at a time.
            if (this.ad != null) {
               UnifiedInterstitialAD current = this.ad;
               if (current != null) {
                  current.close();
               }

               current = this.ad;
               if (current != null) {
                  current.destroy();
               }

               this.ad = null;
            }

            UnifiedInterstitialAD interstitial = new UnifiedInterstitialAD((Activity)context, this.posId,
                    (UnifiedInterstitialADListener)this);
            interstitial.setMediaListener(this);
            this.ad = interstitial;
            // Video options are applied before loadAD so that they are in place for the requested
            // ad.
            VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(0).build();
            interstitial = this.ad;
            if (interstitial != null) {
               interstitial.setVideoOption(option);
            }

            interstitial = this.ad;
            if (interstitial != null) {
               interstitial.loadAD();
            }
         }
      }
   }

   @Override
   public final void onADClicked() {
      Log.e("libs_ad", "gdt.onADClicked");
   }

   @Override
   public final void onADClosed() {
      Log.e("libs_ad", "gdt.onADClosed");
      this.notifyClosed();
   }

   @Override
   public final void onADExposure() {
      Log.e("libs_ad", "gdt.onADExposure");
   }

   @Override
   public final void onADLeftApplication() {
      Log.e("libs_ad", "gdt.onADLeftApplication");
   }

   @Override
   public final void onADOpened() {
      Log.e("libs_ad", "gdt.onADOpened");
   }

   @Override
   public final void onADReceive() {
      Log.e("libs_ad", "gdt.onADReceive");
      LiteAbstractAD liteAd = (LiteAbstractAD)this.ad;
      if (liteAd != null) {
         liteAd.getClass();
         // A valid ad is shown as soon as it arrives and then reported as loaded. An invalid ad is
         // neither shown nor reported, so no loaded or failed notice follows in that case.
         if (liteAd.isValid()) {
            UnifiedInterstitialAD interstitial = this.ad;
            if (interstitial != null) {
               interstitial.show();
            }

            this.notifyLoaded(this.ad);
         }
      }

   }

   @Override
   public final void onNoAD(AdError error) {
      // code and message stay null when the SDK passes a null error, so the log reads
      // code=null,msg=null. notifyFailed is sent either way.
      String message = null;
      Integer code;
      if (error != null) {
         code = error.getErrorCode();
      } else {
         code = null;
      }

      if (error != null) {
         message = error.getErrorMsg();
      }

      String text = "gdt.onNoAD,code=" + code + ",msg=" + message;
      Log.e("libs_ad", text);
      this.notifyFailed();
   }

   @Override
   public final void onRenderFail() {
      Log.e("libs_ad", "gdt.onRenderFail");
   }

   @Override
   public final void onRenderSuccess() {
      Log.e("libs_ad", "gdt.onRenderSuccess");
   }

   @Override
   public final void onVideoCached() {
      Log.e("libs_ad", "gdt.onVideoCached");
   }

   @Override
   public final void onVideoComplete() {
      Log.e("libs_ad", "gdt.onVideoComplete");
   }

   @Override
   public final void onVideoError(AdError error) {
      // Video errors are only logged and send no notice to the handler.
      String message = null;
      Integer code;
      if (error != null) {
         code = error.getErrorCode();
      } else {
         code = null;
      }

      if (error != null) {
         message = error.getErrorMsg();
      }

      String text = "gdt.onVideoError,code=" + code + ",msg=" + message;
      Log.e("libs_ad", text);
   }

   @Override
   public final void onVideoInit() {
      Log.e("libs_ad", "gdt.onVideoInit");
   }

   @Override
   public final void onVideoLoading() {
      Log.e("libs_ad", "gdt.onVideoLoading");
   }

   @Override
   public final void onVideoPageClose() {
      Log.e("libs_ad", "gdt.onVideoPageClose");
   }

   @Override
   public final void onVideoPageOpen() {
      Log.e("libs_ad", "gdt.onVideoPageOpen");
   }

   @Override
   public final void onVideoPause() {
      Log.e("libs_ad", "gdt.onVideoPause");
   }

   @Override
   public final void onVideoReady(long duration) {
      Log.e("libs_ad", "gdt.onVideoReady");
   }

   @Override
   public final void onVideoStart() {
      Log.e("libs_ad", "gdt.onVideoStart");
   }
}

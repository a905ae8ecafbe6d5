/*
 * A media listener that only logs. Each of the six callbacks builds a message from a fixed prefix,
 * the SDK name and the callback name joined by a dot, and writes it with Log.e under the libs_ad
 * tag. No state is kept and nothing is forwarded, so the order of calls does not matter here.
 */
package unnamed;

import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public final class VivoVideoListener implements MediaListener {
   @Override
   public final void onVideoCached() {
      String tag = "libs_ad";
      StringBuilder message = new StringBuilder("lzr-");
      message.append("vivo").append(".").append("onVideoCached");
      Log.e(tag, message.toString());
   }

   @Override
   public final void onVideoCompletion() {
      String tag = "libs_ad";
      StringBuilder message = new StringBuilder("lzr-");
      message.append("vivo").append(".").append("onVideoCompletion");
      Log.e(tag, message.toString());
   }

   @Override
   public final void onVideoError(VivoAdError error) {
      String tag = "libs_ad";
      StringBuilder message = new StringBuilder("lzr-");
      // The error goes through StringBuilder.append(Object), so its toString text follows a colon;
      // a null error appears as the text null.
      message.append("vivo").append(".").append("onVideoError").append(":").append(error);
      Log.e(tag, message.toString());
   }

   @Override
   public final void onVideoPause() {
      String tag = "libs_ad";
      StringBuilder message = new StringBuilder("lzr-");
      message.append("vivo").append(".").append("onVideoPause");
      Log.e(tag, message.toString());
   }

   @Override
   public final void onVideoPlay() {
      String tag = "libs_ad";
      StringBuilder message = new StringBuilder("lzr-");
      message.append("vivo").append(".").append("onVideoPlay");
      Log.e(tag, message.toString());
   }

   @Override
   public final void onVideoStart() {
      String tag = "libs_ad";
      StringBuilder message = new StringBuilder("lzr-");
      message.append("vivo").append(".").append("onVideoStart");
      Log.e(tag, message.toString());
   }
}

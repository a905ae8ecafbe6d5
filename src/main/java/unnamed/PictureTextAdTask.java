/*
 * Loads one picture-text ad for a stored slot id through the ad SDK's PictureTextAdLoad builder.
 * Results are sent to a PictureTextAdListener that wraps this task.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;

public final class PictureTextAdTask extends PlatformAdLoader {

    public final String slotId;

    public PictureTextAdTask(String str, Handler handler) {
        super();
        // Calling getClass makes a null handler or a null slot id fail right here with a
        // NullPointerException.
        handler.getClass();
        str.getClass();
        this.handler = handler;
        this.slotId = str;
    }

    @Override
    public final void load(Context context) {
        // A null context makes load do nothing, with no callback.
        if (context == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setSlotId(this.slotId).build();
        new PictureTextAdLoad.Builder().setAdSlot(adSlot).setPictureTextAdLoadListener(new PictureTextAdListener(this)).build().loadAd();
    }
}

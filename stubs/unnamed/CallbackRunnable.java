// Stand-in for an internal class of the bundled Honor SDKs (not served): CallbackRunnable, the picture-text holders' posted image
// loads (kind 1: a small-picture holder's image, kind 4: a three-picture holder's images).
package unnamed;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.picturetextad.viewholder.SmallPictureViewHolder;
import com.hihonor.adsdk.picturetextad.viewholder.ThreePictureAdViewHolder;

public class CallbackRunnable implements Runnable {
    private final int kind;
    private final Object holder;
    private final BaseAd ad;

    public CallbackRunnable(int kind, Object holder, BaseAd ad) {
        this.kind = kind;
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (kind == 1) {
            SmallPictureViewHolder.callLoadAdImage((SmallPictureViewHolder) holder, ad);
        } else if (kind == 4) {
            ThreePictureAdViewHolder.callLoadAdImages((ThreePictureAdViewHolder) holder, ad);
        }
    }
}

package unnamed;

import android.util.Log;

import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.List;

/** The Honor picture-text ad of a native sequence: the first ad goes to the owner, none moves it on. */
public final class PictureTextAdListener implements PictureTextAdLoadListener {
    public final PictureTextAdTask task;

    public PictureTextAdListener(PictureTextAdTask task) {
        this.task = task;
    }

    @Override
    public void onLoadSuccess(List<PictureTextExpressAd> ads) {
        Log.e("libs_ad", "honor.onLoadSuccess");
        if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
            task.notifyLoaded(ads.get(0));
        } else {
            task.notifyFailed();
        }
    }

    @Override
    public void onFailed(String code, String message) {
        Log.e("libs_ad", "honor.onFailed,slot=" + task.slotId + ",code=" + code + ",msg=" + message);
        task.notifyFailed();
    }
}

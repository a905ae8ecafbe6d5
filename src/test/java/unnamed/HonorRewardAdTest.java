package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Honor step of a reward sequence: no ad moves on, and the reward flag decides what a close reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HonorRewardAdTest {
    private final List<Message> messages = new ArrayList<>();

    private HonorRewardAd honorAd() {
        HonorRewardAd ad = new HonorRewardAd();
        ad.handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));
        ad.adId = "slot";
        return ad;
    }

    @Test
    public void noHonorAdMovesOnToTheNextPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        honorAd().load(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals(1002, messages.get(0).what);
    }

    @Test
    public void closeReportsWhetherTheRewardWasEarned() {
        HonorRewardAd ad = honorAd();
        HonorRewardListener listener = new HonorRewardListener(ad);
        listener.onRewarded(null);
        listener.onRewardAdClosed(false);
        HonorRewardAd failed = honorAd();
        HonorRewardListener failedListener = new HonorRewardListener(failed);
        failedListener.onVideoError(3);
        failedListener.onRewardAdClosed(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, messages.size());
        assertEquals(1003, messages.get(0).what);
        assertEquals(true, messages.get(0).obj);
        assertEquals(true, messages.get(1).obj);
        assertEquals(false, messages.get(2).obj);
    }
}

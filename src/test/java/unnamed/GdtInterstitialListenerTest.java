package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtInterstitialListenerTest {

    private final List<Integer> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what));

    @Test
    public void noAdOrNoActivityMovesTheSequenceOn() {
        // The GDT SDK answers that it has no ad: the owner is told to try the next platform.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new GdtInterstitialListener("pos", handler).load(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1002), messages);

        // Without an Activity no interstitial can be built, so the platform is skipped at once.
        messages.clear();
        new GdtInterstitialListener("pos", handler).load(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1002), messages);
    }
}

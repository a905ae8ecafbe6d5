package me.jessyan.autosize;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.jessyan.autosize.internal.CancelAdapt;

/** As MyApplication starts it: activities get the 360 dp design width, CancelAdapt ones keep the system density. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w400dp-h700dp-xhdpi")
public class AutoSizeTest {

    public static class Screen extends Activity {
    }

    public static class Splash extends Activity implements CancelAdapt {
    }

    @Test
    public void activitiesAreScaledToTheDesignWidthUnlessTheyCancel() {
        Application app = RuntimeEnvironment.getApplication();
        AutoSize.checkAndInit(app);
        float system = app.getResources().getDisplayMetrics().density;
        assertEquals(2f, system, 0.001f);

        Activity screen = Robolectric.buildActivity(Screen.class).create().get();
        // 400 dp at xhdpi is 800 px; 800 px over a 360 dp design gives 2.22
        assertEquals(800f / 360, screen.getResources().getDisplayMetrics().density, 0.001f);

        Activity splash = Robolectric.buildActivity(Splash.class).create().get();
        assertEquals(system, splash.getResources().getDisplayMetrics().density, 0.001f);
    }
}

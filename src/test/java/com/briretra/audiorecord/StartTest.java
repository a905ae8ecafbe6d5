package com.briretra.audiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.briretra.audiorecord.mvp.ui.activity.GuideActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start as its host runs it: the manifest's launcher activity, the privacy
 * agreement accepted as a first-time user does, on to the main screen, whose four tabs switch.
 * It prints each screen it reaches and saves the main screen as target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherLeadsThroughPrivacyToTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        Activity screen = start(intent);
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof PrivacyActivity) {
                // the first-time user agrees in the privacy dialog
                ((PrivacyActivity) screen).privacyDialog.agreeButton.performClick();
            } else if (screen instanceof GuideActivity) {
                // pages to the last guide image and taps its start button
                GuideActivity guide = (GuideActivity) screen;
                assertFalse(guide.startButton.isShown());   // only the last page has it
                guide.guidePager.setCurrentItem(guide.guideImageRes.length - 1);
                assertTrue(guide.startButton.getText().length() > 0);
                touch(guide.startButton);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertNotNull("stuck on " + screen.getClass().getSimpleName(), next);
            screen = start(next);
        }
        MainActivity main = (MainActivity) screen;
        int[] tabs = {R.id.second_view2, R.id.three_view2, R.id.four_view2, R.id.first_view2};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            touch(main.navigationBar.findViewById(tabs[i]));   // a finger on the tab's icon
            assertEquals(pages[i], main.viewPager.getCurrentItem());
        }
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("start: main screen with its four tabs; screenshot " + png.getAbsolutePath());
    }

    /** A finger's tap at the view's centre, down and up through its window, as the screen is laid out. */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue("not on the screen: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

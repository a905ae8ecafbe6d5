package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The clip screen's play-time update (UiUpdateRunnable opcode 0): the screen's and, in clip mode, the clip page's time. */
@RunWith(RobolectricTestRunner.class)
public class ClipPlayTimeTest {
    @Test
    public void playTimeShowsThePlayerPosition() {
        AudioClipActivity screen = Robolectric.buildActivity(AudioClipActivity.class).get();
        screen.startTimeText = new TextView(screen);
        screen.audioBean = new AudioBean();
        screen.audioBean.setTime_length("90000");
        screen.clipFragment = new ClipFragment();
        screen.clipFragment.playTimeView = new TextView(screen);

        new UiUpdateRunnable(new PlaybackCompletionListener(screen), 65_000, 0).run();
        assertEquals("01:05", screen.startTimeText.getText().toString());
        assertEquals("", screen.clipFragment.playTimeView.getText().toString());

        screen.currentMode = 2;
        new UiUpdateRunnable(new PlaybackCompletionListener(screen), 66_000, 0).run();
        assertEquals("01:06", screen.clipFragment.playTimeView.getText().toString());
    }
}

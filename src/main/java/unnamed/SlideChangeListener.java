package unnamed;

import com.briretra.audiorecord.widget.MusicSideLayout;
import com.briretra.audiorecord.widget.VerticalSeekBar;

/** The accompaniment volume bar of the recording screen: 0-100 sets the music player's volume. */
public final class SlideChangeListener implements VerticalSeekBar.OnSlideChangeListener {
    public final MusicSideLayout layout;
    public final int kind;

    public SlideChangeListener(MusicSideLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onSlideChange(int progress) {
        layout.volume = progress;
        layout.musicPlayer.setVolume(progress / 100f);
    }
}

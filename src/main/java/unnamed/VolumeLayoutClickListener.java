/*
 * Toggles playback of a VolumeLayout on each click: an idle layout starts playing, a paused one
 * resumes, and a running one is paused.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.VolumeLayout;

public final class VolumeLayoutClickListener implements View.OnClickListener {

    public final VolumeLayout volumeLayout;

    public VolumeLayoutClickListener(VolumeLayout layout) {
        super();
        this.volumeLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // Idle layout: playback starts through play(2), and the pause and resume logic below is
        // skipped.
        if (!volumeLayout.isPlaying) {
            volumeLayout.play(2);
            return;
        }

        boolean isPaused = volumeLayout.isPaused;

        if (isPaused) {
            MediaPlayerWrapper player = volumeLayout.player;

            // Resumes only when both players exist; the background track restarts only if a file
            // path is set, then the button shows the pause icon and the flags are reset so the
            // next click pauses.
            if ((player != null) && (volumeLayout.backgroundPlayer != null) && isPaused) {
                player.start();
                String filePath = volumeLayout.filePath;
                if (!AudioUtil.isNullOrEmpty(filePath)) {
                    volumeLayout.backgroundPlayer.start();
                }


                volumeLayout.playButton.setImageResource(R.drawable.icon_edit_pause);
                LogUtil.e("播放音乐，继续。。。。。。。。。。。。。");


                volumeLayout.isPaused = false;
                volumeLayout.isPlaying = true;
            }

            return ;
        }

        // Reached only when playing and not paused.
        volumeLayout.pause();
    }
}

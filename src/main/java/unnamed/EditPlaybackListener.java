/*
 * Reflects playback events on the edit screen: progress updates the start-time label, start and
 * stop flip the activity's isPlaying flag and swap the play button icon, and stop also resets the
 * label. Range and seek events are ignored.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.databinding.ActivityMainEditBinding;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.utils.TimeUtils;

public final class EditPlaybackListener implements PlaybackListener {
    public final MainEditActivity activity;

    @Override
    public void onProgress(long currentPosition) {
        ((ActivityMainEditBinding) activity.getBinding()).mStartTime.setText(TimeUtils.toTimeLong(currentPosition));
    }

    @Override
    public void onPlayStop() {
        activity.isPlaying = false;
        ((ActivityMainEditBinding) activity.getBinding()).mPlayButton.setImageResource(R.drawable.icon_edit_play);
        ((ActivityMainEditBinding) activity.getBinding()).mStartTime.setText("00:00:00");
    }

    @Override
    public void onPlayStart() {
        activity.isPlaying = true;
        ((ActivityMainEditBinding) activity.getBinding()).mPlayButton.setImageResource(R.drawable.icon_edit_pause);
    }

    @Override
    public void onRangeChanged(long bufferedPosition, long totalDuration) {
    }

    @Override
    public void onSeek(long currentPosition) {
    }

    public EditPlaybackListener(MainEditActivity activity) {
        this.activity = activity;
    }
}

package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.utils.TimeUtils;

/**
 * Keeps the edit screen's play button, time text and isPlaying flag in sync with playback.
 */
public final class EditPlaybackListener implements PlaybackListener {
    public final MainEditActivity activity;

    @Override
    public void onProgress(long currentPosition) {
        activity.getBinding().tvTime.setText(TimeUtils.toTimeLong(currentPosition));
    }

    @Override
    public void onStop() {
        activity.isPlaying = false;
        activity.getBinding().ivPlay.setImageResource(R.drawable.icon_edit_play);
        // Stopping also resets the displayed time to zero.
        activity.getBinding().tvTime.setText("00:00:00");
    }

    @Override
    public void onPlay() {
        activity.isPlaying = true;
        activity.getBinding().ivPlay.setImageResource(R.drawable.icon_edit_pause);
    }

    @Override
    public void onBufferProgress(long bufferedPosition, long totalDuration) {
    }

    @Override
    public void onSeek(long currentPosition) {
    }

    public EditPlaybackListener(MainEditActivity activity) {
        this.activity = activity;
    }
}

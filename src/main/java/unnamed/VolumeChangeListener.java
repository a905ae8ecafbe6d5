package unnamed;

import android.widget.SeekBar;

import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;

/**
 * Background music volume bar of the picture recording screen: the bar's share of its maximum is
 * the music player's volume.
 */
public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RecordImageActivity activity = (RecordImageActivity) seekBar.getContext();
        if (activity.musicPlayer != null && seekBar.getMax() > 0) {
            activity.musicPlayer.setVolume((float) progress / seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package unnamed;

import android.widget.SeekBar;

/**
 * Seek bar listener of a dialog. Type 2: VolumeDialog's volume bar, whose value becomes the
 * dialog's volume and shows in its label.
 */
public final class SeekBarChangeForwarder implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final Object target;

    public SeekBarChangeForwarder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VolumeDialog dialog = (VolumeDialog) target;
        dialog.volume = progress;
        dialog.refreshVolumeText(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;

/**
 * The Bluetooth screen that VolumeDialog's confirm button gives the chosen volume to.
 */
public final class VolumeListener {
    public final BluetoothActivity activity;

    public VolumeListener(BluetoothActivity activity) {
        this.activity = activity;
    }
}

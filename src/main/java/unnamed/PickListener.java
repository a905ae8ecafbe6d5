package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;

/**
 * The distance picker's link back to the Bluetooth screen: BluetoothItemClickListener shows the
 * chosen distance on this activity and reports it.
 */
public final class PickListener {
    public final BluetoothActivity activity;

    public PickListener(BluetoothActivity activity) {
        this.activity = activity;
    }
}

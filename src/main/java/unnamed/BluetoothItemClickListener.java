/*
 * Handles taps on a popup's list of recording distances. Each tapped row either updates the
 * activity's distance label or shows a toast, and then logs an analytics event. The popup's
 * pickListener supplies the activity; if no listener is set, nothing is shown or logged. Only the
 * first row closes the popup.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class BluetoothItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DistancePickerPopup holder;

    public BluetoothItemClickListener(DistancePickerPopup holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        DistancePickerPopup popup = this.holder;
        PickListener listener = popup.pickListener;
        if (listener != null) {
            BluetoothActivity activity = listener.activity;
            // Rows 1 and 2 only toast and log, each with its own label; the distance text is left
            // as it was and the popup stays open. An index above 2 does nothing here.
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        ToastUtil.showString(activity.getString(R.string.toast_bluetooth_dev));
                        NetworkUtils.sendEventWithType(activity, "2022_bluetooth_distance",
                                "用户_远程录音_选择录音距离_100米以内");
                    }
                } else {
                    ToastUtil.showString(activity.getString(R.string.toast_bluetooth_dev));
                    NetworkUtils.sendEventWithType(activity, "2022_bluetooth_distance",
                            "用户_远程录音_选择录音距离_50米以内");
                }
            } else {
                // Row 0 is the only choice that changes the visible distance label.
                activity.distanceText.setText("10米以内");
                NetworkUtils.sendEventWithType(activity, "2022_bluetooth_distance",
                        "用户_远程录音_选择录音距离");
            }
        }
        // This check sits outside the listener test, so row 0 closes the popup even when no
        // listener is set.
        if (index == 0) {
            popup.dismiss();
        }
    }
}

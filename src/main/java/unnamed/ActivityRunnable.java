package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;

/**
 * A screen's delayed step, chosen by kind. Kind 5: the bluetooth screen shows its membership
 * prompt (posted after the switch was turned on by a non-member).
 */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ActivityRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                AskDialog dialog = ((BluetoothActivity) activity).vipDialog;
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            default:
                return;
        }
    }
}

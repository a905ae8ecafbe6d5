package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.MonthPayResultActivity;

/**
 * Runs the month-pay status query again after the payment was not confirmed.
 */
public final class PayResultTask implements Runnable {
    public final MonthPayResultActivity activity;
    public final int kind;

    public PayResultTask(MonthPayResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.queryPayStatus();
    }
}

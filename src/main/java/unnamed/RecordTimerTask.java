package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;

import java.util.TimerTask;

/** The real-time recording's second tick: the screen counts it on its main thread (RealTimeRecordTask 1). */
public final class RecordTimerTask extends TimerTask {
    public final RealTimeRecordActivity activity;
    public final int kind;

    public RecordTimerTask(RealTimeRecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.handler.post(new RealTimeRecordTask(activity, 1));
    }
}

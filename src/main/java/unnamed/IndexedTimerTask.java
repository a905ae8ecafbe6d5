package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

import java.util.Locale;

/**
 * The tick of a screen's timer, chosen by mode; the work runs on the main thread. 0: the voice
 * clone recording's seconds (mm:ss); 1: the floating window's record time; 2: one step of the
 * mix play line; 5: the recording clock (HH:mm:ss on the notification and to the screens),
 * which only counts while recording, not while paused.
 */
public final class IndexedTimerTask<T> extends java.util.TimerTask {
    public final T target;
    public final int mode;

    public IndexedTimerTask(T target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                CloneRecordActivity activity = (CloneRecordActivity) target;
                activity.runOnUiThread(() -> {
                    int seconds = activity.getRecordedSeconds() + 1;
                    activity.setRecordedSeconds(seconds);
                    activity.getBinding().tvTime
                            .setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                });
                return;
            }
            case 1: {
                FloatWindowService service = (FloatWindowService) target;
                service.handler.post(new DispatchRunnable6(this, 9));
                return;
            }
            case 2:
                ((MixWaveLayout) target).handler.sendEmptyMessage(1001);
                return;
            default: {
                RecordManager manager = (RecordManager) target;
                manager.handler.post(() -> {
                    if (RecordManager.recordState == 1) {
                        manager.duration++;
                        RecordManager.updateNotificationTime(TimeUtils.getStringTime(manager.duration));
                    }
                });
            }
        }
    }
}

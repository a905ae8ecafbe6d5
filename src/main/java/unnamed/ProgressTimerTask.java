package unnamed;

import com.briretra.audiorecord.bean.TimeEvent;
import com.briretra.audiorecord.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * The replace-recording clock: each tick (once a second) counts one more second in
 * GenericTypeHandler.elapsedTicks and posts the elapsed time as a TimeEvent for the screen showing
 * it.
 */
public final class ProgressTimerTask extends TimerTask {
    @Override
    public void run() {
        int seconds = GenericTypeHandler.elapsedTicks++;
        EventBus.getDefault().post(new TimeEvent(TimeUtils.toTime(seconds * 1000L)));
    }
}

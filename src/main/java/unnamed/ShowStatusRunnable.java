/*
 * Pushes a record-state update to the MainActivity held by a CallbackHandler. Type 0 passes state
 * 3 with the private-record start-add and stop-add flags. Any other type passes state 2 with the
 * start-reduce and stop-reduce flags.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.AppConfig;

public final class ShowStatusRunnable implements Runnable {
    public final int type;
    public final CallbackHandler host;

    public ShowStatusRunnable(CallbackHandler callbackHandler, int showType) {
        type = showType;
        host = callbackHandler;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // host.target must be a MainActivity, or the cast throws ClassCastException.
                MainActivity activity = (MainActivity) host.target;
                AppConfig config = AppConfigHolder.defaultConfig;
                // The flags come from static AppConfig methods, not from the fields of the
                // defaultConfig instance.
                boolean started = AppConfig.isPrivateRecordStartAdd();
                activity.updateRecordState(3, started, AppConfig.isPrivateRecordStopAdd());
                break;
            }
            default: {
                MainActivity activity = (MainActivity) host.target;
                AppConfig config = AppConfigHolder.defaultConfig;
                boolean started = AppConfig.isPrivateRecordStartReduce();
                activity.updateRecordState(2, started, AppConfig.isPrivateRecordStopReduce());
            }
        }
    }
}

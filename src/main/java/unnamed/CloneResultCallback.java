/*
 * Runs when a boolean prompt on the clone result screen returns, and then closes that screen. When
 * saving was requested, it records the current voice as a VoiceInfo in the shared app config and
 * posts event 107 on the default EventBus. The activity is finished in both cases.
 */
package unnamed;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;

import java.util.ArrayList;

public final class CloneResultCallback implements Invokable {
    public final boolean saveToHistory;

    public final CloneResultActivity activity;

    public CloneResultCallback(boolean saveToHistory, CloneResultActivity activity) {
        this.saveToHistory = saveToHistory;
        this.activity = activity;
    }

    public final Object invoke(Object value) {
        ((Boolean) value).getClass();
        int ignored = CloneResultActivity.ZERO_VALUE;
        boolean saveToHistory = this.saveToHistory;
        CloneResultActivity activity = this.activity;
        AppConfig config;
        VoiceInfo info;
        if (saveToHistory) {
            config = AppConfigHolder.defaultConfig;
            info = new VoiceInfo(activity.getMusicTypeId(), activity.getVoiceName(), activity.getCurrentEditType());
            // The shared list is created on first use, so the first saved voice never finds it
            // null.
            if (config.sharedAudios == null) {
                config.sharedAudios = new ArrayList();
            }

            config.sharedAudios.add(info);
            MiscUtils3.postEvent(107, EventBus.getDefault());
        }

        // Runs whether or not anything was saved; the returned Unit only satisfies the Invokable
        // signature.
        activity.finish();
        return Unit.INSTANCE;
    }
}

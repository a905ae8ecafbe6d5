/*
 * Handles a tap on the large floating window: it collapses the large window into the small one and
 * posts one of two event codes, chosen by the global record state. The state value 2 also updates
 * the playing display and sends an analytics event. Every other state marks that recording started
 * from the floating window.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.widget.floatwindow.FloatWindowBigView;

public final class FloatWindowClickListener implements View.OnClickListener {
    public final Context context;
    public final FloatWindowBigView floatWindow;

    public FloatWindowClickListener(FloatWindowBigView floatWindow, Context context) {
        this.context = context;
        this.floatWindow = floatWindow;
    }

    @Override
    public void onClick(View view) {
        int recordState = RecordManager.recordState;
        Context context = this.context;
        // Both branches swap windows in the same order, hiding the large one before showing the
        // small.
        if (recordState == 2) {
            EventBus.getDefault().post(new EventMessage(19));

            FloatWindowManager.hideBigWindow(context);
            FloatWindowManager.showSmallWindow(context);

            floatWindow.showPlayingState();

            NetworkUtils.sendEvent("record_start_suspend");
        } else {
            EventBus.getDefault().post(new EventMessage(20));

            FloatWindowManager.hideBigWindow(context);
            FloatWindowManager.showSmallWindow(context);

            AppConfigHolder.defaultConfig.startFromFloatWindow = true;
        }
    }
}

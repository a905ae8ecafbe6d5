/*
 * Click handler for the float window's pause control. It posts event code 8 on the default
 * EventBus, then switches the big view's display based on the recorder's global state.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.briretra.audiorecord.widget.floatwindow.FloatWindowBigView;

public final class FloatWindowPauseClickListener implements View.OnClickListener {
    public final FloatWindowBigView bigView;

    public FloatWindowPauseClickListener(FloatWindowBigView floatWindowBigView) {
        this.bigView = floatWindowBigView;
    }

    @Override
    public void onClick(View view) {
        MiscUtils3.postEvent(8, EventBus.getDefault());
        int recordState = RecordManager.recordState;
        FloatWindowBigView floatWindowBigView = this.bigView;
        // The state is read after the event is posted. State 1 shows the completed state, and any
        // other value shows the playing state.
        if (recordState != 1) {
            int i2 = FloatWindowBigView.windowWidth;
            floatWindowBigView.showPlayingState();
            return;
        }
        int i3 = FloatWindowBigView.windowWidth;
        floatWindowBigView.showCompletedState();
    }
}

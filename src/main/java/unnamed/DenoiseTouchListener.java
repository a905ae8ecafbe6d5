/*
 * Turns touches on a DenoiseActivity view into state changes. Pressing puts the activity's wave
 * layout into state 1 and shows the pressed background. Releasing or cancelling puts the layout
 * into state 2 if it is animating and restores the other background. isProcessing records whether
 * a press is currently held.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.widget.DenoiseLayout;

public final class DenoiseTouchListener implements View.OnTouchListener {
    public final DenoiseActivity activity;

    public DenoiseTouchListener(DenoiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every branch returns true; consuming ACTION_DOWN is what keeps the rest of the gesture,
        // including the up or cancel, coming to this listener.
        int action = event.getAction();
        DenoiseActivity activity = this.activity;
        // Actions other than down, up and cancel are consumed with no change.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            DenoiseLayout layout = activity.waveLayout;
            // With no wave layout, the event is still consumed but nothing changes.
            if (layout == null) {
                return true;
            }
            activity.isProcessing = false;
            if (layout.animating) {
                layout.setState(2);
            }
            activity.contrastView.setBackgroundResource(R.drawable.bg_shape_login_sel);
            return true;
        }
        DenoiseLayout layout = activity.waveLayout;
        if (layout != null) {
            layout.setState(1);
            // The pressed background is set only at the start of a press, while isProcessing is
            // still false.
            if (!activity.isProcessing) {
                activity.contrastView.setBackgroundResource(R.drawable.bg_shape_login_press);
            }
            activity.isProcessing = true;
        }
        return true;
    }
}

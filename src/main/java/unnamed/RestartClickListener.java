/*
 * Click listener that calls finishOrArm on the restart activity it was built with, whatever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.AdRestartActivity;

public final class RestartClickListener implements View.OnClickListener {
    public final AdRestartActivity activity;

    public RestartClickListener(AdRestartActivity adRestartActivity) {
        this.activity = adRestartActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int state = AdRestartActivity.DEFAULT_STATE;
        this.activity.finishOrArm();
    }
}

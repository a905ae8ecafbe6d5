// Stand-in for an internal class of the bundled Honor SDKs (not served): TrialEventRunnable, the trial-game manager's posted event
// deliveries (kind 0: an event from the game, kind 1: the stop notice), handed to TrialGameManager's entry points.
package unnamed;

import android.os.Bundle;

import com.hihonor.adsdk.base.promotion.trial.TrialGameManager;

public class TrialEventRunnable implements Runnable {
    private final TrialGameManager.TrialGameListener listener;
    private final Bundle bundle;
    private final int kind;

    public TrialEventRunnable(TrialGameManager.TrialGameListener p0, Bundle p1, int p2) {
        this.listener = p0;
        this.bundle = p1;
        this.kind = p2;
    }

    @Override
    public void run() {
        if (kind == 1) {
            TrialGameManager.dispatchEventAsync(listener, bundle);
        } else {
            TrialGameManager.dispatchEvent(listener, bundle);
        }
    }
}

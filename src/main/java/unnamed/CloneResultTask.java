/*
 * Runnable that calls one of two playback methods on a CloneResultActivity, chosen by the action
 * code fixed at construction.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;

public final class CloneResultTask implements Runnable {
    public final int action;

    public final CloneResultActivity activity;

    public CloneResultTask(CloneResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only action 0 plays Chinese; every other value, including negatives, plays English.
        switch (this.action) {
            case 0: {
                this.activity.playChinese();
                return;
            }
            default: {
                this.activity.playEnglish();
                return;
            }
        }
    }
}

package unnamed;

import com.hihonor.adsdk.base.promotion.trial.TrialGameManager;

public final class StringActionRunnable2 implements Runnable {

    public final int action;
    public final String argument;


    public StringActionRunnable2(String arg, int act) {
        this.action = act;
        this.argument = arg;
    }

    @Override
    public final void run() {
        // Action 0 passes the argument to TrialGameManager.dispatchTrialCancel; every other action value goes to the
        // second handler.
        switch (action) {
            case 0:
                TrialGameManager.dispatchTrialCancel(this.argument);
                return;
            default:
                com.hihonor.adsdk.common.video.n.a_2.b.a(this.argument);
                return;
        }
    }
}

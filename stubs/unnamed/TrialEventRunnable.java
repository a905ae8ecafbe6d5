// Stand-in for an internal class of the bundled Honor SDKs (not served): TrialEventRunnable, only the members its callers use; it does no work of its own.
package unnamed;

public class TrialEventRunnable {
    public TrialEventRunnable() {
    }
    public TrialEventRunnable(com.hihonor.adsdk.base.promotion.trial.TrialGameManager.TrialGameListener p0, android.os.Bundle p1, int p2) {
    }
}

// Stand-in for an internal class of the bundled Honor SDKs (not served): CallbackRunnable, only the members its callers use; it does no work of its own.
package unnamed;

public class CallbackRunnable {
    public CallbackRunnable() {
    }
    public CallbackRunnable(int p0, java.lang.Object p1, com.hihonor.adsdk.base.api.BaseAd p2) {
    }
}

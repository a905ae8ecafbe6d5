// Stand-in for an internal class of the bundled Honor SDKs (not served): StrategyInterceptor, only the members its callers use; it does no work of its own.
package unnamed;

public class StrategyInterceptor {
    public StrategyInterceptor() {
    }
    public StrategyInterceptor(java.lang.Object p0) {
    }
}

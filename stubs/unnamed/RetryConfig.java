// Stand-in for an internal class of the bundled Honor SDKs (not served): RetryConfig, only the members its callers use; it does no work of its own.
package unnamed;

public class RetryConfig {
    public long initialDelay;
    public int retryCount;
    public RetryConfig() {
    }
}

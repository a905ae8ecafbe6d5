// Stand-in for an internal class of the bundled Honor SDKs (not served): ConfigSource, only the members its callers use; it does no work of its own.
package unnamed;

public interface ConfigSource {
    long connectionDuration = 0L;
    long dnsDuration = 0L;
    long processingDuration = 0L;
    long queueDuration = 0L;
    long requestDuration = 0L;
    long responseBodyDuration = 0L;
    long responseDuration = 0L;
    long serverDuration = 0L;
    long tcpDuration = 0L;
    long tlsDuration = 0L;
    long totalDuration = 0L;

    String getDnsMode();
}

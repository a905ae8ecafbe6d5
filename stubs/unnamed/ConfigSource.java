// Stand-in for an internal class of the bundled Honor SDKs (not served): ConfigSource, only the members its callers use; it does no work of its own.
package unnamed;

public interface ConfigSource {
    java.lang.Object connectionDuration = null;
    java.lang.Object dnsDuration = null;
    java.lang.Object processingDuration = null;
    java.lang.Object queueDuration = null;
    java.lang.Object requestDuration = null;
    java.lang.Object responseBodyDuration = null;
    java.lang.Object responseDuration = null;
    java.lang.Object serverDuration = null;
    java.lang.Object tcpDuration = null;
    java.lang.Object tlsDuration = null;
    java.lang.Object totalDuration = null;
}

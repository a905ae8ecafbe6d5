// Stand-in for an internal class of the bundled Honor SDKs (not served): ConfigBuilder, only the members its callers use; it does no work of its own.
package unnamed;

public class ConfigBuilder {
    public java.lang.Object code;
    public java.lang.Object connectEndTime;
    public java.lang.Object connectStartTime;
    public java.lang.Object dnsEndTime;
    public java.lang.Object dnsStartTime;
    public java.lang.Object endTime;
    public java.lang.Object host;
    public java.lang.String label;
    public java.lang.Object method;
    public java.lang.String name;
    public java.lang.Object networkType;
    public java.lang.String path;
    public java.lang.Object protocol;
    public java.lang.Object requestEndTime;
    public java.lang.Object requestHeadersStartTime;
    public java.lang.Object responseEndTime;
    public java.lang.Object responseHeadersStartTime;
    public java.lang.Object secureConnectEndTime;
    public java.lang.Object secureConnectStartTime;
    public int size;
    public unnamed.ConfigSource source;
    public java.lang.Object startTime;
    public java.lang.String value;
    public ConfigBuilder() {
    }
    public java.lang.Object build() {
        return null;
    }
}

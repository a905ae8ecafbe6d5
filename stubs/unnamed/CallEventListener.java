// Stand-in for an internal class of the bundled Honor SDKs (not served): CallEventListener, only the members its callers use; it does no work of its own.
package unnamed;

public class CallEventListener {
    public CallEventListener() {
    }
    public void callEnd(java.lang.Object p0) {
    }
    public void callFailed(java.lang.Object p0, java.io.IOException p1) {
    }
    public void callStart(java.lang.Object p0) {
    }
    public void canceled(java.lang.Object p0) {
    }
    public void connectEnd(java.lang.Object p0, java.net.InetSocketAddress p1, java.net.Proxy p2, java.lang.Object p3) {
    }
    public void connectFailed(java.lang.Object p0, java.net.InetSocketAddress p1, java.net.Proxy p2, java.lang.Object p3, java.io.IOException p4) {
    }
    public void connectStart(java.lang.Object p0, java.net.InetSocketAddress p1, java.net.Proxy p2) {
    }
    public void connectionAcquired(java.lang.Object p0, java.lang.Object p1) {
    }
    public void connectionReleased(java.lang.Object p0, java.lang.Object p1) {
    }
    public void dnsEnd(java.lang.Object p0, java.lang.String p1, java.util.List p2) {
    }
    public void dnsStart(java.lang.Object p0, java.lang.String p1) {
    }
    public void proxySelectEnd(java.lang.Object p0, java.lang.Object p1, java.util.List p2) {
    }
    public void proxySelectStart(java.lang.Object p0, java.lang.Object p1) {
    }
    public void requestBodyEnd(java.lang.Object p0, long p1) {
    }
    public void requestFailed(java.lang.Object p0, java.io.IOException p1) {
    }
    public void requestHeadersEnd(java.lang.Object p0, java.lang.Object p1) {
    }
    public void requestHeadersStart(java.lang.Object p0) {
    }
    public void responseBodyEnd(java.lang.Object p0, long p1) {
    }
    public void responseFailed(java.lang.Object p0, java.io.IOException p1) {
    }
    public void responseHeadersEnd(java.lang.Object p0, java.lang.Object p1) {
    }
    public void responseHeadersStart(java.lang.Object p0) {
    }
    public void secureConnectEnd(java.lang.Object p0, java.lang.Object p1) {
    }
    public void secureConnectStart(java.lang.Object p0) {
    }
}

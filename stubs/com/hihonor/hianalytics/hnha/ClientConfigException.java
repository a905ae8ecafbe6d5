// Stand-in for the Honor analytics/config SDK (not served): ClientConfigException, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class ClientConfigException extends java.lang.Exception {
    public ClientConfigException() {
    }
}

// Stand-in for the Honor analytics/config SDK (not served): ClientConfigException, thrown when a sender can't be configured.
package com.hihonor.hianalytics.hnha;

public class ClientConfigException extends Exception {
    public ClientConfigException(String message) {
        super(message);
    }
}

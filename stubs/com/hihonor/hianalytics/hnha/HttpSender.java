// Stand-in for the Honor analytics/config SDK (not served): HttpSender, the contract of its report senders.
package com.hihonor.hianalytics.hnha;

import java.util.Map;

public interface HttpSender {
    HttpResponse post(String url, byte[] body, Map<String, String> headers);
}

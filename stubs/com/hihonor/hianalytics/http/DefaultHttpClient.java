// Stand-in for the Honor analytics/config SDK (not served): DefaultHttpClient, its fallback sender; analytics is off here, so nothing is sent and every post answers -100 with an empty body.
package com.hihonor.hianalytics.http;

import com.hihonor.hianalytics.hnha.HttpResponse;
import com.hihonor.hianalytics.hnha.HttpSender;

import java.util.Map;

public class DefaultHttpClient implements HttpSender {
    @Override
    public HttpResponse post(String url, byte[] body, Map<String, String> headers) {
        return new HttpResponse(-100, "");
    }
}

/*
 * Logs every DNS resolution event handed to this callback at info level, writing the event type's
 * enum name and the message map; the result argument is not used.
 */
package com.hihonor.adsdk.base.net.dns;

import com.hihonor.adsdk.common.log.Logger;

import java.util.Map;

import unnamed.DnsResult;
import unnamed.EventCallback;
import unnamed.ResolveStatus;

public class HnDnsEventListener implements EventCallback {
    private static final String TAG = "HnDnsEventListener";

    @Override
    public void onEvent(ResolveStatus eventType, DnsResult result, Map<String, Object> message) {
        Logger.info(TAG, (Object) ("eventType: " + eventType.name() + ", message = " + message));
    }
}

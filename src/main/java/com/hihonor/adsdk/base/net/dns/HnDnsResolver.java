/*
 * Resolves host names through the shared HttpDnsHolder; when that throws UnknownHostException, it
 * logs a warning and returns the single address the system resolver gives for
 * HnDnsKeys.getEnvName(). Exceptions from that fallback propagate to the caller.
 */
package com.hihonor.adsdk.base.net.dns;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.common.log.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import unnamed.ResourceLookup;

public final class HnDnsResolver implements ResourceLookup {
    private static final String TAG = "HnDns";

    @Override
    @NonNull
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        try {
            return HttpDnsHolder.getInstance().lookup(hostname);
        } catch (UnknownHostException ex) {
            Logger.warn(TAG, "lookup()...exception = " + ex);
            return Collections.singletonList(InetAddress.getByName(HnDnsKeys.getEnvName()));
        }
    }
}

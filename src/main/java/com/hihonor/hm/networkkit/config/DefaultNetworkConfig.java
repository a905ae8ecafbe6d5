/*
 * Deprecated constructor that only creates a DefaultNetworkKitClient$Builder for the context and
 * discards it.
 */
package com.hihonor.hm.networkkit.config;

import android.content.Context;

import com.hihonor.hm.networkkit.client.DefaultNetworkKitClient$Builder;

@Deprecated
public class DefaultNetworkConfig {
    public DefaultNetworkConfig(Context context) {
        new DefaultNetworkKitClient$Builder(context);
    }
}

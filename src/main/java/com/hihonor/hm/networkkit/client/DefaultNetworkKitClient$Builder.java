/*
 * Collects a context, a plugin list, an optional OkHttp builder and DNS hosts, then build() wires
 * them into one OkHttp builder and hands the whole Builder to NetworkClient. Plugins are sorted by
 * type: nf0 instances go straight into okHttpBuilder.c, SignChecker plugins get a new
 * SignCheckHandler passed to okHttpBuilder.b, and AbstractInterceptor plugins are wrapped in
 * StrategyInterceptor. Plugins matching none of these types are ignored, and a new DnsResolver
 * over dnsHosts is always assigned to okHttpBuilder.e.
 */
package com.hihonor.hm.networkkit.client;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.OkHttpClient$Builder;

import unnamed.AbstractInterceptor;
import unnamed.DispatchingCallback;
import unnamed.DnsResolver;
import unnamed.NetworkKitPlugin;
import unnamed.NetworkClient;
import unnamed.SignCheckHandler;
import unnamed.SignChecker;
import unnamed.StrategyInterceptor;
import unnamed.nf0;

public class DefaultNetworkKitClient$Builder {
    public final Context appContext;
    public String appId;
    public final ArrayList plugins = new ArrayList();
    public DispatchingCallback signer;
    public OkHttpClient$Builder okHttpBuilder;
    public ArrayList dnsHosts;

    public DefaultNetworkKitClient$Builder(@NonNull Context context) {
        this.appContext = context;
    }

    public final NetworkClient build() {
        // A builder set by the caller is reused, so its own settings survive; calling build()
        // twice adds every plugin to it a second time.
        if (this.okHttpBuilder == null) {
            this.okHttpBuilder = new OkHttpClient$Builder();
        }
        ArrayList pluginList = this.plugins;
        if (!pluginList.isEmpty()) {
            Iterator it = pluginList.iterator();
            while (it.hasNext()) {
                Object plugin = it.next();
                if (plugin instanceof nf0) {
                    this.okHttpBuilder.c.add((nf0) plugin);
                } else if (plugin instanceof NetworkKitPlugin) {
                    if (plugin instanceof SignChecker) {
                        SignChecker signChecker = (SignChecker) plugin;
                        SignCheckHandler handler = new SignCheckHandler(signChecker.first, signChecker.second);
                        // The handler is kept on the plugin as well as given to okHttpBuilder.b.
                        signChecker.handler = handler;
                        this.okHttpBuilder.b(handler);
                    }
                    // Strategies are wrapped so they run in the builder's interceptor list
                    if (plugin instanceof AbstractInterceptor) {
                        this.okHttpBuilder.c.add(new StrategyInterceptor((AbstractInterceptor) plugin));
                    }
                }
            }
        }
        // Created on every build, replacing any resolver already set on okHttpBuilder.e.
        DnsResolver dnsResolver = new DnsResolver(this.appContext, this.dnsHosts);
        this.okHttpBuilder.e = dnsResolver;
        // NetworkClient receives this Builder rather than its parts, so okHttpBuilder must be
        // fully configured before this line.
        NetworkClient client = new NetworkClient(this);
        return client;
    }
}

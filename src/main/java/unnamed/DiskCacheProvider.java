/*
 * Instances give Glide-style image caching a directory inside the context's cache dir. The static
 * preload sets up DNS resolution: it stores an application context on the shared AppContextHolder
 * instance and creates one host store, falling back to FallbackHostStore if creation throws. It
 * then wraps the store in a DnsResolver, applies any config and, when every given host is valid,
 * submits their resolution to a fixed pool. The resolver is returned right away in every case.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class DiskCacheProvider implements CacheDirProvider {
    public Context context;

    public DiskCacheProvider(Context context) {
        this.context = context;
    }

    public static DnsResolver preload(Context context, DnsConfig config, String... hosts) {
        DiskCacheProvider holder = AppContextHolder.instance;
        // Activities and services are swapped for the application context before being kept on the
        // long-lived shared holder.
        if (context instanceof Activity || context instanceof Service) {
            context = context.getApplicationContext();
        }
        holder.context = context;
        HostStore store;
        try {
            // Double-checked creation of a single AdHelper2. If construction throws,
            // FallbackHostStore is used instead.
            if (AdHelper2.instance == null) {
                synchronized (AdHelper2.class) {
                    if (AdHelper2.instance == null) {
                        AdHelper2.instance = new AdHelper2(context);
                    }
                }
            }
            store = AdHelper2.instance;
        } catch (Exception e) {
            e.getMessage();
            store = FallbackHostStore.instance;
        }
        DnsResolver resolver = new DnsResolver(store);
        if (config != null) {
            resolver.applyConfig(config);
        }

        // A null or empty host list returns the resolver without scheduling any work.
        if (hosts != null && hosts.length > 0 && hosts.length != 0) {
            for (String host : hosts) {
                // A single invalid hostname cancels the whole preload; none of the hosts, valid
                // ones included, is submitted.
                if (!DnsResolver.isValidHostname(host)) {
                    "preload Invalid hostname detected: ".concat(host);
                    return resolver;
                }
            }

            // The resolution runs asynchronously, so the caller gets the resolver before any host
            // has been resolved.
            DnsExecutorHolder.executors.fixedPool.submit(new ArgDispatchRunnable(13, resolver, hosts));
            return resolver;
        } else {
            return resolver;
        }
    }


    @Override
    public File getFile() {
        File cacheDir = this.context.getCacheDir();
        // With no cache directory the result is null, so callers must handle a missing file
        // location.
        return cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
    }

    public DiskCacheProvider() {}
}

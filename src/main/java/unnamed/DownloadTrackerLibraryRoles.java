package unnamed;

import android.content.Context;
import android.os.Build;

import com.vivo.mobilead.bridge.PluginDownloadListener;

import java.io.File;
import java.util.HashSet;

/**
 * Moved out of DownloadTracker: its type 0, Glide's connectivity receiver (the shared instance on
 * the network watchers), and its type 3, the vivo ad SDK's plugin download listener (on the SDK's
 * minified plugin entity and callback). Nothing in the app creates these; Glide runs its own and the
 * vivo SDK is a stand-in that loads no plugin. Left out of the build.
 */
public final class DownloadTrackerLibraryRoles implements PluginDownloadListener {
    public final Object listener;
    public boolean paused;
    public static volatile DownloadTrackerLibraryRoles instance;
    public final int type;
    public final Object target;

    public DownloadTrackerLibraryRoles(com.vivo.adloadsdk.manager.entity.f pluginEntity, com.vivo.adloadsdk.manager.check.b pluginDownloadCallback) {
        this.type = 3;
        this.target = pluginEntity;
        this.listener = pluginDownloadCallback;
        // Records whether the plugin file already existed when the tracker was built; this flag
        // goes into the completion and error reports.
        this.paused = new File(pluginEntity.j).exists();
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance.
     * The application context is kept so the singleton holds no activity.
     */
    public static DownloadTrackerLibraryRoles getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTrackerLibraryRoles.class) {
                if (instance == null) {
                    instance = new DownloadTrackerLibraryRoles(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DownloadTrackerLibraryRoles(Context context) {
        this.type = 0;
        this.listener = new HashSet();
        ContentResolverHelper helper = new ContentResolverHelper();
        helper.context = context;
        LazyServiceHolder serviceHolder = new LazyServiceHolder(helper);
        ConnectivityListener connectivityListener = new ConnectivityListener(this);
        // API 24 and up use the NetworkWatcher. Older levels use the legacy watcher, which also
        // needs the context.
        if (Build.VERSION.SDK_INT >= 24) {
            this.target = new ConnectivityWatcherLibraryRoles.NetworkWatcher(serviceHolder, connectivityListener);
        } else {
            this.target = new LegacyConnectivityWatcher(context, serviceHolder, connectivityListener);
        }
    }

    @Override
    public final void onDownloadComplete(File file) {
        // Reports success with status 1 before the callback is notified.
        com.galbetec.d.a().d("" + ((com.vivo.adloadsdk.manager.entity.f) target).a, ((com.vivo.adloadsdk.manager.entity.f) target).b_3, "" + ((com.vivo.adloadsdk.manager.entity.f) target).c, "", ((com.vivo.adloadsdk.manager.entity.f) target).g, 1, paused);
        com.vivo.adloadsdk.manager.check.b pluginDownloadCallback = (com.vivo.adloadsdk.manager.check.b) listener;
        if (pluginDownloadCallback != null) {
            pluginDownloadCallback.a((com.vivo.adloadsdk.manager.entity.f) target);
        }
    }

    @Override
    public final void onDownloadStart(long current, long total) {
        com.vivo.adloadsdk.manager.check.b pluginDownloadCallback = (com.vivo.adloadsdk.manager.check.b) listener;
        if (pluginDownloadCallback != null) {
            pluginDownloadCallback.onDownloadStart(current, total);
        }
    }

    @Override
    public final void onError(int i, String str) {
        com.vivo.adloadsdk.manager.entity.f pluginEntity = (com.vivo.adloadsdk.manager.entity.f) target;
        com.vivo.adloadsdk.manager.check.b pluginDownloadCallback = (com.vivo.adloadsdk.manager.check.b) listener;
        if (pluginDownloadCallback != null) {
            pluginDownloadCallback.onError(i, str);
        }
        // The failure report with status 0 and the message comes after the callback has run.
        com.galbetec.d.a().d("" + pluginEntity.a, pluginEntity.b_3, "" + pluginEntity.c, str, pluginEntity.g, 0, paused);
    }

    @Override
    public final void onPaused() {
        com.vivo.adloadsdk.manager.check.b pluginDownloadCallback = (com.vivo.adloadsdk.manager.check.b) listener;
        if (pluginDownloadCallback != null) {
            pluginDownloadCallback.onPaused();
        }
    }

    @Override
    public final void onProgressUpdate(int i) {
        com.vivo.adloadsdk.manager.check.b pluginDownloadCallback = (com.vivo.adloadsdk.manager.check.b) listener;
        if (pluginDownloadCallback != null) {
            pluginDownloadCallback.onProgressUpdate(i);
        }
    }

}

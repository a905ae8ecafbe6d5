package unnamed;

import android.content.Context;
import android.os.Build;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.vivo.mobilead.bridge.PluginDownloadListener;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One class serving four roles chosen by type: target and listener mean different things in each,
 * so every cast is valid only for its matching type. The download listener methods expect type 3.
 */
public final class DownloadTracker implements PluginDownloadListener, RefuseDialog.OnRefuseClickListener {
    public final Object listener;
    public boolean paused;
    public static volatile DownloadTracker instance;

    public DownloadTracker(com.vivo.adloadsdk.manager.entity.f pluginEntity, com.vivo.adloadsdk.manager.check.b pluginDownloadCallback) {
        this.type = 3;
        this.target = pluginEntity;
        this.listener = pluginDownloadCallback;
        // Records whether the plugin file already existed when the tracker was built; this flag
        // goes into the completion and error reports.
        this.paused = new File(pluginEntity.j).exists();
    }
    public DownloadTracker(PrivacyActivity privacyActivity, boolean paused, RefuseDialog refuseDialog) {
        this.type = 1;
        this.paused = paused;
        this.target = refuseDialog;
        this.listener = privacyActivity;
    }

    // 0: connectivity monitor, 1: privacy activity holder, 2: request set, 3: plugin download listener
    public final int type;
    public final Object target;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance.
     * The application context is kept so the singleton holds no activity.
     */
    public static DownloadTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * For type 2 only. A null task counts as removed. Both sets are always tried, and the task is
     * cleared only if it was in at least one of them.
     */
    public final boolean removeTask(TaskState taskState) {
        boolean ret = true;
        if (taskState == null) {
            return true;
        }
        boolean remove = ((Set) target).remove(taskState);
        if (!((HashSet) listener).remove(taskState) && !remove) {
            ret = false;
        }
        if (ret) {
            taskState.clear();
        }
        return ret;
    }

    public DownloadTracker(Context context) {
        this.type = 0;
        this.listener = new HashSet();
        ContentResolverHelper helper = new ContentResolverHelper();
        helper.context = context;
        LazyServiceHolder serviceHolder = new LazyServiceHolder(helper);
        ConnectivityListener connectivityListener = new ConnectivityListener(this);
        // API 24 and up use ConnectivityWatcher. Older levels use the legacy watcher, which also
        // needs the context.
        if (Build.VERSION.SDK_INT >= 24) {
            this.target = new ConnectivityWatcher(serviceHolder, connectivityListener);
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

    /**
     * Type 1, the privacy screen's refusal dialog, left button: for the terms (paused false) it is
     * "disagree and leave" and closes the screen; for the permissions it goes on without them.
     */
    @Override
    public final void onRefuseCancel() {
        PrivacyActivity activity = (PrivacyActivity) listener;
        if (paused) {
            activity.enterApp();
        } else {
            activity.finish();
        }
    }

    /**
     * Type 1, right button: for the terms it is "think again" (the dialog only closes); for the
     * permissions it asks for them again.
     */
    @Override
    public final void onRefuseOther() {
        if (paused) {
            PrivacyActivity activity = (PrivacyActivity) listener;
            PermissionHelper.reqPermission(activity, new PrivacyPermissionListener(activity), activity.getString(R.string.per_mobile), activity.permissions);
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 2 :
                // Only type 2 has a set to count. Other types print the plain object string.
                return super.toString() + "{numRequests=" + ((Set) this.target).size() + ", isPaused=" + this.paused + "}";
            default :
                return super.toString();
        }
    }

    public DownloadTracker() {
        this.type = 2;
        // Weak keys let tasks referenced only here be collected. Listener holds its tasks
        // strongly.
        this.target = Collections.newSetFromMap(new WeakHashMap());
        this.listener = new HashSet();
    }
}

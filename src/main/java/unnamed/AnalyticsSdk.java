/*
 * Keeps the SDK's Android context, cache, broadcast receiver, activity-lifecycle callbacks and
 * other collaborators in public fields, and tears them down in release. getCache never returns
 * null: it falls back to a fresh Store. release clears the plain references first, then
 * unregisters the receiver and the lifecycle callbacks, and clears the context last because both
 * unregistrations need it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AnalyticsSdk {
    public MultiTypeHandler session;
    public Context context;
    public Store cache;
    public com.oplus.log.b.a.d receiver;
    public ActionDispatcher listener;
    public ConfigData statsHolder;
    public MultiTaskCallback lifecycleCallbacks;
    public CrashReporter prefs;

    public final Store getCache(){
        if (cache != null){
            return cache;
        }
        // The fallback Store is not saved, so each call made while cache is null gets a separate
        // instance.
        return new Store(null);
    }

    public final void release(){
        statsHolder = (ConfigData) null;
        cache = (Store) null;
        listener = (ActionDispatcher) null;
        if (receiver != null) {
            Context context = this.context;
            // Any failure to unregister is swallowed, including the exception from a null context,
            // and the receiver is cleared anyway.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
            receiver = null;
        }
        MultiTaskCallback callbacks = lifecycleCallbacks;
        if (lifecycleCallbacks != null) {
            Context currentContext = this.context;
            if (currentContext != null) {
                Application application = (Application) currentContext.getApplicationContext();
                // The holder field must be a LifecycleCallbacks, or this cast throws.
                LifecycleCallbacks activityCallbacks = (LifecycleCallbacks) callbacks.holder;
                application.unregisterActivityLifecycleCallbacks(activityCallbacks);
            }
            // Cleared even when a null context meant the callbacks were never unregistered.
            lifecycleCallbacks = (MultiTaskCallback) null;
        }
        this.context = (Context) null;
        session = (MultiTypeHandler) null;
    }
}

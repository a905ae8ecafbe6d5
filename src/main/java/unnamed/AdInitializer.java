/*
 * Initializes the ad SDK, preferring a plugin-loaded manager and falling back to direct
 * VivoAdHelper initialization. init2 sets up LightApp with a TaskDispatcher and registers the
 * ready plugin's application as the plugin resource context. It then wraps the caller's callback
 * in AdInitCallback and either drives the plugin manager through reflection or calls initCore when
 * loading fails. initStartTime and application are shared state: initCore reports the start time,
 * and checkUpdate lazily builds its update helper from the stored application. init2 must run
 * before checkUpdate, or the helper is built with a null application and never rebuilt.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;

import java.lang.reflect.Method;

public final class AdInitializer {

    /**
     * Wall-clock time in milliseconds when init2 started; initCore passes it along with its error
     * report.
     */
    public long initStartTime;

    /**
     * Checked at the top of init2; when true, init2 only reports success to the callback and
     * returns. Volatile so a value written on another thread is seen.
     */
    public volatile boolean initialized;

    public Application application;

    /**
     * Lazily created by checkUpdate under double-checked locking; volatile so a thread that sees
     * it non-null also sees its a field already set.
     */
    public volatile com.galbetec.b helper;

    public final void init2(final Application application, final VAdConfig vAdConfig,
                         final String testServer,
                         final boolean agreePrivacy, final VInitCallback callback) {
        if (initialized) {
            if (callback != null) {
                try {
                    // Exceptions thrown by the caller's callback are swallowed, so a repeat call
                    // still returns normally.
                    callback.suceess();
                } catch (Throwable ignored) {
                }
            }
            return;
        }
        this.application = application;
        //记录初始化开始时间
        initStartTime=System.currentTimeMillis();
        LightApp.getInstance().setOpenSafetyCheck(true);
        TaskDispatcher dispatcher = new TaskDispatcher(20, this, application);
        LightApp.getInstance().init(application, dispatcher);
        //插件就绪后进行插件资源 context的设置
        com.vivo.adloadsdk.manager.entity.f pluginEntity = LightApp.getInstance().getReadyPlugin();
        if (pluginEntity != null) {
            PluginApplication pluginApplication = LightApp.getInstance().getApplication(pluginEntity.a);
            // Registration needs both a plugin application and com.galbetec.e.c() returning true;
            // any reflection failure is only logged, and initialization continues.
            if (pluginApplication != null && com.galbetec.e.c()) {
                try {
                    Class<?> cls = LightApp.getInstance().loadPluginClass(application, "com.vivo.mobilead.adinterface.PluginResoures");
                    if (cls != null) {
                        Object pluginResourcesInstance = ReflectUtils.invokeStaticMethod(cls, "getInstance", null, null);
                        if (pluginResourcesInstance != null) {
                            ReflectUtils.invokeMethod(pluginResourcesInstance, "registerPluginContext", new Class[]{Context.class}, new Object[]{pluginApplication});
                        }
                    }
                } catch (Throwable th) {
                    VADLog.print(th);
                }
            }
        }
        // Built before choosing a path, so the plugin manager and every fallback receive the same
        // wrapped callback; the caller's callback is passed twice as given.
        VInitCallback initCallback = new AdInitCallback(this, callback, application, vAdConfig, callback);

        // When com.galbetec.e.c() returns false, no plugin is tried and the SDK initializes
        // directly, without calling initCore.
        if (com.galbetec.e.c()) {
            try {
                Class<?> galbeTecManagerPluginClass = LightApp.getInstance().loadPluginClass(application, "com.vivo.mobilead.manager.GalbeTecManagerPlugin");
                if (galbeTecManagerPluginClass != null) {
                    Method getInstanceMethod = galbeTecManagerPluginClass.getMethod("getInstance");
                    Object galbeTecManagerPluginInstance = getInstanceMethod.invoke(null);
                    if (galbeTecManagerPluginInstance != null) {
                        // The test server and privacy consent are set before init, so they are
                        // already applied when the plugin's init runs.
                        if (!TextUtils.isEmpty(testServer)) {
                            ReflectUtils.invokeMethod(galbeTecManagerPluginInstance, "useTestServer", new Class[]{String.class}, new Object[]{testServer});
                        }
                        ReflectUtils.invokeMethod(galbeTecManagerPluginInstance, "setAgreePrivacyStrategy", new Class[]{boolean.class}, new Object[]{agreePrivacy});
                        ReflectUtils.invokeMethod(galbeTecManagerPluginInstance, "init", new Class[]{Application.class, VAdConfig.class, VInitCallback.class},
                                new Object[]{application, vAdConfig, initCallback});
                    } else {
                        VADLog.e("AdInitHelper", "Failed to get plugin instance");
                        initCore(application, vAdConfig, initCallback, "Plugin instance is null");
                    }
                } else {
                    com.galbetec.e.b = false;
                    String errorMsg = "loadPluginClass com.vivo.mobilead.manager.GalbeTecManagerPlugin error";
                    initCore(application, vAdConfig, initCallback, errorMsg);
                }
            } catch (Exception e) {
                VADLog.print(e);
                initCore(application, vAdConfig, initCallback, e.getMessage());
            }
        } else {
            VivoAdHelper.from().applicationInit(application, vAdConfig, initCallback);
        }
    }

    /**
     * Fallback path: clears com.galbetec.e.b, initializes directly, and reports errorMsg with
     * initStartTime and -1.
     */
    public final void initCore(Application application, VAdConfig vAdConfig, VInitCallback callback, String errorMsg) {
        com.galbetec.e.b = false;
        VivoAdHelper.from().applicationInit(application, vAdConfig, callback);
        com.galbetec.d.a().c(application, errorMsg, initStartTime, -1, true);
    }

    /**
     * The unsynchronized read avoids locking once helper exists, and the second read inside the
     * lock stops two threads from each building one.
     */
    public final void checkUpdate() {
        if (helper == null) {
            synchronized (this) {
                if (helper == null) {
                    com.galbetec.b manager = new com.galbetec.b();
                    // The application is set before the helper is published, so no thread sees a
                    // helper without it.
                    manager.a = application;
                    helper = manager;
                }
            }
        }
        // Runs on every call, whether or not the helper was just built.
        LightApp.getInstance().checkRemoteUpdate(helper);
    }
}

package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ActionDispatcher3.initSdk, moved out of it: the OPPO log SDK's (4.0.6) own setup of its log
 * writer, upload handler, crash and network receivers on that SDK's minified classes
 * (com.oplus.log); nothing in the app calls it. Left out of the build.
 */
final class OplusLogSdkInit {
    // Sets up the log SDK helper and records the device base info; null when the config or context is unusable.
    static PrivacyHelper initSdk(ActionDispatcher3 self, Context context) {
        ProgressInfo progressInfo = (ProgressInfo) self.target;
        boolean empty = TextUtils.isEmpty(progressInfo.tag);
        Map memInfo = null;
        if (!empty && context != null && context.getFilesDir() != null) {
            String str = progressInfo.title;
            // An empty title falls back to the files dir, then the process name is appended so
            // each process logs to its own dir.
            String absolutePath = (str == null || str.isEmpty()) ? context.getFilesDir().getAbsolutePath() : str;

            progressInfo.title = ActionDispatcher3.appendProcessName(context, absolutePath);
            PrivacyHelper privacyHelper2 = new PrivacyHelper();
            privacyHelper2.context = context.getApplicationContext();
            Context context2 = privacyHelper2.context;
            if (context2 != null) {
                NetworkUtils.appContext = context2.getApplicationContext();
            }
            String str2 = progressInfo.title;
            String str3 = progressInfo.tag;
            // Days to milliseconds, for example 7 days gives 7 × 86,400,000 = 604,800,000 ms.
            long j = progressInfo.duration * 86400000L;
            String str4 = progressInfo.source;
            byte[] bytes = "0123456789012345".getBytes();
            byte[] bytes2 = "0123456789012345".getBytes();
            PayloadInfo payloadInfo = new PayloadInfo();
            payloadInfo.url = str2;
            payloadInfo.title = str3;
            payloadInfo.size = j;
            payloadInfo.data = bytes;
            payloadInfo.digest = bytes2;
            payloadInfo.path = str4;
            MultiTypeHandler multiTypeHandler = new MultiTypeHandler(17);
            ActionDispatcher3 actionDispatcher3 = new ActionDispatcher3(24);

            multiTypeHandler.target = actionDispatcher3;
            // A failure here is swallowed. The session handler is still installed, just without
            // that init.
            try {
                MultiRoleCallback multiRoleCallback = new MultiRoleCallback(25);

                actionDispatcher3.target = multiRoleCallback;

                multiRoleCallback.initLogan(payloadInfo);
            } catch (Throwable unused) {
            }

            privacyHelper2.session = multiTypeHandler;
            final Store store = new Store(multiTypeHandler);
            privacyHelper2.cache = store;
            int i = progressInfo.width;
            store.width = i;
            int i2 = progressInfo.height;
            store.height = i2;

            ConfigData configData = new ConfigData();
            configData.reporter = new NoOpReporter();
            configData.state = 0;

            configData.zipPath = null;
            configData.settings = progressInfo;
            StringBuilder sb = new StringBuilder();
            sb.append(configData.settings.summary);
            sb.append(File.separator);
            // The result is the summary, a separator, then ".zip", for example "/logs" gives
            // "/logs/.zip".
            sb.append(".zip");
            String sb2 = sb.toString();

            configData.zipPath = sb2;
            com.ixtavio.cmn.an.f.b.a.c client = progressInfo.format;
            if (client != null) {
                configData.client = client;
            }
            // Each call starts its own handler thread. Nothing in this method stops it.
            HandlerThread handlerThread = new HandlerThread(ConfigData.class.getName());
            handlerThread.start();
            Looper looper = handlerThread.getLooper();

            configData.handler = new TaskHandler(configData, looper, 6);

            privacyHelper2.statsHolder = configData;
            MultiTypeHandler multiTypeHandler2 = privacyHelper2.session;
            // The session handler is set on the config only when one was created.
            if (multiTypeHandler2 != null) {

                configData.session = multiTypeHandler2;
            }

            privacyHelper2.listener = new ActionDispatcher(multiTypeHandler2, 20);
            store.log("sdk version : 4.0.6");

            MultiTaskCallback multiTaskCallback = new MultiTaskCallback(21, false);
            LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(multiTaskCallback);
            multiTaskCallback.holder = lifecycleCallbacks;
            privacyHelper2.lifecycleCallbacks = multiTaskCallback;
            Context appContext = privacyHelper2.context;
            ActionDispatcher sessionLogger = privacyHelper2.listener;
            // Lifecycle tracking is wired up only when an application context exists.
            if (appContext != null) {
                ((Application) appContext.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                ArrayList list = new ArrayList();
                multiTaskCallback.first = list;
                SessionTracker sessionTracker = new SessionTracker();
                sessionTracker.activityCount = 0;
                sessionTracker.sessionStarted = false;
                SessionTracker.logger = sessionLogger;
                list.add(sessionTracker);
            }
            // The crash handler is installed only once per helper. The previous default handler is
            // kept in defaultHandler before the new one is installed.
            if (privacyHelper2.prefs == null) {
                CrashReporter crashReporter = new CrashReporter();
                crashReporter.reporter = privacyHelper2.listener;
                privacyHelper2.prefs = crashReporter;
                crashReporter.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashReporter);
            }
            ActionDispatcher actionDispatcher = privacyHelper2.listener;
            com.oplus.log.b.a.d networkReceiver = new com.oplus.log.b.a.d();
            networkReceiver.a = actionDispatcher;
            privacyHelper2.receiver = networkReceiver;
            Context context3 = privacyHelper2.context;
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Receiver registration failures are ignored, so setup still finishes without
                // connectivity events.
                context3.registerReceiver(networkReceiver, intentFilter);
            } catch (Throwable unused2) {
            }
            ActionDispatcher actionDispatcher2 = privacyHelper2.listener;
            Context context4 = privacyHelper2.context;
            HashMap hashMap = new HashMap();
            hashMap.put("Model", Build.PRODUCT);
            hashMap.put("BrandOS_version", DeviceHelperSdkStatics.getRomVersion());
            hashMap.put("SDK_version", Build.VERSION.RELEASE);
            hashMap.put("ROM_version", Build.DISPLAY);
            HashMap hashMap2 = new HashMap();
            long j2 = -1L;
            String[] strArr = DeviceHelper.memInfoKeys;
            try {
                // readProcLines is a hidden method, so it is reached through reflection. Any
                // reflection failure leaves memInfo null.
                Method method = Class.forName("android.os.Process").getMethod("readProcLines", String.class, String[].class, long[].class);
                if (method != null) {
                    long[] jArr = new long[7];
                    long[] jArr2 = jArr;

                    jArr2[0] = 30;
                    jArr2[1] = -30;

                    method.invoke(null, new String("/proc/meminfo"), strArr, jArr2);

                    // Reads exactly 7 entries, so memInfoKeys must hold at least 7 keys.
                    for (int i3 = 0; i3 < 7; i3++) {
                        hashMap2.put(strArr[i3], Long.valueOf(jArr2[i3]));
                    }
                }
                memInfo = hashMap2;
            } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException unused3) {
            }
            // A missing map or key is recorded as the text "null".
            hashMap.put("RAMSize", String.valueOf(memInfo == null ? null : memInfo.get("MemTotal:")));
            File dataDirectory = Environment.getDataDirectory();

            if (dataDirectory != null) {
                j2 = dataDirectory.getUsableSpace();
            }
            // Bytes to KiB. The fallback -1 becomes 0, because -1 / 1024 truncates toward zero.
            hashMap.put("InternalFreeSpace", String.valueOf(j2 / 1024));
            hashMap.put("App_version", NetworkUtils.getVersionName(context4));
            // -1 means the version code is not cached yet. If the lookup fails it stays -1 and is
            // reported as "-1".
            if (-1 == NetworkUtils.pid && context4 != null) {
                PackageManager packageManager = context4.getPackageManager();
                try {
                    NetworkUtils.pid = packageManager.getPackageInfo(context4.getPackageName(), 0).versionCode;
                } catch (Exception unused4) {
                }
            }
            hashMap.put("App_versioncode", String.valueOf(NetworkUtils.pid));
            if (actionDispatcher2 != null) {

                actionDispatcher2.uploadInfo(new BaseInfoEvent("BASE_INFO", "record_base_info", (byte) 4, null, hashMap));
            }
            return privacyHelper2;
        }
        return null;
    }
}

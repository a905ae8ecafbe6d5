package unnamed;

import static unnamed.OaidProvider.sneakyThrow;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Members moved out of OaidProvider that are bundled SDKs' own code: the device-id SDK's client
 * (its SQL worker thread and handler, id store and client config, the id query and the support
 * check), the device-id (OAID) SDK's adapter for one phone maker (its content-provider query,
 * created only by the left-out MiscUtils2LibraryCode.resolveRomAdapter), an HTTP-DNS library's
 * cached lookup (mode 4) and Glide's asset-file-descriptor model-loader factory. Nothing in the app
 * calls these members or creates OaidProvider for these roles. Left out of the build.
 */
final class OaidProviderSdkModes implements ContextLabelProvider, ModelLoaderFactory {
    public static String cachedId;
    public static volatile OaidProvider instance;
    public static volatile com.alipay.sdk.m.u0.b database;
    public static boolean identifierSupported;
    public static final Object lock = new Object();
    public static String queryResult;
    public static Context appContext;
    public static SqlWorkHandler workHandler;
    public static IdClientConfig clientConfig;
    public static HandlerThread workThread;

    /**
     * Both steps are skipped once their field is non-null. database is assigned after workHandler,
     * so a non-null database means the worker handler is already set.
     */
    public static OaidProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidProvider.class) {
                // Stores the application context, so a static field never keeps a caller's
                // Activity.
                appContext = context.getApplicationContext();
                instance = new OaidProvider(0);
            }
        }
        if (database == null) {
            synchronized (OaidProvider.class) {
                appContext = context.getApplicationContext();
                HandlerThread handlerThread = new HandlerThread("SqlWorkThread");
                workThread = handlerThread;
                // The thread must be started before getLooper, which returns null for a thread
                // that is not alive.
                handlerThread.start();
                workHandler = new SqlWorkHandler(workThread.getLooper(), 1);
                database = new com.alipay.sdk.m.u0.b(appContext);
                // The support flag is read once per setup, not on every query.
                checkSupported();
            }
        }
        return instance;
    }

    // Posts the query to the worker thread and waits up to two seconds for its answer.
    public static void queryId(int i) {
        // The whole exchange runs under lock, and the answer is read back from queryResult. wait
        // releases the monitor while it waits.
        synchronized (lock) {
            Message obtainMessage = workHandler.obtainMessage();
            obtainMessage.what = 11;
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            // Types 1 and 2 carry an "appid" entry, which is always null here.
            if (i == 1 || i == 2) {
                bundle.putString("appid", null);
            }
            obtainMessage.setData(bundle);
            workHandler.sendMessage(obtainMessage);
            long uptimeMillis = SystemClock.uptimeMillis();
            try {
                lock.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Any return before 2000 ms counts as an answer, including an interrupt or a spurious
            // wakeup. Only type 0 keeps the result, in cachedId. Types 1, 2 and 4 discard it.
            if (SystemClock.uptimeMillis() - uptimeMillis < 2000) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 4) {
                                queryResult = null;
                            }
                        } else {
                            if (queryResult != null) {
                                queryResult = null;
                            } else {
                                Log.e("VMS_IDLG_SDK_Client", "get aaid failed");
                            }
                            queryResult = null;
                        }
                    } else if (queryResult != null) {
                        queryResult = null;
                    } else {
                        Log.e("VMS_IDLG_SDK_Client", "get vaid failed");
                    }
                } else {
                    cachedId = queryResult;
                    queryResult = null;
                }
            } else {
                Log.d("VMS_IDLG_SDK_Client", "query timeout");
            }
        }
    }

    /**
     * SystemProperties is read through reflection. A missing property yields "unknown" and any
     * failure yields "0". Only an exact "1" marks identifiers as supported.
     */
    public static void checkSupported() {
        String str;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            str = (String) cls.getMethod("get", String.class, String.class).invoke(cls, "persist.sys.identifierid.supported", "unknown");
        } catch (Exception e) {
            e.printStackTrace();
            str = "0";
        } catch (Throwable t) {
            str = "0";
        }
        boolean supported = false;
        if ("1".equals(str)) {
            supported = true;
        }
        identifierSupported = supported;
    }

    /**
     * Returns null for a null context, or when the current application can't be resolved or
     * reports no support. The reflected currentApplication method is cached after the first
     * lookup. Exceptions during the query are swallowed.
     */
    @Override
    public String getLabel(Context context) {
        Context context2;
        String str = null;
        if (context == null) {
            return null;
        }
        try {
            if (CoreUtilsKt.invokeMethod == null) {
                Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class<?>[]) null);
                CoreUtilsKt.invokeMethod = method;
                method.setAccessible(true);
            }
            context2 = (Context) CoreUtilsKt.invokeMethod.invoke(null, (Object[]) null);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
            context2 = null;
        }
        if (!(context2 != null ? OpenIdManager.getInstance().isSupported(context2, false) : false)) {
            return null;
        }
        OpenIdManager manager = OpenIdManager.getInstance();
        Context applicationContext = context.getApplicationContext();
        SourceInfo info = (SourceInfo) manager.idInfo;
        // info.length holds an expiry in epoch milliseconds, taken from value.expired. Until it
        // passes, the cached info.url is returned without querying.
        if (info.length > System.currentTimeMillis()) {
            str = info.url;
        } else if (manager.isSupported(applicationContext, true)) {
            Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
            Cursor cursor = null;
            try {
                cursor = applicationContext.getContentResolver().query(uri, null, null, new String[]{info.mime}, null);
                if (cursor != null) {
                    ValueData value = OpenIdManager.parseValue(cursor);
                    str = value.value;
                    info.url = str;
                    info.length = value.expired;
                    // Any code other than 1000 resets the support state and re-checks it. The
                    // value read from the cursor is still returned.
                    if (value.code != 1000) {
                        manager.resetSupport(applicationContext);
                        if (!manager.isSupported(applicationContext, false)) {
                            boolean forced = manager.isSupported(applicationContext, true);
                            "not support, forceQuery isSupported: ".concat(String.valueOf(forced));
                        }
                    }
                } else if (manager.isSupported(applicationContext, false)) {
                    boolean forced = manager.isSupported(applicationContext, true);
                    "forceQuery isSupported : ".concat(String.valueOf(forced));
                }
            } catch (Exception e2) {
                e2.getMessage();
            } finally {
                // The cursor is closed on every path, including exceptions.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return str;
    }

    public static List lookup(int mode, String str) {
        List obj;
        switch (mode) {
            // Only mode 4 consults DnsCache before resolving. All other modes always resolve.
            case 4:
                DnsCache.getInstance();
                if ((List) DnsCache.cache.get(str) != null) {
                    DnsCache.getInstance();
                    obj = (List) DnsCache.cache.get(str);
                } else {
                    try {
                        InetAddress[] allByName = InetAddress.getAllByName(str);
                        obj = ArraysKt.toList(allByName);
                    } catch (NullPointerException e) {
                        UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + str);
                        unknownHostException.initCause(e);
                        throw sneakyThrow(unknownHostException);
                    } catch (UnknownHostException e) {
                        throw sneakyThrow(e);
                    }
                }
                return obj;
        }
        return null;
    }

    @Override
    public ModelLoader build(LoaderFactory loaderFactory) {
        // Wraps the Uri to AssetFileDescriptor loader, using loader mode 0.
        return new ByteStreamLoader(loaderFactory.build(Uri.class, AssetFileDescriptor.class), 0);
    }
}

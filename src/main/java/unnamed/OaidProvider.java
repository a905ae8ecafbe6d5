package unnamed;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.hihonor.adsdk.base.init.HnRewardListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many unrelated interfaces. Only lookup depends on mode. The statics hold one shared
 * worker thread, handler and database, created by getInstance.
 */
public final class OaidProvider implements LogSink, ResourceLookup, HnRewardListener, MapperFunction, NativeADEventListener, EndpointResolver, ResultDecoder, MetadataReader, ContextLabelProvider {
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
     * Mode 1 sends lookup down its default branch, which always resolves through InetAddress.
     */
    public static final OaidProvider SHARED = new OaidProvider(1);
    public final int mode;

    /**
     * Ignores the argument and always uses mode 7.
     */
    public OaidProvider(OaidProvider other) {
        this.mode = 7;
    }

    public OaidProvider(int i) {
        this.mode = i;
    }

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

    /**
     * Builds one JSON log line: m is the message, t the tag, l the level, p the process name and
     * pid the process id. A JSON failure returns an error text instead of throwing.
     */
    public static String buildLogJson(byte b, String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("m", str2);
            jSONObject.put("t", str);
            // Widened to int so the level is stored as a number.
            jSONObject.put("l", (int) b);
            jSONObject.put("p", NetworkUtils.getCurrentProcessName(NetworkUtils.appContext));
            jSONObject.put("pid", android.os.Process.myPid());
            return jSONObject.toString();
        } catch (JSONException e) {
            return "format exception:" + e.toString();
        }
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
     * Maps java.util.logging levels to Android Log priorities. FINER (400) gives 2, FINE (500) 3,
     * INFO (800) 4, WARNING (900) 5, SEVERE (1000) and above 6.
     */
    public static int toLogPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        if (intValue < 900) {
            return 4;
        }
        if (intValue < 1000) {
            return 5;
        }
        return 6;
    }

    /**
     * Returns null for a null context, or when the current application can't be resolved or
     * reports no support. The reflected currentApplication method is cached after the first
     * lookup. Exceptions during the query are swallowed.
     */
    @Override
    public String getOpenId(Context context) {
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

    @Override
    public Object apply(Object obj) {
        // Expects exactly two elements and returns whether the second equals the first. The second
        // must be non-null. Any other size returns null.
        Object[] objArr = (Object[]) obj;
        if (objArr.length == 2) {
            Object obj2 = objArr[0];
            return Boolean.valueOf(objArr[1].equals(obj2));
        }
        CommonUtils3.appendInt("Array of size 2 expected but got ", objArr.length);
        return null;
    }

    @Override
    public void parseMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be a ByteBuffer.
        mediaMetadataRetriever.setDataSource(new ByteBufferMediaSource((ByteBuffer) obj));
    }

    @Override
    public void log(Level level, String str) {
        // OFF is dropped here, since its intValue would otherwise map to priority 6.
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", str);
        }
    }

    @Override
    public Logger2 resolveLogger(String str) {
        return NopLogger.INSTANCE;
    }

    @Override
    public void logWithThrowable(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            // The message is followed by a newline and then the stack trace.
            Log.println(toLogPriority(level), "EventBus", CommonUtils3.builderOf(str, "\n").append(Log.getStackTraceString(th)).toString());
        }
    }

    @Override
    public List lookup(String str) {
        List obj;
        switch (this.mode) {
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
            default:
                try {
                    InetAddress[] allByName2 = InetAddress.getAllByName(str);
                    return ArraysKt.toList(allByName2);
                } catch (NullPointerException e2) {
                    UnknownHostException unknownHostException2 = new UnknownHostException("Broken system behaviour for dns lookup of " + str);
                    unknownHostException2.initCause(e2);
                    throw sneakyThrow(unknownHostException2);
                } catch (UnknownHostException e2) {
                    throw sneakyThrow(e2);
                }
        }
    }

    @Override
    public BitmapDecoder build(LoaderFactory loaderFactory) {
        // Wraps the Uri to AssetFileDescriptor loader, using loader mode 0.
        return new ByteStreamLoader(loaderFactory.build(Uri.class, AssetFileDescriptor.class), 0);
    }

    @Override
    public void onADClicked() {
        Log.d("AD_DEMO", "广告被点击");
    }

    @Override
    public void onADError(AdError adError) {
        Log.d("AD_DEMO", "错误回调 error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        Log.d("AD_DEMO", "广告曝光");
    }

    @Override
    public void onADStatusChanged() {
        Log.d("AD_DEMO", "广告状态变化");
    }

    /**
     * Rewards are ignored.
     */
    @Override
    public void onReward(Bundle bundle) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}

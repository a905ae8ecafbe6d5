package unnamed;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * Members moved out of MiscUtils2: served or bundled libraries' own compiled code on their
 * internal or minified classes, which nothing in the app calls: the device-id (OAID) SDK's choice
 * of a phone maker's adapter (and its default config), the web-page cache SDK's (VasSonic)
 * singleton, the HMS network kit's host-from-URL helper, the Alipay SDK's encrypted preferences
 * (Triple-DES under a key from the package name, errors to its statistics), and kotlinx.coroutines'
 * own launch and withContext bodies (the app launches through the served kotlinx-coroutines). Left out of the
 * build.
 */
final class MiscUtils2LibraryCode {
    public static final SplashDownloadListener defaultConfig = new SplashDownloadListener();
    public static String secretKey;

    public static synchronized String getEncryptedPref(PayTaskRequest restAdapter, Context context, String str, String str2) {
        String str3;
        synchronized (MiscUtils2LibraryCode.class) {
            str3 = null;
            try {
                String string = PreferenceManager.getDefaultSharedPreferences(context).getString(str, str2);
                if (!TextUtils.isEmpty(string)) {
                    String cipherKey = getCipherKey(context);
                    try {
                        str3 = new String(CodecUtils.decryptDesede(cipherKey, Base64Codec.decode(string), str));
                    } catch (Exception e) {
                    }
                }
                if (!(TextUtils.isEmpty(string) || !TextUtils.isEmpty(str3))) {
                    ArrayBase.reportEvent(restAdapter, "cp", "TriDesEncryptError", str + "," + string);
                }
            } catch (Exception e2) {
                AppRuntime.logError(e2);
            }
        }
        return str3;
    }

    public static String getCipherKey(Context context) {
        if (TextUtils.isEmpty(secretKey)) {
            String packageName;
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable th) {
                AppRuntime.logError(th);
                packageName = "";
            }
            secretKey = (packageName + "0000000000000000000000000000").substring(0, 24);
        }
        return secretKey;
    }

    public static synchronized void putEncryptedPref(PayTaskRequest restAdapter, Context context, String str, String str2) {
        synchronized (MiscUtils2LibraryCode.class) {
            try {
                String encode;
                String cipherKey = getCipherKey(context);
                try {
                    encode = Base64Codec.encode(CodecUtils.encryptDesede(cipherKey, str2.getBytes(), str));
                } catch (Exception e) {
                    encode = null;
                }
                if (!(TextUtils.isEmpty(str2) || !TextUtils.isEmpty(encode))) {
                    ArrayBase.reportEvent(restAdapter, "cp", "TriDesDecryptError", str + "," + str2);
                }
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(str, encode).apply();
            } catch (Throwable th) {
                AppRuntime.logError(th);
            }
        }
    }

    public static ContextLabelProvider resolveRomAdapter() {
        String str = Build.BRAND;
        if (!TextUtils.isEmpty(str)) {
            if (str.equalsIgnoreCase("huawei") || str.equalsIgnoreCase("honor") || str.equalsIgnoreCase("华为")) {
                return new PoolFactory(15);
            }
            if (str.equalsIgnoreCase("xiaomi") || str.equalsIgnoreCase("redmi") || str.equalsIgnoreCase("meitu") || str.equalsIgnoreCase("小米") || str.equalsIgnoreCase("blackshark")) {
                return new PoolFactory(16);
            }
            if (str.equalsIgnoreCase("vivo")) {
                return new SonicConfig();
            }
            if (str.equalsIgnoreCase("oppo") || str.equalsIgnoreCase("oneplus") || str.equalsIgnoreCase("realme")) {
                SplashDownloadListener defaultConfig = new SplashDownloadListener();
                defaultConfig.enabled = false;
                return defaultConfig;
            } else if (str.equalsIgnoreCase("lenovo") || str.equalsIgnoreCase("zuk")) {
                LenovoRomAdapter lenovoRomAdapter = new LenovoRomAdapter(0);
                lenovoRomAdapter.enabled = false;
                lenovoRomAdapter.strict = false;
                return lenovoRomAdapter;
            } else if (str.equalsIgnoreCase("nubia")) {
                return new NubiaRomAdapter(16);
            } else {
                if (str.equalsIgnoreCase("samsung")) {
                    return new AudioTools();
                }
                String systemProperty = MiscUtils2.getSystemProperty("ro.build.version.emui");
                String systemProperty2 = MiscUtils2.getSystemProperty("hw_sc.build.platform.version");
                if (!TextUtils.isEmpty(systemProperty) || !TextUtils.isEmpty(systemProperty2)) {
                    return new PoolFactory(15);
                }
                if (str.equalsIgnoreCase("meizu") || str.equalsIgnoreCase("mblu")) {
                    return new OaidProviderSdkModes();
                }
            }
        }
        return null;
    }


    public static SonicConfig getSingleton(Context context, String str) {
        if (context == null) {
            return null;
        }
        if (SonicConfig.instance == null) {
            TaskDispatcher instance;
            synchronized (TaskDispatcher.class) {
                if (TaskDispatcher.instance == null) {
                    TaskDispatcher.instance = new TaskDispatcher(context, str);
                }
                instance = TaskDispatcher.instance;
            }
            SonicConfig.dispatcher = instance;
            SonicConfig.instance = new SonicConfig();
        }
        return SonicConfig.instance;
    }


    public static String getHostFromUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            Pattern pattern = LogSanitizer.PATTERN;
            if (TextUtils.isEmpty("url is null")) {
                return str;
            }
            Log.i("UriUtil", LogSanitizer.sanitize("url is null"));
            return str;
        }
        try {
            if (!URLUtil.isNetworkUrl(str)) {
                LogSanitizer.log("UriUtil", "url don't starts with http or https");
                return "";
            }
            // 反斜杠和#统一替换为/，再解析主机名
            String normalized = str.replaceAll("[\\\\#]", "/");
            return new URL(normalized).getHost();
        } catch (MalformedURLException e) {
            LogSanitizer.log("UriUtil", "getHostByURI error  MalformedURLException : " + e.getMessage());
            return "";
        }
    }


    public static StandaloneCoroutine launchCoroutine(
            CoroutineContextProvider scope,
            CoroutineContext context,
            BinaryInvoker block,
            int start
    ) {
        if ((start & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }

        CoroutineContext combined = ArrayBase.mergeContexts(scope.getCoroutineContext(), context, true);
        DefaultContextElement defaultElement = AudioDefaults.DEFAULT_CONFIG;
        // 没有拦截器时补上默认元素
        CoroutineContext newContext = combined != defaultElement && combined.get(QiniuUploadCallback.PRIMARY) == null
                ? combined.plus(defaultElement)
                : combined;

        StandaloneCoroutine coroutine = new StandaloneCoroutine(newContext, true);
        coroutine.start(1, coroutine, block);
        return coroutine;
    }


    public static final Object withCoroutineContext(CoroutineContext context, BinaryInvoker block, Continuation frame) {
        CoroutineContext oldContext = frame.getContext();
        CoroutineContext newContext;
        if (!(Boolean) context.fold(Boolean.FALSE, ContextFolder2.FOLDER)) {
            newContext = oldContext.plus(context);
        } else {
            newContext = ArrayBase.mergeContexts(oldContext, context, false);
        }

        ScopeOwner scopeOwner = (ScopeOwner) newContext.get(ScopeOwnerKey.KEY);
        if (scopeOwner != null && !scopeOwner.isActive()) {
            ScopeNode scopeNode = (ScopeNode) scopeOwner;
            throw scopeNode.toException();
        }

        Object result;
        if (newContext == oldContext) {
            SuspendResumeWrapper wrapper = new SuspendResumeWrapper(frame, newContext);
            result = KitHelper.runSuspending(wrapper, wrapper, block);
        } else {
            QiniuUploadCallback interceptorKey = QiniuUploadCallback.PRIMARY;

            if (!CoreUtilsKt.equalsNullSafe(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                UndispatchedCoroutine coroutine = new UndispatchedCoroutine(frame, newContext);
                Constants2.startUndispatched(block, coroutine, coroutine);
                result = coroutine.getResult();
            } else {
                ThreadContextContinuation uCont = new ThreadContextContinuation(frame,
                        newContext.get(ThreadContextKey.KEY) == null
                                ? newContext.plus(ThreadContextKey.KEY)
                                : newContext);

                uCont.contextHolder = new ThreadLocal();
                if (!(frame.getContext().get(interceptorKey) instanceof CoroutineDispatcher)) {
                    Object savedState = CodecUtils.updateThreadContext(newContext, null);
                    CodecUtils.restoreThreadContext(newContext, savedState);
                    uCont.contextHolder.set(new Pair(newContext, savedState));
                }

                Object oldState = CodecUtils.updateThreadContext(newContext, null);

                try {
                    result = KitHelper.runSuspending(uCont, uCont, block);
                } finally {
                    CodecUtils.restoreThreadContext(newContext, oldState);
                }
            }
        }
        return result;
    }
}

package unnamed;

import kotlinx.coroutines.internal.Symbol;

import android.content.Context;

import java.util.zip.Adler32;

/**
 * Members moved out of AppUtils4 that are libraries' own code on their minified or internal
 * classes: the pay SDK's device-id record (its package name from the SDK's minified id store, a
 * generated id and a checksum; its only caller is the pay SDK's lookup in MultiTaskCallable, which
 * nothing creates) and kotlinx.coroutines' job-state symbols, empty-state boxes and exception
 * hand-off (their only callers are the left-out coroutine copies AbstractCoroutineState,
 * ChannelCoroutine, StandaloneCoroutine and KitHelperLibraryCode). The app's coroutines run
 * on the served kotlinx-coroutines. Left out of the build.
 */
final class AppUtils4LibraryCode {
    public static final Object LOCK = new Object();
    public static AppInfo cachedInfo;

    /**
     * Returns null for a null context or an empty package name. LOCK is held while the name is
     * read and the record is built. id and uid always get the same generated value.
     */
    public static AppInfo buildAppInfo(Context context) {
        if (context == null) return null;
        synchronized (LOCK) {
            String packageName = com.alipay.sdk.m.s0.d.a(context).g();
            if (!StringUtils.isEmpty(packageName)) {
                // Only one trailing newline is removed; "\r\n" would leave the carriage return.
                if (packageName.endsWith("\n")) {
                    packageName = packageName.substring(0, packageName.length() - 1);
                }

                AppInfo appInfo = new AppInfo();
                appInfo.id = "";
                appInfo.extra = "";
                appInfo.uid = "";
                appInfo.packageName = "";
                appInfo.timestamp = 0;

                long timeStamp = System.currentTimeMillis();
                appInfo.id = appInfo.uid = FfmpegCommandRunner.createId();
                appInfo.timestamp = timeStamp;
                appInfo.extra = "";
                appInfo.packageName = packageName;

                updateChecksum(appInfo);

                return appInfo;
            }
        }
        return null;
    }

    public static void updateChecksum(AppInfo info) {
        String dataStr = ((String) info.packageName) + ((String) info.uid) + info.timestamp + (String) info.extra + (String) info.id;
        if (!StringUtils.isEmpty(dataStr)) {
            // The checksum is computed but its value is not kept.
            Adler32 a32 = new Adler32();
            a32.reset();
            byte[] bts = dataStr.getBytes();
            a32.update(bts);
            a32.getValue();
        }
    }

    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    public static final EmptyState FALSE_BOX = new EmptyState(false);
    public static final EmptyState TRUE_BOX = new EmptyState(true);


    /**
     * A handler found under AudioTools.INSTANCE gets the exception exclusively. If the lookup or
     * the handler throws something else, that failure is wrapped with the original attached as
     * suppressed. Either path ends in CoroutineExceptionHelper.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            SafeExceptionHandler handler = (SafeExceptionHandler) context.get(AudioTools.INSTANCE);
            if (handler != null) {
                handler.dispatchToPreHandler(exception);
                return;
            }
        } catch (Throwable e) {
            if (exception != e) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", e);
                AppAdManagerHolder.addSuppressed(wrapped, exception);
                exception = wrapped;
            }

            CoroutineExceptionHelper.handleException(context, exception);
            return;
        }

        CoroutineExceptionHelper.handleException(context, exception);
    }
}

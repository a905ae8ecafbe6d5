package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Members moved out of RecordUtils that are bundled SDKs' own code and that nothing calls: the
 * Alipay cashier's trade record builder (its sequence store), an SDK's package-version lookup,
 * the coroutine scheduler's parallelism check and its network lock. Left out of the build.
 */
final class RecordUtilsLibraryCode {
    public static final NeverCancelledSignal networkLock = new NeverCancelledSignal(8);


    /**
     * Builds a MultiRoleCallback with reason "NP", the current time, the cache tag and the stored
     * sequence. If that throws, it retries with "EX", time 0, an empty tag and sequence 0, and
     * returns null only if that also fails.
     */
    public static MultiRoleCallback createPayRecord() {
        try {
            long currentTime = System.currentTimeMillis();
            String cacheTag = AppCacheDirProvider.getInstance().getCacheTag();
            Utf8BytesTask part3Task = new Utf8BytesTask(cacheTag);
            Context ctx = AppCacheDirProvider.getInstance().context;
            long apSeq;
            // The read holds the SequenceStore class lock, so it is serialized with any other code
            // locking that class.
            synchronized (SequenceStore.class) {
                apSeq = ConverterHolder.getSequence(ctx, "alipay_cashier_ap_seq_v");
            }
            String reason = "NP";
            // The long is narrowed to int and then to short, keeping only the low 16 bits; for
            // example 70000 becomes 4464 and 40000 becomes -25536.
            int seqInt = (int) apSeq;
            short seqShort = (short) seqInt;
            QiniuUploadCallback emptyTask = new QiniuUploadCallback();
            MultiRoleCallback multiRoleCallback = MultiRoleCallback.encode(reason, currentTime, part3Task, seqShort, emptyTask);
            return multiRoleCallback;
        } catch (Exception e) {
            try {
                String reason2 = "EX";
                short seqShort2 = (short) 0;
                MultiRoleCallback fallback = MultiRoleCallback.encode(reason2, 0L, new Utf8BytesTask(""), seqShort2, new QiniuUploadCallback());
                return fallback;
            } catch (Exception e2) {
                return null;
            }
        }
    }


    /**
     * Returns the installed versionName of packageName. It returns "" when no context is set or
     * the lookup fails, and each failure is logged under tag "g".
     */
    public static String getVersionName(String packageName) {
        Context ctx = ConverterHolder.context;
        if (ctx == null) {
            return "";
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            int flags = 0;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            String versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            String msg = e.getMessage();
            NetworkUtils.logErrorPrefixed("g", "getVersion NameNotFoundException : " + msg);
            return "";
        } catch (Exception e2) {
            String msg2 = e2.getMessage();
            NetworkUtils.logErrorPrefixed("g", "getVersion: " + msg2);
            return "";
        } catch (Throwable t) {
            NetworkUtils.logErrorPrefixed("g", "throwable");
            return "";
        }
    }


    /**
     * Refreshes the buffer's count first, then returns the listener only when that count is
     * positive; otherwise it returns the shared EMPTY.
     */
    public static PlayProgressListener checkPositiveParallelism(PlayProgressListener listener) {
        CountSource f = listener.buffer;
        f.update();
        int i = f.count;
        return i > 0 ? listener : PlayProgressListener.EMPTY;
    }
}

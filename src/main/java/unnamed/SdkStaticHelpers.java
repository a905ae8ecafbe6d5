package unnamed;

import kotlinx.coroutines.internal.Symbol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ixtavio.cmn.an.network.http.client.HttpClient2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Static members moved out of AppUtils3 that are bundled SDKs' own code: the coroutine mutex's
 * state constants (kotlinx.coroutines.sync), the OPPO log SDK's log upload (reached only from
 * that SDK's upload handler in MessageHandler), a security SDK's umid store, and the OPPO/heytap
 * device-id SDK's probe of its id services (init, isOaidSupported). They work on those SDKs'
 * minified classes; nothing in the app calls them. Left out of the build.
 */
final class SdkStaticHelpers {
    public static final Symbol STATE_UNLOCK_FAIL = new Symbol("UNLOCK_FAIL");

    public static final Symbol STATE_LOCKED = new Symbol("LOCKED");

    public static final Symbol STATE_UNLOCKED = new Symbol("UNLOCKED");

    public static final LockState lockedState = new LockState(STATE_LOCKED);
    public static final LockState unlockedState = new LockState(STATE_UNLOCKED);

    /**
     * New holders always start in the shared unlocked state.
     */
    public static StateHolder createState() {
        StateHolder stateHolder = new StateHolder();
        stateHolder._state = unlockedState;
        return stateHolder;
    }

    /**
     * Zips the hourly log files of one source from the tag directory and uploads them. Each
     * failure goes through reportFailure with its own code: -101 no match, -102 unusable output
     * directory, -103 archive not creatable, -104 write failure, -105 empty archive, -110 non-200
     * reply, -111 exception.
     */
    public static void uploadLogs(long startTime, long endTime, ProgressInfo progressInfo, String zipDir, String logName, MultiTaskCallback callback) {
        ConfigData configData = (ConfigData)callback.extra;
        RecordItem record = (RecordItem)callback.holder;
        String logDirPath = progressInfo.tag;
        String source = progressInfo.source;
        ArrayList<File> matchedFiles = new ArrayList<>();
        // A new SimpleDateFormat on each call, because the class is not thread-safe.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH");

        // start time rounded down to the hour
        long startHour;
        try {
            // Formatting to the hour and parsing back truncates the time: 10:37:12 becomes
            // 10:00:00, so a file stamped hour 10 still matches.
            startHour = format.parse(format.format(new Date(startTime))).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            startHour = startTime;
        }

        File logDir = AppUtils4.ensureDir(logDirPath);
        if(logDir != null) {
            File[] files = logDir.listFiles(new DogFileFilter(source));
            if(files != null && files.length > 0) {
                for(File file : files) {
                    try {
                        // the last four name parts before the extension hold the file's hour
                        String[] parts = file.getName().split("\\.")[0].split("_");
                        // Only the text before the first dot counts, so a name like
                        // prefix_YYYY_MM_DD_HH.log gives its last four parts, rejoined as
                        // yyyy-MM-dd-HH.
                        long fileTime = format.parse(parts[parts.length - 4] + "-" + parts[parts.length - 3] + "-" + parts[parts.length - 2] + "-" + parts[parts.length - 1]).getTime();
                        // A non-positive start or end disables the time filter and takes every
                        // file of the source.
                        if(startTime <= 0L || endTime <= 0L || fileTime >= startHour && fileTime <= endTime) {
                            matchedFiles.add(file);
                        }
                    } catch (Exception e) {
                        // names without a parsable time are skipped
                    }
                }

                // Files are sorted before zipping, so the 3 MB cap drops the files at the end of
                // this order.
                Collections.sort(matchedFiles, new SortComparator(9));
            }
        }

        if(matchedFiles.size() == 0) {
            configData.reportFailure(record, -101, "no match file");
            return;
        }

        // A random UUID gives each archive its own name, so one upload never writes into another's
        // file.
        String zipName = MiscUtils3.newBuilder3("opluslog_", logName, "_").append(UUID.randomUUID()).append(".zip").toString();
        File outputDir = AppUtils4.ensureDir(zipDir);
        String packageName = "";
        if(outputDir != null && outputDir.isDirectory() && matchedFiles.size() != 0) {
            String zipPath = CommonUtils3.appendStringsToBuilder(MiscUtils3.newBuilder(zipDir), File.separator, zipName);
            File zipFile = new File(zipPath);
            if(!zipFile.exists()) {
                try {
                    zipFile.createNewFile();
                } catch (IOException e) {
                    // Null marks an archive that could not be created and is reported as -103.
                    zipFile = null;
                }
            }

            if(zipFile == null) {
                configData.reportFailure(record, -103, "");
            } else {
                byte[] buffer = new byte[1024];
                int status;

                // The zip stream is closed before the size check below, so the archive is complete
                // when measured and uploaded.
                try (FileOutputStream fileStream = new FileOutputStream(zipFile);
                     ZipOutputStream zipStream = new ZipOutputStream(fileStream)) {
                    // Status sent with the upload: 100 all files added, 101 cut at the size limit,
                    // 102 at least one file failed.
                    status = 100;
                    long totalSize = 0L;
                    for(File file : matchedFiles) {
                        totalSize += file.length();
                        // the archive holds at most 3 MB of logs
                        if(totalSize >= 3145728L) {
                            status = 101;
                            break;
                        }

                        // A failing file only sets status 102; the remaining files are still
                        // added.
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            zipStream.putNextEntry(new ZipEntry(file.getName()));
                            while(true) {
                                int read = inputStream.read(buffer);
                                if(read <= 0) {
                                    break;
                                }
                                zipStream.write(buffer, 0, read);
                            }
                            zipStream.closeEntry();
                        } catch (Exception e) {
                            status = 102;
                        }
                    }
                } catch (Exception e) {
                    // A failure opening or closing the archive abandons the upload.
                    configData.reportFailure(record, -104, e.toString());
                    return;
                }

                if(zipFile.length() > 0L) {
                    ProgressInfo options = configData.options;
                    UploadLogger logger = configData.logger;
                    HttpClient2 httpClient = configData.httpClient;
                    String error;
                    // A missing client goes to the logger and listener, not through reportFailure.
                    if(httpClient == null) {
                        error = "upload fail : HttpDelegate is null";
                    } else {
                        error = "";
                    }

                    if(!TextUtils.isEmpty(error)) {
                        logger.logWarn("upload_log_info", error);
                        UploadListener listener = configData.uploadListener;
                        if(listener != null) {
                            listener.onFailure(error);
                        }
                        return;
                    }

                    String message;
                    try {
                        // The package sent is options.label, else the app package name, else
                        // empty.
                        if(TextUtils.isEmpty(options.label)) {
                            Context appContext = NetworkUtils.appContext;
                            if(appContext != null) {
                                packageName = appContext.getPackageName();
                            }
                        } else {
                            packageName = options.label;
                        }

                        String url = UrlBuilder.build(record.name, record.extra, zipFile.getName(), status, "", record.path, options.channel, options.meta, packageName);
                        logger.logVerbose("doUpload Code: ".concat(String.valueOf(url)));
                        UploadResponse response = httpClient.upload(url, zipFile);
                        // Only HTTP 200 counts as success; it resets retryCount and deletes the
                        // files under configData.path.
                        if(response != null && response.code == 200) {
                            configData.retryCount = 0;
                            File uploadedDir = AppUtils4.ensureDir(configData.path);
                            if(uploadedDir != null) {
                                AppUtils3.deleteRecursively(uploadedDir);
                            }

                            UploadListener listener = configData.uploadListener;
                            if(listener != null) {
                                listener.onSuccess();
                            }
                            return;
                        }

                        configData.reportFailure(record, -110,
                                response == null ? "upload error:response is null"
                                : "upload error:response code is " + response.code + ", msg is null");
                        // Returns here so the warning below is logged only for exceptions.
                        return;
                    } catch (IOException e) {
                        configData.reportFailure(record, -111, e.toString());
                        message = "upload network io exception:" + e.toString();
                    } catch (Exception e) {
                        configData.reportFailure(record, -111, e.toString());
                        message = "upload network exception:" + e.toString();
                    }
                    logger.logWarn("upload_log_info", message);
                } else {
                    configData.reportFailure(record, -105, "zip file is empty");
                }
            }
        } else {
            configData.reportFailure(record, -102, "");
        }
    }

    /**
     * Writes only if neither key is stored yet, so an existing value is never overwritten.
     * Encryption or save errors are ignored. Synchronized so two callers cannot both pass the
     * checks.
     */
    public static synchronized void storeUmid(Context context, String umid) {
        if(!AppAdManagerHolder.hasKey("xxxwww_v2")) {
            if(!AppAdManagerHolder.hasKey("umidtk")) {
                if(context != null) {
                    try {
                        String encrypted = ArrayBase.encrypt(ArrayBase.defaultKey(), umid);
                        HashMap<String, String> values = new HashMap<>();
                        values.put("umidtk", encrypted);
                        CoreUtilsKt.saveStringMap(context, "xxxwww_v2", values);
                    } catch (Throwable e) {
                    }
                }

            }
        }
    }

    /**
     * Reads the flags set by init. Before init finishes it logs "1001" and returns false.
     */
    public static boolean isOaidSupported() {
        if(!KitHelper.configured) {
            Log.e("IDHelper", "1001");
            return false;
        } else {
            boolean supported;
            if(KitHelper.background) {
                supported = KitHelper.ready;
            } else {
                // The missing-ready case is only logged; the answer still comes from the flags.
                if(!AppPrefsHelper.isSdkReady) {
                    Log.e("IDHelper", "1001");
                }

                supported = AppPrefsHelper.isForeground || AppPrefsHelper.isBackground;
            }

            return supported;
        }
    }

    /**
     * Probes the primary id package, then the secondary, then the fallback, and sets the flags
     * read by isOaidSupported. configured is set last, after all of them.
     */
    public static void init(Context context) {
        // The application context is kept instead of the caller's, which may be an Activity.
        if(context != null && context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }

        KitHelper.context = context;
        // loads the ThreadPools class before it is used below
        ThreadPoolExecutor executor = ThreadPools.executor;
        PackageManager packageManager = context.getPackageManager();
        // deviceType is set only for watch or TV; otherwise it keeps its current value.
        if(packageManager.hasSystemFeature("android.hardware.type.watch")) {
            ThreadPools.deviceType = "watch";
        } else if(packageManager.hasSystemFeature("android.software.leanback")) {
            ThreadPools.deviceType = "tv";
        }

        IdServiceClient primaryClient = PrimaryIdRegistry.instance;
        Context primaryContext = primaryClient.context = KitHelper.context;
        boolean primarySupported = false;
        try {
            PackageInfo packageInfo = primaryContext.getPackageManager().getPackageInfo("com.oplus.stdid", PackageManager.GET_PROVIDERS);
            if(packageInfo != null && packageInfo.versionCode >= 1) {
                Context clientContext = primaryClient.context;
                // From API 31 on, no signature check is made. Below that, the package must carry
                // the same signature as the "android" platform package.
                if(Build.VERSION.SDK_INT >= 31 || ThreadPools.getSignature(clientContext, "android").equals(ThreadPools.getSignature(clientContext, "com.oplus.stdid"))) {
                    primarySupported = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            IdLogger.logError("1078", e);
        } catch (Exception e) {
            IdLogger.logError("1079", e);
        }

        KitHelper.ready = primarySupported;
        if(primarySupported) {
            KitHelper.background = true;
        } else {
            KitHelper.background = false;
            AppPrefsHelper.appContext = KitHelper.context;
            IdServiceClient secondaryClient = SecondaryIdRegistry.instance;
            secondaryClient.context = AppPrefsHelper.appContext;
            String secondaryPackage = ThreadPools.decodeString("Y29tLmhleXRhcC5vcGVuaWQ=");
            boolean secondarySupported;
            try {
                PackageInfo packageInfo = secondaryClient.context.getPackageManager().getPackageInfo(secondaryPackage, PackageManager.GET_PROVIDERS);
                if(packageInfo != null && packageInfo.versionCode >= 1) {
                    Context clientContext = secondaryClient.context;
                    // The same signature check, skipped from API 29 on.
                    secondarySupported = Build.VERSION.SDK_INT >= 29 || ThreadPools.getSignature(clientContext, "android").equals(ThreadPools.getSignature(clientContext, secondaryPackage));
                } else {
                    secondarySupported = false;
                }

                if(secondarySupported) {
                    ProviderInfo[] providers = packageInfo.providers;
                    if(providers != null && providers.length != 0) {
                        for(ProviderInfo info : providers) {
                            // Records whether the package exposes the status provider authority.
                            if(info.authority.equals("com.oplus.omes.oaid_status_provider")) {
                                secondaryClient.hasStatusProvider = true;
                                break;
                            }
                        }
                    } else {
                        Log.e("IDHelper", "1089");
                    }

                    int sdk = Build.VERSION.SDK_INT;
                    // Extended support only on API 26 or 27 with package versionCode 7 or higher.
                    if((sdk == 27 || sdk == 26) && packageInfo.versionCode >= 7) {
                        secondaryClient.extendedSupport = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                IdLogger.logError("1068", e);
                secondarySupported = false;
            } catch (Exception e) {
                IdLogger.logError("1069", e);
                secondarySupported = false;
            }

            AppPrefsHelper.isForeground = secondarySupported;
            if(AppPrefsHelper.isForeground) {
                Singletons.sharedInstance.sourceName = "OP_APP";
            } else {
                IdServiceClient fallbackClient = FallbackIdRegistry.instance;
                fallbackClient.context = AppPrefsHelper.appContext;
                String fallbackPackage = ThreadPools.decodeString("Y29tLmNvbG9yb3MubWNz");
                boolean fallbackSupported = false;
                try {
                    PackageInfo packageInfo = fallbackClient.context.getPackageManager().getPackageInfo(fallbackPackage, 0);
                    if(packageInfo != null) {
                        int sdk = Build.VERSION.SDK_INT;
                        // The fallback is only considered up to API 28. Versions 11200 to 11608
                        // are supported; 11609 and above also get extended support.
                        if(sdk <= 28) {
                            long versionCode;
                            if(sdk == 28) {
                                // getLongVersionCode exists from API 28, so older levels read the
                                // int field.
                                versionCode = packageInfo.getLongVersionCode();
                            } else {
                                versionCode = packageInfo.versionCode;
                            }

                            if(versionCode >= 11200L) {
                                if(versionCode >= 11609L) {
                                    fallbackClient.extendedSupport = true;
                                }
                                fallbackSupported = true;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    IdLogger.logError("1072", e);
                } catch (Exception e) {
                    IdLogger.logError("1073", e);
                }

                AppPrefsHelper.isBackground = fallbackSupported;
                // sourceName is "MCS_APP" even when the fallback is not supported.
                Singletons.sharedInstance.sourceName = "MCS_APP";
            }

            // isSdkReady is set only on the non-primary path.
            AppPrefsHelper.isSdkReady = true;
        }

        KitHelper.configured = true;
    }
}

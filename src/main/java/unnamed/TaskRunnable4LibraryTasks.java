package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.danikula.videocache.HttpProxyCacheServer;
import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;
import com.oplus.instant.router.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Kinds 0, 3, 5, 6, 7, 14, 15, 16, 19, 20, 21, 25, 26, 27, 28 and the default branch of TaskRunnable4,
 * moved out of it: the bundled libraries' own tasks on their minified or private members. 0 is
 * EventBus's async poster, 3 the upload SDK's (Qiniu) hand-off of an HTTP answer to its handler, 5 the coroutine runtime's dispatch, 6 and 7 the video cache's proxy
 * server (AndroidVideoCache), 14 to 16 the web-page cache SDK's (VasSonic) resource download,
 * cookie and file tasks, 19 and 20 the upload SDK's log recorder, 21 the upload SDK's (Qiniu)
 * snapshot of its upload-host cache to disk, 25 the device-id SDK's OUID
 * refresh, 26 the Alipay security SDK's report upload, 27 the instant-game router's error answer,
 * 28 and default the task library's (HMF tasks) failure and success listeners, 23 and 24 the
 * Alipay SDK's cellular-network callback release and retry of its pending statistic records.
 * Nothing in the app creates these kinds; left out of the build.
 */
final class TaskRunnable4LibraryTasks {
    public final int taskType;

    public final Object arg;

    public final Object owner;

    /**
     * Builds a type 0 task with its own holder for case 0 to poll.
     */
    public TaskRunnable4LibraryTasks(EventBus eventBus) {
        this.taskType = 0;
        this.owner = eventBus;
        this.arg = new AudioTaskHolder(14, false);
    }

    private void retryRecordPending() {
        // Enters the loop when arg is empty, or when arg names a record that is still pending;
        // otherwise it does nothing.
        if (TextUtils.isEmpty((String) this.arg) || CipherHelper.isRecordPending((Context) this.owner, (String) this.arg)) {
            // Handles at most four stored records, stopping at the first one that is missing or not pending
            for (int attempt = 0; attempt < 4; attempt++) {
                Context context = (Context) this.owner;
                String record;
                // Reads the store under the RecordUtils2LibraryCode class lock, which is shared with
                // any other code locking that class.
                synchronized (RecordUtils2LibraryCode.class) {
                    AppRuntime.debug("RecordPref", "stat peek");
                    record = null;
                    // A null context or a read error leaves record null, which ends the loop on
                    // that pass.
                    if (context != null) {
                        MultiTypeHandler loadRecords = RecordUtils2LibraryCode.loadRecords(context);
                        if (!((LinkedHashMap) loadRecords.target).isEmpty()) {
                            try {
                                record = (String) ((Map.Entry) ((LinkedHashMap) loadRecords.target).entrySet().iterator().next()).getValue();
                            } catch (Throwable e) {
                                AppRuntime.error(e);
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(record) || !CipherHelper.isRecordPending((Context) this.owner, record)) {
                    return;
                }
            }
        }
    }

    /**
     * Counts the run in the owner's refCount and connects. It hands off to proceed only on an HTTP
     * 200, and every other outcome ends in fail with a code.
     */
    private void runSonicDownload() {
        ((SonicResourceLoader) this.owner).refCount.incrementAndGet();
        ResponseHolder responseHolder = (ResponseHolder) this.arg;
        // retryCount is reset to 2 on every run, before any callback starts.
        responseHolder.retryCount.set(2);
        SonicDownloadContext sonicDownloadContext = new SonicDownloadContext(responseHolder);
        // Null entries in interceptors are skipped. onStart fires once per non-null callback,
        // before the connect.
        for (SonicDownloadCallback sonicDownloadCallback : (ArrayList<SonicDownloadCallback>) responseHolder.interceptors) {
            if (sonicDownloadCallback != null) {
                sonicDownloadCallback.onStart();
            }
        }
        ConnectionHolder holder = sonicDownloadContext.holder;
        // -901 marks a failed connect, -1 a connection that is not HTTP
        int responseCode = -901;
        int connectResult;
        // The connect runs inside the holder's monitor, but the response code and headers are read
        // after the monitor is released.
        synchronized (holder) {
            URLConnection connection = (URLConnection) holder.connection;
            if (connection instanceof HttpURLConnection) {
                try {
                    connection.connect();
                    connectResult = 0;
                } catch (IOException e) {
                    connectResult = -901;
                }
            } else {
                connectResult = -1;
            }
        }
        // A failed connect returns before any response is read, so callbacks see onStart followed
        // only by the failure.
        if (connectResult != 0) {
            sonicDownloadContext.fail(connectResult);
            return;
        }
        URLConnection connection = (URLConnection) sonicDownloadContext.holder.connection;
        if (connection instanceof HttpURLConnection) {
            try {
                // If getResponseCode throws, responseCode keeps -901, so the failure is reported
                // with the same code as a failed connect.
                responseCode = ((HttpURLConnection) connection).getResponseCode();
            } catch (IOException e) {
                SonicLogger.log(6, "SonicSdk_SonicDownloadClient", "getResponseCode error:" + e.getMessage());
            }
        } else {
            responseCode = -1;
        }
        // Only exactly 200 goes on. Any other status, including other 2xx codes and redirects, is
        // passed to fail as the code.
        if (responseCode != 200) {
            sonicDownloadContext.fail(responseCode);
            return;
        }
        ResponseHolder response = sonicDownloadContext.response;
        URLConnection headerConnection = (URLConnection) sonicDownloadContext.holder.connection;
        // Headers stay null when the holder has no connection.
        response.headers = headerConnection == null ? null : headerConnection.getHeaderFields();
        sonicDownloadContext.proceed(sonicDownloadContext.response.cancelled);
    }

    /**
     * The callback runs while resultHolder.lock is held, so it must not wait on a thread that
     * needs that lock.
     */
    private void notifyFailure() {
        ResultHolder resultHolder = (ResultHolder) this.owner;
        synchronized (resultHolder.lock) {
            ((FailureCallback) resultHolder.callback).onFailure(((ResultTask) this.arg).getException());
        }
    }

    public final void run() {
        switch (this.taskType) {
            case 0:
                // An empty holder is reported through ErrorUtils.fail instead of being posted.
                PendingPost pendingPost = ((AudioTaskHolder) this.arg).pollNode();
                if (pendingPost != null) {
                    ((EventBus) this.owner).c(pendingPost);
                } else {
                    ErrorUtils.fail("No pending post available");
                }
                return;
            case 5:
                ((lj) this.arg).t((DispatchPayload) this.owner);
                return;
            case 6:
                HttpProxyCacheServer httpProxyCacheServer = (HttpProxyCacheServer) this.owner;
                Socket socket = (Socket) this.arg;
                PingSource pingSource = httpProxyCacheServer.f;
                Logger logger = HttpProxyCacheServer.g;
                try {
                    HttpRequest2 request = HttpRequest2.parse(socket.getInputStream());
                    logger.g("Request to cache proxy:" + request);
                    String url = ProxyCacheUtils.a(request.url);
                    pingSource.getClass();
                    // A "ping" url is answered here rather than passed to the per-url handler.
                    if ("ping".equals(url)) {
                        PingSource.respondPing(socket);
                    } else {
                        httpProxyCacheServer.a(url).c(request, socket);
                    }
                } catch (SocketException e) {
                    logger.g("Closing socket… Socket is closed by client.");
                } catch (VersionedException e) {
                    HttpProxyCacheServer.g.c("HttpProxyCacheServer error", new VersionedException("Error processing request", e));
                } catch (IOException e) {
                    HttpProxyCacheServer.g.c("HttpProxyCacheServer error", new VersionedException("Error processing request", e));
                } finally {
                    HttpProxyCacheServer.d(socket);
                    logger.g("Opened connections: " + httpProxyCacheServer.b());
                }
                return;
            case 7:
                ((CountDownLatch) this.arg).countDown();
                HttpProxyCacheServer httpProxyCacheServer2 = (HttpProxyCacheServer) this.owner;
                Logger logger2 = HttpProxyCacheServer.g;
                try {
                    // accept blocks, so an interrupt is noticed only after the next connection
                    // arrives. An IOException from accept ends the loop for good.
                    while (!Thread.currentThread().isInterrupted()) {
                        Socket accept = httpProxyCacheServer2.d.accept();
                        HttpProxyCacheServer.g.g("Accept new socket " + accept);
                        // Each socket is handled as a separate type 6 task, so this loop goes
                        // straight back to accepting.
                        httpProxyCacheServer2.b.submit(new TaskRunnable4(6, httpProxyCacheServer2, accept));
                    }
                } catch (IOException e) {
                    HttpProxyCacheServer.g.c("HttpProxyCacheServer error", new VersionedException("Error during waiting connection", e));
                }
                return;
            case 14:
                runSonicDownload();
                return;
            case 15:
                ((SonicRuntimeImpl) CacheConfig.getInstance().runtime).saveResponseHeaders(((SonicSession) this.owner).url, (List) this.arg);
                return;
            case 16:
                // Writes to the resolved path plus ".tmp", encoding the owner string with the
                // platform default charset (UTF-8 on Android).
                SonicFileUtils.writeBytes(SonicFileUtils.resolvePath((String) this.arg).concat(".tmp"), ((String) this.owner).getBytes());
                return;
            case 19:
                TaskBatchBuilder taskBatchBuilder = (TaskBatchBuilder) this.owner;
                String dir = StorageConfig.CACHE_DIR;
                try {
                    String description = ((AppPrefsHelper) this.arg).getDescription();
                    File targetFile = (File) taskBatchBuilder.target;
                    // The size check runs before the write, so the file can pass cacheSize by one
                    // line. With a limit of 1000 and a 990-byte file, a 50-byte line still goes
                    // in, giving 1040.
                    if (targetFile.length() < StorageConfig.MAX_CACHE_SIZE) {
                        TaskBatchBuilder.writeLine(targetFile, description + "\n", true);
                    }
                } catch (Throwable ignored) {
                }
                return;
            case 20:
                String dir2 = StorageConfig.CACHE_DIR;
                try {
                    TaskBatchBuilder taskBatchBuilder2 = (TaskBatchBuilder) this.owner;
                    TaskBatchBuilder.append(taskBatchBuilder2, (DownloadRequest2) this.arg, (File) taskBatchBuilder2.target);
                } catch (Throwable ignored) {
                }
                return;
            case 23:
                ((ChinaMobileNetworkCallback) this.owner).connectivityManager.unregisterNetworkCallback((ChinaMobileNetworkCallback) this.arg);
                return;
            case 24:
                retryRecordPending();
                return;
            case 25:
                ArrayList keys = new ArrayList();
                keys.add("OUID");
                ExtraMapStore extraMapStore = (ExtraMapStore) this.owner;
                extraMapStore.fill((Context) this.arg, keys, true);
                ((ConcurrentHashMap) extraMapStore.map).remove("OUID");
                return;
            case 26:
                try {
                    // The outcome always lands in the static reportResult: either the service
                    // result, or, on any throwable, a failed result whose resultCode carries the
                    // stack trace. Nothing is rethrown.
                    TaskDispatcher.reportResult = ((DataReportService) ((TaskDispatcher) this.owner).primary).reportData((DataReportRequest) this.arg);
                    Log.d("APSecuritySdk", "rpc success");
                    return;
                } catch (Throwable throwable) {
                    DataReportResult dataReportResult = new DataReportResult();
                    TaskDispatcher.reportResult = dataReportResult;
                    dataReportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter));
                    dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter2));
                    Log.d("APSecuritySdk", "rpc failed:" + stringWriter2.toString());
                    return;
                }
            case 27:
                Callback callback = (Callback) this.arg;
                Throwable error = (Throwable) this.owner;
                Callback.Response response = new Callback.Response();
                // The callback always gets code -8 with the error's message, which may be null.
                response.setCode(-8);
                response.setMsg(error.getMessage());
                callback.onResponse(response);
                return;
            case 28:
                notifyFailure();
                return;
            default:
                // Any taskType above 28 or below 0 lands here and reports the task's result as a
                // success under the same lock.
                ResultHolder resultHolder = (ResultHolder) this.owner;
                synchronized (resultHolder.lock) {
                    ((SuccessCallback) resultHolder.callback).onSuccess(((ResultTask) this.arg).getResult());
                }
                return;
        }
    }

    /** Kind 21: FileUploader's (the upload SDK's UploadManager) host-cache snapshot. */
    private void runUploadHostSnapshot() {
        String scope = (String) this.arg;
        AudioTaskHolder audioTaskHolder = ((FileUploader) this.owner).cache;
        String currentTime = String.valueOf(System.currentTimeMillis());
        String localIp = CipherHelper.getLocalIp();
        String akScope = AudioUtil.parseScope(scope);
        // Nothing is written unless the time, the local IP and the parsed scope are all
        // non-null.
        if (currentTime != null && localIp != null && akScope != null) {
            // The snapshot file is named after its JSON metadata
            String snapshotName = MiscUtils3.concat(TextJoiner.join("{\"currentTime\":\"", currentTime, "\", \"localIp\":\"", localIp, "\", \"akScope\":\""), akScope, "\"}").toString();
            String cacheDirPath;
            File cacheDir;
            try {
                cacheDirPath = StorageConfig.DNS_CACHE_DIR;
                cacheDir = new File(cacheDirPath);
                // A missing directory is created. An existing non-directory, or a failed
                // mkdirs, aborts the whole task before anything is serialized.
                if (!cacheDir.exists()) {
                    if (!cacheDir.mkdirs()) {
                        throw new IOException("mkdir failed");
                    }
                } else if (!cacheDir.isDirectory()) {
                    throw new IOException("does not mkdir");
                }
                CacheManager.getInstance().removeScope(scope);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            audioTaskHolder.getClass();
            ConcurrentHashMap cacheMap = CacheManager.getInstance().entries;
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            FileOutputStream fileStream = null;
            byte[] bytes = null;
            try {
                // A serialization failure leaves bytes null, so no file is deleted or
                // written and the previous snapshot stays.
                ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
                objectStream.writeObject(cacheMap);
                objectStream.flush();
                bytes = byteStream.toByteArray();
                objectStream.close();
                byteStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bytes != null) {
                // Every file in the directory is deleted, not only earlier snapshots. A
                // null listing skips both the delete and the write.
                File[] files = cacheDir.listFiles();
                if (files != null) {
                    // Only the newest snapshot is kept
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].getName();
                        if (name != null) {
                            new File(cacheDirPath, name).delete();
                        }
                    }
                    File snapshotFile = new File(cacheDirPath, snapshotName);
                    try {
                        // The old files are already gone when this write runs, so a failed
                        // write leaves no complete snapshot behind.
                        fileStream = new FileOutputStream(snapshotFile);
                        fileStream.write(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /** Kind 3: the upload SDK's HTTP client hands its answer to the completion handler on the main thread. */
    private void runUploadAnswer() {
        JsonHandler jsonHandler = (JsonHandler) this.arg;
        ResponseInfo responseInfo = (ResponseInfo) this.owner;
        jsonHandler.handle(responseInfo, responseInfo.responseJson);
    }
}

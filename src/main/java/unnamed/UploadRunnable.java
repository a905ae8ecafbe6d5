package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.oplus.instant.router.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs one of several unrelated jobs chosen by taskType. The three Object fields change meaning
 * per job: callback holds an AudioToken for 0 and 2, a ResolveStatus for 1, an Intent for 7 and a
 * lock object for the default branch. Each branch casts them, so a mismatched type fails with
 * ClassCastException.
 */
public final class UploadRunnable implements Runnable {
    public final int taskType;
    public final Object taskData;
    public final Object callback;
    public final Object owner;

    public UploadRunnable(int taskType, Object owner, Object taskData, Object callback) {
        this.taskType = taskType;
        this.taskData = taskData;
        this.callback = callback;
        this.owner = owner;
    }

    /**
     * Each case returns on its own. Every taskType not listed as 0 to 7 falls into the
     * scheme-launch branch.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0: {
                FileUploader uploader = new FileUploader();
                AudioBean bean = (AudioBean) this.taskData;
                File file = new File(bean.getFilePath());
                // Cases 0 and 2 run the same upload flow. Only the progress and cancel task ids
                // and the DiskStore mode (0 here, 5 there) differ.
                UploadOptions options = new UploadOptions(new UploadProgressTask(this, 9), new UploadCancelTask(this, 8));
                AudioToken token = (AudioToken) this.callback;
                uploader.upload(file, token.getQn_key(), token.getAudiouploadtoken(), new DiskStore(0, this, token, bean), options);
                return;
            }
            case 1:
                List<EventCallback> cbList = (List) this.taskData;
                if (cbList != null) {
                    HashMap<String, Object> extras = new HashMap<>();
                    Context context = AppContextHolder.holder.context;
                    // 0 none/unknown, 1 2G, 2 3G, 3 other mobile, 4 NR (5G), 5 Wi-Fi, 6 Ethernet
                    int networkType = 5;
                    if (context != null) {
                        try {
                            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                            if (connectivityManager == null) {
                                networkType = 0;
                            } else {
                                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                                if (info == null || !info.isAvailable()) {
                                    networkType = 0;
                                } else {
                                    int netType = info.getType();
                                    if (netType == 0) {
                                        int subtype = info.getSubtype();
                                        // Subtype 20 is NR and subtype 0 is unknown. They are
                                        // checked before the grouped lists.
                                        if (subtype == 20) {
                                            networkType = 4;
                                        } else if (subtype == 0) {
                                            networkType = 0;
                                        } else {
                                            // Any subtype in neither list counts as "other
                                            // mobile". For example, LTE (13) gives 3.
                                            switch (subtype) {
                                                case 1:
                                                case 2:
                                                case 4:
                                                case 7:
                                                case 11:
                                                case 16:
                                                    networkType = 1;
                                                    break;
                                                default:
                                                    switch (subtype) {
                                                        case 3:
                                                        case 5:
                                                        case 6:
                                                        case 8:
                                                        case 9:
                                                        case 10:
                                                        case 12:
                                                        case 14:
                                                        case 15:
                                                        case 17:
                                                            networkType = 2;
                                                            break;
                                                        default:
                                                            networkType = 3;
                                                            break;
                                                    }
                                            }
                                        }
                                    } else if (netType != 1) {
                                        if (netType == 9) {
                                            networkType = 6;
                                        } else {
                                            networkType = 0;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            networkType = 0;
                        }
                    } else {
                        networkType = 0;
                    }
                    extras.put("network_type", Integer.valueOf(networkType));
                    // Every listener gets the same extras map, computed once. A null list skips
                    // the network lookup entirely.
                    for (EventCallback cb : cbList) {
                        cb.onEvent((ResolveStatus) this.callback, (DnsResult) this.owner, extras);
                    }
                    return;
                }
                return;
            case 2: {
                FileUploader uploader = new FileUploader();
                AudioBean bean = (AudioBean) this.taskData;
                File file = new File(bean.getFilePath());
                UploadOptions options = new UploadOptions(new RecordProgressTask(this, 21), new RecordCancelTask(this, 24));
                AudioToken token = (AudioToken) this.callback;
                uploader.upload(file, token.getQn_key(), token.getAudiouploadtoken(), new DiskStore(5, this, token, bean), options);
                return;
            }
            case 3:
                PayTask.a((PayTask) this.owner, (PayTaskRequest) this.taskData, (String) this.callback);
                return;
            case 4:
                ((ExpiringCache2) this.owner).prepare((Context) this.taskData, (ArrayList) this.callback, true);
                return;
            case 5:
                String dirPath = ((DownloadTask) this.owner).directory;
                File dir = new File(dirPath);
                // Clears and recreates the directory so the archive is always written into an
                // empty folder.
                if (dir.exists()) {
                    BaseItemActionListener.deleteFile(dirPath);
                }
                dir.mkdir();
                DownloadRequest2 request = (DownloadRequest2) this.taskData;
                String urlStr = request.url;
                String savePath = CommonUtils3.appendStringsToBuilder(new StringBuilder(), ((DownloadTask) this.owner).directory, "/downloading.zip");
                TaskDispatcher dispatcher = (TaskDispatcher) this.callback;
                try {
                    URL url = new URL(urlStr);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // Only 200 is accepted. Any other code is thrown and handled by the outer
                    // catch like any other failure.
                    if (conn.getResponseCode() != 200) {
                        throw new IOException("Server returned HTTP " + conn.getResponseCode());
                    }
                    conn.getContentLength();
                    File file = new File(savePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    InputStream input = conn.getInputStream();
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int count = input.read(buffer);
                                if (count == -1) {
                                    break;
                                }
                                out.write(buffer, 0, count);
                            }
                            // Runs once the whole body has been copied and before the output
                            // stream is closed.
                            dispatcher.unzipAndVerify();
                        } catch (Throwable th2) {
                            try {
                                out.close();
                            } catch (Throwable th3) {
                                th2.addSuppressed(th3);
                            }
                            throw th2;
                        }
                        out.close();
                    } catch (Throwable th4) {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (Throwable th5) {
                                th4.addSuppressed(th5);
                            }
                        }
                        throw th4;
                    }
                    input.close();
                    return;
                } catch (Throwable th6) {
                    AppRuntime.logError(th6);
                    ((DownloadTask) dispatcher.primary).downloading = false;
                    return;
                }
            case 6:
                Activity activity = (Activity) this.taskData;
                SslDenyClickListener sslDenyClickListener = new SslDenyClickListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                CharSequence positiveText = null;
                // The button is labelled "确定" (OK) and is shown only when that text is non-empty.
                // Tapping it runs SslDenyClickListener.
                if (TextUtils.isEmpty(null)) {
                    positiveText = "确定";
                }
                if (!TextUtils.isEmpty(positiveText)) {
                    builder.setNegativeButton("确定", sslDenyClickListener);
                }
                builder.setTitle("安全警告");
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                Dialog dialog = builder.create();
                // Touching outside does not dismiss the dialog. Keys go to DialogKeyListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogKeyListener());
                try {
                    dialog.show();
                    return;
                } catch (Throwable t) {
                    AppRuntime.logMessage("mspl", "showDialog ");
                    StringWriter string = new StringWriter();
                    PrintWriter pvWriter = new PrintWriter(string);
                    t.printStackTrace(pvWriter);
                    string.toString();
                    return;
                }
            case 7:
                Intent intent = (Intent) this.callback;
                Context context2 = (Context) this.taskData;
                try {
                    if (!(context2 instanceof Activity)) {
                        // Adds FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context
                        // is not an Activity.
                        intent.addFlags(268435456);
                    }
                    context2.startActivity(intent);
                    CallbackDispatcher3.mainHandler.post(new MultiTaskRunnable2(this, 2));
                    return;
                } catch (Exception e2) {
                    CallbackDispatcher3.reportFailure((Callback) this.owner, e2);
                    return;
                }
            default:
                try {
                    SchemeLaunchHolder holder = (SchemeLaunchHolder) this.owner;
                    Activity launchActivity = holder.activity;
                    // Prefers the holder's Activity. Without one, it records ErrActNull2 and falls
                    // back to the launch context, and does nothing if that is also null.
                    if (launchActivity != null) {
                        launchActivity.startActivity((Intent) this.taskData);
                    } else {
                        ArrayBase.recordEvent(holder.launchInfo, "biz", "ErrActNull2", "");
                        Context context3 = ((SchemeLaunchHolder) this.owner).launchInfo.context;
                        if (context3 != null) {
                            context3.startActivity((Intent) this.taskData);
                        }
                    }
                    return;
                } catch (Throwable t2) {
                    ArrayBase.recordError(((SchemeLaunchHolder) this.owner).launchInfo, "biz", "ErrActEx2", t2);
                    SchemeLaunchHolder failedHolder = (SchemeLaunchHolder) this.owner;
                    Activity failedActivity = failedHolder.activity;
                    BaseItemActionListener.handleStartError(failedHolder.launchInfo, failedActivity, "startActivityEx");
                    // notify() needs this monitor held, or it throws IllegalMonitorStateException.
                    // The status is set inside the same lock, so a woken waiter sees
                    // "scheme_failed".
                    synchronized (this.callback) {
                        try {
                            ((SchemeLaunchHolder) this.owner).status = "scheme_failed";
                            this.callback.notify();
                        } catch (Throwable t3) {
                            ArrayBase.recordError(((SchemeLaunchHolder) this.owner).launchInfo, "biz", "BSAResultEx", t3);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Same fields, with parameters in a different order. reserved is ignored.
     */
    public UploadRunnable(Object taskData, Object callback, Object owner, int taskType, boolean reserved) {
        this.taskType = taskType;
        this.taskData = taskData;
        this.callback = callback;
        this.owner = owner;
    }
}

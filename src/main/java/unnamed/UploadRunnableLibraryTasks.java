package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.alipay.sdk.app.PayTask;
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

/**
 * Kinds 3 to 7 and the default branch of UploadRunnable, moved out of it: the Alipay SDK's own
 * tasks (pay request, SSL warning dialog, local pay-page download, scheme launch), the device-id
 * SDK's OUID store preparation and the instant-game router's intent launch, on those SDKs'
 * minified classes. Nothing in the app creates these kinds; left out of the build.
 */
final class UploadRunnableLibraryTasks implements Runnable {
    public int taskType;
    public Object taskData;
    public Object callback;
    public Object owner;

    @Override
    public final void run() {
        switch (this.taskType) {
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
}

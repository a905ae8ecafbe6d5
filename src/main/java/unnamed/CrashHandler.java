/*
 * An uncaught-exception handler that writes a crash report and then ends the process. For a
 * non-null throwable, it joins the deviceInfo entries as key=value lines followed by the stack
 * trace. When external storage is mounted, it saves that text to a timestamped file under
 * FmCrashLog in the app's external files directory, then starts a WorkerThread. A null throwable
 * goes to defaultHandler when one is set. Every path that does not return or throw sleeps one
 * second, calls BaseApp.exit and kills its own process.
 */
package unnamed;

import android.os.Environment;

import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public MyApplication application;
    /**
     * Read on every non-null crash. Each key and value is cast to String, so both must be Strings.
     */
    public HashMap deviceInfo;
    public SimpleDateFormat dateFormat;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // A null throwable with no defaultHandler falls through to the shutdown steps below.
        if (throwable == null) {
            Thread.UncaughtExceptionHandler handler = defaultHandler;
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
                return;
            }
        } else {
            StringBuffer sb = new StringBuffer();
            for (Map.Entry entry : (Set<Map.Entry>) deviceInfo.entrySet()) {
                sb.append((String) entry.getKey() + "=" + ((String) entry.getValue()) + "\n");
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = null;
            // The label lets an Exception thrown while printing the stack trace skip the file
            // write and go straight to starting the WorkerThread.
            writeLog:
            {
                try {
                    printWriter = new PrintWriter(stringWriter);
                    throwable.printStackTrace(printWriter);
                } catch (Exception e) {
                    if (printWriter != null) {
                        printWriter.close();
                    }
                    break writeLog;
                } catch (Throwable th) {
                    if (printWriter != null) {
                        printWriter.close();
                    }
                    throw th;
                }
                printWriter.close();
                sb.append(stringWriter.toString());
                long currentTimeMillis = System.currentTimeMillis();
                String fileName = "crash-" + this.dateFormat.format(new Date()) + "-" + currentTimeMillis + ".txt";
                // "mounted" is the value of Environment.MEDIA_MOUNTED. In any other storage state,
                // no file is written.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    try {
                        String logDir = application.getExternalFilesDir(null).getAbsolutePath() + File.separator + "FmCrashLog/";
                        File file = new File(logDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        LogUtil.e("错误信息记录：" + logDir);
                        // try-with-resources closes the stream even when write fails. The
                        // IOException is caught below, printed, and the crash flow goes on.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(logDir + fileName)) {
                            fileOutputStream.write(sb.toString().getBytes());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            WorkerThread mWorkerThread = new WorkerThread(this, 0);
            mWorkerThread.start();
        }
        try {
            // Waits one second before shutting down. An interrupt only cuts the wait short.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        BaseApp.exit();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}

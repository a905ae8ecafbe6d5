// Replacement for the audio-editor SDK's file downloader (not served): fetches a URL into a folder
// over HTTP(S) on a worker thread, with progress; destroyDownLoadTask interrupts the running ones.
package com.huawei.hms.audioeditor.common.network.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadUtil {
    private static final List<Thread> TASKS = new CopyOnWriteArrayList<>();

    public static void destroyDownLoadTask() {
        for (Thread task : TASKS) {
            task.interrupt();
        }
        TASKS.clear();
    }

    public static void download(Context context, String url, String dir, String name, DownLoadEventListener listener) {
        File target = new File(dir, name);
        if (target.isFile() && target.length() > 0) {
            listener.onDownloadExists(target);
            return;
        }
        Thread task = new Thread(() -> {
            File part = new File(dir, name + ".part");
            try {
                part.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            part.delete();
                            listener.onInterrupted(0);
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            listener.onProgressUpdate((int) (done * 100 / total));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (!part.renameTo(target)) {
                    throw new IOException("can't save " + target);
                }
                listener.onCompleted(new DownloadInfo(target));
            } catch (IOException | RuntimeException e) {
                part.delete();
                listener.onError(e);
            } finally {
                TASKS.remove(Thread.currentThread());
            }
        }, "HAEDownload");
        TASKS.add(task);
        task.start();
    }
}

package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a DownloadRequest's url to saveDir + fileName on the thread that runs it. Callers poll
 * downloadedBytes / totalBytes for progress and set cancelled to stop it.
 */
public class DownloadRunnable implements Runnable {
    public final DownloadRequest request;
    public volatile boolean cancelled;
    public volatile long downloadedBytes;
    public volatile long totalBytes;
    /** Set when the download ended without the file (no such file on the server, no network). */
    public volatile boolean failed;

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
        this.renamed = null;
    }

    /** Kind 1: the step that runs after a local audio's rename is saved (AudioRenameCallback). */
    public final Runnable renamed;

    public DownloadRunnable(int kind, Object renamed, boolean fromSheet) {
        this.request = null;
        this.renamed = (Runnable) renamed;
    }

    @Override
    public void run() {
        if (renamed != null) {
            renamed.run();
            return;
        }
        HttpURLConnection connection = null;
        try {
            File dir = new File(request.saveDir);
            dir.mkdirs();
            File target = new File(dir, request.fileName);
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                long done = 0;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    downloadedBytes = done;
                    totalBytes = length > 0 ? length : done + 1;
                }
                if (!cancelled) {
                    out.flush();
                    totalBytes = done;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

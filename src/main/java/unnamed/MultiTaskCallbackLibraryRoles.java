package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Roles moved out of MultiTaskCallback that are the upload SDK's (Qiniu) own code, on its copies
 * in unnamed (left out as well): the form upload's completion (handle: full progress, or a
 * failed host evicted from the zone's host cache before the inner handler runs) and the block
 * upload's completion (handleResponse: closes the file and finishes the upload once). The app
 * uploads through the served SDK's UploadManager; left out of the build.
 */
final class MultiTaskCallbackLibraryRoles implements JsonHandler, ResponseHandler {
    public Object first;
    public Object second;

    @Override
    public void handle(ResponseInfo info, JSONObject response) {
        AudioTaskHolder taskHolder = (AudioTaskHolder) this.second;
        RequestTask task = (RequestTask) taskHolder.value;
        // A first kind of result reports full progress. A second kind evicts the request's host
        // from whichever cached session list holds it.
        if (info.isSuccess()) {
            ((ValueListener) ((CacheConfig) task.config).listener).onValue(1.0d);
        } else if (info.shouldRetry()) {
            SessionResolver sessionResolver = (SessionResolver) ((AudioTaskHolder) ((RequestTask) taskHolder.value).resolverHolder).value;
            String url = (String) this.first;
            // Lookup and eviction hold the resolver lock, so the host cannot be added or evicted
            // in between.
            synchronized (sessionResolver) {
                if (url != null) {
                    // URI.create throws IllegalArgumentException if the URL is malformed.
                    String host = URI.create(url).getHost();
                    HostCache found = null;
                    Iterator iterator = sessionResolver.sessionMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        HostCache hostCache = (HostCache) ((Map.Entry) iterator.next()).getValue();
                        if (hostCache.hosts.contains(host)) {
                            found = hostCache;
                            break;
                        }
                    }
                    if (found != null) {
                        found.evict(host);
                    }
                }
            }
        }
        // The inner handler is always called with the task's own key, after whichever branch above
        // ran.
        RequestTask currentTask = (RequestTask) ((AudioTaskHolder) this.second).value;
        ((ResponseHandler) currentTask.handler).handleResponse(currentTask.key, info, response);
    }

    @Override
    public void handleResponse(String key, ResponseInfo info, JSONObject response) {
        // The file is closed on every call, before taking the lock.
        RandomAccessFile randomAccessFile = ((ConcurrentBlockUploader) this.second).raf;
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        synchronized (this) {
            ConcurrentBlockUploader uploader = (ConcurrentBlockUploader) this.second;
            // Checking and setting the flag under the lock lets onFinished run only once, even
            // when this is called again.
            if (!uploader.finished) {
                uploader.finished = true;
                ((LruMemoryCache) this.first).onFinished(key, info, response);
            }
        }
    }
}

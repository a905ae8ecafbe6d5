package unnamed;

import android.graphics.ImageDecoder;
import android.util.Log;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Members moved out of AudioTaskHolder that are libraries' own code: a bundled SDK's upload of its
 * bug-track log files (trimOldLogs), the image-loading library's animated-WebP decode step (its
 * private header listener; only its decoder copy AnimatedWebpDecoder, which nothing creates,
 * calls it) and the event bus's pending-post queue (enqueueNode, pollNode, takeNode on the bus's
 * package-private PendingPost, minified fz0). Nothing in the app calls them; left out of the
 * build.
 */
final class AudioTaskHolderLibraryParts {
    Object payload;
    Object holder;

    // Uploads the newest finished log file; older files are deleted, the uploaded one too when the upload succeeded.
    public static void trimOldLogs(AudioTaskHolder h) {
        // Any Throwable, checked ones included, is rethrown through sneakyThrow. A non-boolean
        // "success" value fails the cast and ends up there too.
        try {
            synchronized (h) {
                File dir = (File) h.payload;
                if (dir != null && dir.exists() && dir.isDirectory() && dir.list().length != 0) {
                    List<String> names = new ArrayList<>();
                    String log = "";
                    int base;
                    String[] list = dir.list();
                    for (String name : list) {
                        names.add(name);
                    }
                    // Sorting by name puts the newest date last only while files follow the
                    // yyyyMMdd.log pattern.
                    Collections.sort(names);
                    String last = names.get(names.size() - 1);
                    base = names.size();
                    String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log";
                    // Today's file is still being written, so the one before it is sent and
                    // today's is excluded from deletion; with only today's file present, nothing
                    // happens.
                    if (last.equals(today)) {
                        if (names.size() < 2) {
                            return;
                        }
                        last = names.get(names.size() - 2);
                        base--;
                    }
                    String log1 = JsonUtils.readFileText(dir.getAbsolutePath(), last);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", "id");
                        object.put("error", log1);
                        log = object.toString();
                    } catch (Exception e) {
                        log = "";
                    }

                    // k stays false on a blank payload, a missing service, a failed call or a
                    // blank reply; each of these keeps the sent file.
                    boolean k = false;
                    BugTrackHolder bugTrackHolder = SonicConfig.bugTrackHolder;
                    if (!TextHelper.isBlank(log)) {
                        BugTrackMessageService service = (BugTrackMessageService) bugTrackHolder.service;
                        if (service != null) {
                            String result;
                            try {
                                result = service.logCollect(TextHelper.encode(log));
                            } catch (Throwable t) {
                                result = null;
                            }
                            if (!TextHelper.isBlank(result)) {
                                k = (Boolean) new JSONObject(result).get("success");
                            }
                        }
                    }
                    // Deletion runs over names[0, base). With 0101.log, 0102.log and today's file,
                    // base is 2 and both older files go; on failure base is 1, so 0102.log is kept
                    // for the next run.
                    if (!k) {
                        base--;
                    }
                    int count = base;
                    for (int i = 0; i < count; i++) {
                        String str = names.get(i);
                        File f = new File(dir, str);
                        f.delete();
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Fails with IOException when the decoder returns a non-animated drawable, such as for a still
     * image.
     */
    public static WrappedResource decodeAnimatedWebp(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderSizeListener(width, height, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
        } else {
            return new WrappedResource((AnimatedImageDrawable) drawable, 0);
        }
    }

    /**
     * A singly linked queue: payload is the head, holder the tail and c the next link. An empty
     * queue must have both set to null.
     */
    public synchronized void enqueueNode(fz0 node) {
        fz0 tail = (fz0) this.holder;
        if (tail != null) {
            tail.c = node;
            this.holder = node;
        } else {
            if ((fz0) this.payload != null) {
                throw new IllegalStateException("Head present, but no tail");
            }

            this.holder = this.payload = node;
        }
        // Wakes any thread blocked in takeNode.
        this.notifyAll();
    }

    public synchronized fz0 pollNode() {
        fz0 node = (fz0) this.payload;

        if (node != null) {
            this.payload = node.c;
            // Removing the last node also clears the tail so the next enqueue starts a new list.
            if (node.c == null) {
                this.holder = null;
            }
        }

        return node;
    }

    /**
     * Waits at most once, for up to one second, and may still return null.
     */
    public synchronized fz0 takeNode() throws InterruptedException {
        if ((fz0) this.payload == null) {
            this.wait(1000L);
        }

        return this.pollNode();
    }

    public static AudioTaskHolder create(ConfigSource cacheLimit) {
        AudioTaskHolder h = new AudioTaskHolder(6);
        h.payload = new NubiaRomAdapter(5);
        SessionResolver resolver = new SessionResolver();
        resolver.sessionMap = new ConcurrentHashMap<>();
        // tokenCodec, the upload SDK's HTTP client (left out with CallbackDispatcher2LibraryRoles.kt), stays unset: nothing reads it.
        resolver.appKey = RetrofitProvider.baseUrl("http://uc.qbox.me");
        h.holder = resolver;
        return h;
    }

    public static void handle(AudioTaskHolder h, ResponseInfo responseInfo, JSONObject value) {
        RequestTask requestTask = (RequestTask) h.holder;
        DownloadRequest2 request = (DownloadRequest2) requestTask.request;
        String key = requestTask.key;
        ResponseHandler responseParser = (ResponseHandler) requestTask.completionHandler;
        CacheConfig cacheLimit = (CacheConfig) requestTask.options;

        // The progress listener gets 1.0 before the parser so any progress display completes
        // first.
        if (responseInfo.isSuccess()) {
            ValueListener listener = (ValueListener) cacheLimit.listener;
            listener.onValue(1.0);

            responseParser.handleResponse(key, responseInfo, value);
            return;
        }

        if (!responseInfo.shouldRetry()) {
            responseParser.handleResponse(key, responseInfo, value);
            return;
        }

        // Otherwise the upload is sent again as multipart to a host resolved from the request's
        // zone info; the new callback carries that host.
        String upHost = ((SessionResolver) ((AudioTaskHolder) requestTask.resolverOwner).holder).decodeWithSession(request.zoneInfo, (String) h.payload);
        Log.d("Qiniu.FormUploader", "retry upload second time use up host " + upHost);
        MultiTaskCallback completionCallback = new MultiTaskCallback(10, h, upHost);
        CallbackDispatcher2 uploadApi = (CallbackDispatcher2) requestTask.uploadApi;
        TtsSynthesisListener uploadToken = (TtsSynthesisListener) requestTask.uploadToken;
        CallbackDispatcher4 progressCallback = (CallbackDispatcher4) requestTask.progressHandler;
        Cancellable cancellationSignal = (Cancellable) cacheLimit.cancellable;
        uploadApi.uploadMultipart(upHost, uploadToken, request, progressCallback, completionCallback, cancellationSignal);
    }
}

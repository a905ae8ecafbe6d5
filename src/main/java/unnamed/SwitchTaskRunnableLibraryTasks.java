package unnamed;

import android.text.TextUtils;
import android.view.View;
import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;
import com.tencent.sonic.sdk.SonicRuntime;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Kinds 1, 22 and 25 of SwitchTaskRunnable, moved out of it: the image loader's (Glide) own
 * active-resource cleanup thread, the web-page cache SDK's (VasSonic) sub-resource preload of a
 * session, and the sticky scroll view's (SwipeRecyclerView) own redraw loop, all on the libraries'
 * private or minified members. Nothing in the app creates these kinds; left out of the build.
 */
final class SwitchTaskRunnableLibraryTasks implements Runnable {
    public final int kind;
    public final Object target;

    SwitchTaskRunnableLibraryTasks(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // Drains the reference queue until the thread is stopped
                final TtsSynthesisListener tempTarget = (TtsSynthesisListener)this.target;
                while (true) {
                    try {
                        while (true) {
                            tempTarget.onReferenceCleared((TargetWeakRef)((ReferenceQueue)tempTarget.resource).remove());
                        }
                    }
                    catch (InterruptedException ex2) {
                        Thread.currentThread().interrupt();
                    }
                    return;
                }
            }
            case 22: {
                // Preloads the session's sub resources, serving verified ones from the disk cache
                if (((PreloadSession)this.target).resourceLoader == null) {
                    final PreloadSession preloadSession = (PreloadSession)this.target;
                    final PoolFactory poolFactory = new PoolFactory(12);
                    preloadSession.resourceLoader = new SonicResourceLoader(poolFactory);
                }
                final SonicResourceLoader resourceLoader = ((PreloadSession)this.target).resourceLoader;
                final List<String> subResources = ((PreloadSession)this.target).subResources;
                resourceLoader.getClass();
                final SonicRuntimeImpl sonicRuntimeImpl = (SonicRuntimeImpl)CacheConfig.getInstance().runtime;
                for (final String s : subResources) {
                    // A URL already in resourceMap is skipped, so each sub resource is handled
                    // once per loader.
                    if (!resourceLoader.resourceMap.containsKey(s)) {
                        final ConcurrentHashMap resourceMap = resourceLoader.resourceMap;
                        sonicRuntimeImpl.getClass();
                        final String encoding = sonicRuntimeImpl.getEncoding(s);
                        final SonicResourceCallback sonicResourceCallback = new SonicResourceCallback();
                        sonicResourceCallback.url = s;
                        ResponseHolder responseHolder;
                        if (TextUtils.isEmpty((CharSequence)s)) {
                            responseHolder = null;
                        }
                        else {
                            load: {
                                // When a download for this URL is already in flight, its holder is
                                // reused instead of starting a second request.
                                synchronized (resourceLoader.inProgress) {
                                    if (resourceLoader.inProgress.containsKey(s)) {
                                        SonicLogger.log(4, "SonicSdk_SonicDownloadEngine", "sub resource download task has been in queue (" + s + ").");
                                        responseHolder = (ResponseHolder)resourceLoader.inProgress.get(s);
                                        break load;
                                    }
                                }
                                responseHolder = new ResponseHolder();
                                responseHolder.url = s;
                                responseHolder.interceptors.add(sonicResourceCallback);
                                responseHolder.interceptors.add(new ResourceCallback(resourceLoader, responseHolder));
                                resourceLoader.fileUtils.getClass();
                                byte[] resourceData = null;
                                if (!TextUtils.isEmpty((CharSequence)s)) {
                                    final String resourceKey = SonicLogger.toResourceKey(s);
                                    ResourceData cacheData = ResourceDataTable.query(ResourceDbHelper.getInstance().getWritableDatabase(), resourceKey);
                                    if (cacheData == null) {
                                        cacheData = new ResourceData();
                                    }
                                    // The disk cache is consulted only while the entry is
                                    // unexpired. An expired entry is neither read nor removed
                                    // here, and it falls through to a download.
                                    if (cacheData.expiredTime >= System.currentTimeMillis()) {
                                        boolean invalid;
                                        // A record without a sha1 cannot be verified, so it counts
                                        // as invalid and is purged below.
                                        if (TextUtils.isEmpty((CharSequence)cacheData.sha1)) {
                                            SonicLogger.log(4, "SonicSdk_SonicDownloadCache", "get resource data(" + s + "): resource data is empty.");
                                            invalid = true;
                                        }
                                        else {
                                            final File file = new File(ResourceFileUtils.getDataPath(resourceKey));
                                            if (file.exists() && file.canRead()) {
                                                BufferedInputStream stream = null;
                                                try {
                                                    stream = new BufferedInputStream(new FileInputStream(file));
                                                    final int length = (int)file.length();
                                                    // Files over 12288 bytes are read in 4096-byte
                                                    // chunks. Smaller ones go into one array sized to
                                                    // the file length.
                                                    if (length > 12288) {
                                                        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                                        final byte[] buffer = new byte[4096];
                                                        int read;
                                                        while ((read = stream.read(buffer)) != -1) {
                                                            outputStream.write(buffer, 0, read);
                                                        }
                                                        resourceData = outputStream.toByteArray();
                                                    }
                                                    else {
                                                        resourceData = new byte[length];
                                                        stream.read(resourceData);
                                                    }
                                                }
                                                catch (Throwable readError) {
                                                    SonicLogger.log(6, "SonicSdk_SonicFileUtils", "readFile error:(" + file.getName() + ") " + readError.getMessage());
                                                }
                                                finally {
                                                    if (stream != null) {
                                                        try {
                                                            stream.close();
                                                        }
                                                        catch (Exception closeError) {
                                                            SonicLogger.log(6, "SonicSdk_SonicFileUtils", "readFile close error:(" + file.getName() + ") " + closeError.getMessage());
                                                        }
                                                    }
                                                }
                                            }
                                            // A missing, unreadable or empty file leaves
                                            // resourceData null or empty, which marks the entry
                                            // invalid.
                                            invalid = resourceData == null || resourceData.length <= 0;
                                            if (invalid) {
                                                SonicLogger.log(6, "SonicSdk_SonicDownloadCache", "get resource data(" + s + ") error:cache data is null.");
                                            }
                                            else {
                                                final String sha1 = cacheData.sha1;
                                                // Cached bytes are used only if their sha1 matches
                                                // the stored one. On a mismatch the data is dropped,
                                                // so the resource is downloaded instead.
                                                if (!TextUtils.isEmpty((CharSequence)sha1) && sha1.equals(SonicLogger.getSha1(resourceData))) {
                                                    SonicLogger.log(4, "SonicSdk_SonicDownloadCache", "get resource data(" + s + ") verify html cache with sha1 success.");
                                                }
                                                else {
                                                    SonicLogger.log(6, "SonicSdk_SonicDownloadCache", "get resource data(" + s + ") error:verify html cache with sha1 fail.");
                                                    invalid = true;
                                                    resourceData = null;
                                                }
                                            }
                                        }
                                        // An invalid entry is purged from the database row, the
                                        // data file and the header file. The in-memory record is
                                        // zeroed so it reads as expired.
                                        if (invalid) {
                                            final long startTime = System.currentTimeMillis();
                                            ResourceDbHelper.getInstance().getWritableDatabase().delete("ResourceData", "resourceID=?", new String[] { resourceKey });
                                            final File dataFile = new File(ResourceFileUtils.getDataPath(resourceKey));
                                            if (dataFile.exists()) {
                                                dataFile.delete();
                                            }
                                            final File headerFile = new File(ResourceFileUtils.getHeaderPath(resourceKey));
                                            if (headerFile.exists()) {
                                                headerFile.delete();
                                            }
                                            cacheData.sha1 = "";
                                            cacheData.size = 0L;
                                            cacheData.lastModified = 0L;
                                            cacheData.expiredTime = 0L;
                                            SonicLogger.log(4, "SonicSdk_SonicDownloadCache", "get resource data(" + s + ") :verify error so remove session cache, cost " + (System.currentTimeMillis() - startTime) + "ms.");
                                        }
                                    }
                                }
                                // A cache hit serves the verified bytes together with the stored
                                // headers and sets retryCount to 4.
                                if (resourceData != null) {
                                    responseHolder.stream = new ByteArrayInputStream(resourceData);
                                    resourceLoader.fileUtils.getClass();
                                    responseHolder.headers = ResourceFileUtils.toFile(ResourceFileUtils.getCacheDirectory() + SonicLogger.toResourceKey(s) + ".header");
                                    responseHolder.retryCount.set(4);
                                    SonicLogger.log(4, "SonicSdk_SonicDownloadEngine", "load sub resource(" + s + ") from cache.");
                                }
                                else {
                                    responseHolder.method = null;
                                    responseHolder.encoding = encoding;
                                    // At most 3 downloads start at once. Further ones are queued
                                    // to the loader's handler as message 0.
                                    if (resourceLoader.activeCount.get() < 3) {
                                        ((SonicRuntimeImpl)CacheConfig.getInstance().runtime).getClass();
                                        SonicRuntime.runInBackground(new TaskRunnable4(14, (Object)resourceLoader, responseHolder));
                                    }
                                    else {
                                        resourceLoader.handler.sendMessage(resourceLoader.handler.obtainMessage(0, (Object)responseHolder));
                                    }
                                }
                            }
                        }
                        if (responseHolder != null) {
                            resourceMap.put(s, responseHolder);
                        }
                    }
                }
                return;
            }
            case 25: {
                final StickyNestedScrollView stickyNestedScrollView = (StickyNestedScrollView)this.target;
                if (stickyNestedScrollView.c != null) {
                    // Sums getBottom() up the parent chain to the scroll view's first child. For
                    // example, c at bottom 40 inside a parent at bottom 300 gives 340.
                    final int left = stickyNestedScrollView.c(stickyNestedScrollView.c);
                    View view = stickyNestedScrollView.c;
                    int bottom = view.getBottom();
                    while (view.getParent() != null && view.getParent() != stickyNestedScrollView.getChildAt(0)) {
                        view = (View)view.getParent();
                        bottom += view.getBottom();
                    }
                    final int right = stickyNestedScrollView.d(stickyNestedScrollView.c);
                    final float n = stickyNestedScrollView.getScrollY();
                    stickyNestedScrollView.invalidate(left, bottom, right, (int)(stickyNestedScrollView.c.getHeight() + stickyNestedScrollView.d + n));
                }
                // Re-posts itself every 16 ms unconditionally, even when c is null, so it keeps
                // running each frame.
                stickyNestedScrollView.postDelayed((Runnable)this, 16L);
                return;
            }
        }
    }
}

/*
 * Callable that loads an animation composition for a URL. Kind 0 creates the shared fetcher if
 * needed and, when a cache key is given, tries the on-disk network cache. On a cache miss it
 * downloads over HTTP and parses the response with the fetcher, then puts any successful
 * composition in CompositionCache under the key. Success or failure comes back as a FetchResult
 * rather than being thrown; any other kind delegates to AudioDecoder.loadSync with the same
 * context, URL and key.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class LottieFetchTask implements Callable {
    public final int kind;
    public final Context context;
    public final String url;
    public final String cacheKey;

    public LottieFetchTask(Context context, String url, String cacheKey, int kind) {
        this.kind = kind;
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                // Double-checked creation: the first read skips the lock once the fetcher exists,
                // and the second read inside the lock stops two threads from each building one.
                ActionDispatcher5 fetcher = SdkHolder.fetcher;
                if (fetcher == null) {
                    synchronized (ActionDispatcher5.class) {
                        fetcher = SdkHolder.fetcher;
                        if (fetcher == null) {
                            fetcher = new ActionDispatcher5(SdkHolder.networkCache(context), new PoolFactory(5));
                            SdkHolder.fetcher = fetcher;
                        }
                    }
                }
                String str = this.url;
                String str2 = this.cacheKey;
                FileType fileType = FileType.ZIP;
                FetchResult result;
                AnimationComposition composition = null;
                // The disk cache is read only when a cache key is given; without a key the code
                // always downloads.
                if (str2 != null) {
                    CallbackDispatcher4 callbackDispatcher4 = (CallbackDispatcher4) fetcher.target;
                    Pair pair = null;
                    try {
                        // The file name comes from the URL, not the key, and the JSON name is
                        // checked before the ZIP one.
                        File file = new File(callbackDispatcher4.getNetworkCacheDir(), CallbackDispatcher4.buildCacheFileName(str, FileType.JSON, false));
                        if (!file.exists()) {
                            file = new File(callbackDispatcher4.getNetworkCacheDir(), CallbackDispatcher4.buildCacheFileName(str, fileType, false));
                            if (!file.exists()) {
                                file = null;
                            }
                        }
                        if (file != null) {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            // The file extension decides the type: a .zip file is read through a
                            // ZipInputStream, and anything else as JSON.
                            pair = new Pair(file.getAbsolutePath().endsWith(".zip") ? fileType : FileType.JSON, fileInputStream);
                            file.getAbsolutePath();
                            WarnLog.trace();
                        }
                    } catch (FileNotFoundException ignored) {
                    }
                    if (pair != null) {
                        FileType cachedType = (FileType) pair.first;
                        InputStream inputStream = (InputStream) pair.second;
                        FetchResult cached = cachedType == fileType ? AudioDecoder.fromZipStream(new ZipInputStream(inputStream), str) : AudioDecoder.fromJsonStream(inputStream, str);
                        AnimationComposition cachedComposition = (AnimationComposition) cached.value;
                        // A cached file that fails to parse leaves composition null, so the
                        // network path runs instead.
                        if (cachedComposition != null) {
                            composition = cachedComposition;
                        }
                    }
                }
                if (composition != null) {
                    result = new FetchResult(composition);
                } else {
                    WarnLog.trace();
                    WarnLog.trace();
                    HttpErrorReader httpErrorReader = null;
                    try {
                        try {
                            httpErrorReader = PoolFactory.fetch(str);
                            HttpURLConnection httpURLConnection = httpErrorReader.okhttp3;
                            boolean successful = false;
                            try {
                                // Any 2xx status counts as success, for example 200 or 204; an
                                // IOException while reading the status counts as failure.
                                if (httpURLConnection.getResponseCode() / 100 == 2) {
                                    successful = true;
                                }
                            } catch (IOException ignored) {
                            }
                            if (successful) {
                                result = fetcher.parseAnimation(str, httpURLConnection.getInputStream(), httpURLConnection.getContentType(), str2);
                                WarnLog.trace();
                            } else {
                                // A response that is not 2xx becomes an IllegalArgumentException
                                // result carrying the reader's error message.
                                result = new FetchResult(new IllegalArgumentException(httpErrorReader.errorMessage()));
                            }
                        } catch (Exception e2) {
                            result = new FetchResult(e2);
                        }
                    } catch (Throwable th) {
                        if (httpErrorReader != null) {
                            try {
                                httpErrorReader.close();
                            } catch (IOException e3) {
                                WarnLog.warnOnceWithThrowable("LottieFetchResult close failed ", e3);
                            }
                        }
                        throw th;
                    }
                    // On the normal path the reader is closed here; a close failure is only logged
                    // and does not change the result.
                    if (httpErrorReader != null) {
                        try {
                            httpErrorReader.close();
                        } catch (IOException e) {
                            WarnLog.warnOnceWithThrowable("LottieFetchResult close failed ", e);
                        }
                    }
                }
                String key = this.cacheKey;
                // Only successful results are cached, and only under a non-null key; this also
                // puts a composition read from disk into memory.
                if (key != null) {
                    Object value = result.value;
                    if (value != null) {
                        CompositionCache compositionCache = CompositionCache.instance;
                        compositionCache.cache.put(key, (AnimationComposition) value);
                    }
                }
                return result;
            default:
                return AudioDecoder.loadSync(this.context, this.url, this.cacheKey);
        }
    }
}

/*
 * Builds ExoPlayer progressive media sources that serve bytes from a shared on-disk cache when
 * present and fetch them over OkHttp otherwise, with logging around each hop. createMediaSource2
 * chains the pieces: an OkHttp factory that reports to a bandwidth meter, a logging wrapper,
 * DefaultDataSource for the upstream side, and CacheDataSource, which reads cached spans through a
 * logged file source. LoggingDataSourceFactory and LoggingDataSource decorate any
 * DataSource.Factory or DataSource, forward every call, and time open and the first non-empty
 * read. The static fetch and content-type helpers stand apart from that chain.
 */
package com.hihonor.adsdk.common.video.exoplayer.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.video.VideoServiceLocator;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BandwidthListener;
import unnamed.MimeTypeFilter;
import unnamed.MiscHelpers;
import unnamed.OkHttpCallFactory;

import okhttp3.Call;
import okhttp3.Request;

public class CachingMediaSourceFactory {


    private static final String TAG = "GoogleDataSourceV2";
    private static final String ANDROID_RESOURCE_SCHEME = "android.resource";
    private static final String USER_AGENT = "User-Agent";
    private static int CONNECT_TIMEOUT_MS = 8000;
    private static int READ_TIMEOUT_MS = 8000;
    private final Context appContext;
    private CacheWriter cacheWriter;
    /**
     * Shared cache taken from the PlayerCacheManager singleton; it is null whenever that manager's
     * getSimpleCache finds no CacheRepository.
     */
    private Cache cache;

    public CachingMediaSourceFactory(Context context) {
        Logger.d(TAG, "GoogleDataSourceV2");
        // Keeps the application context, so a long-lived factory retains no Activity; the
        // bandwidth meter and DefaultDataSource below both take it.
        appContext = context.getApplicationContext();
        cache = PlayerCacheManager.getInstance().getSimpleCache(context);
    }

    /**
     * Each call builds a new bandwidth meter, OkHttp factory and cache chain, so sources share
     * only the cache instance. For a URL, CacheDataSource checks the cache and reads hits through
     * the logged FileDataSource. Misses go to DefaultDataSource, which sends http(s) URIs to the
     * logged OkHttp source and other schemes such as file to its own built-in sources.
     */
    public MediaSource createMediaSource2(String url) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(appContext)
                .build();
        // Listener callbacks arrive on the main thread because the handler wraps the main looper.
        bandwidthMeter.addEventListener(new Handler(Looper.getMainLooper()),
                new BandwidthListener());
        // The bandwidth meter is the transfer listener, so every HTTP transfer feeds its bitrate
        // estimate.
        OkHttpDataSource.Factory okHttpFactory = new OkHttpDataSource.Factory(new OkHttpCallFactory(2))
                .setContentTypePredicate(new MimeTypeFilter(2))
                .setTransferListener(bandwidthMeter);

        DataSource.Factory httpLoggingFactory =
                new LoggingDataSourceFactory(okHttpFactory, "httpSource");

        DataSource.Factory upstreamFactory = new DefaultDataSource.Factory(appContext,
                httpLoggingFactory);
        DataSource.Factory cacheFactory =
                new CacheDataSource.Factory()
                        .setCache(cache)
                        .setCacheReadDataSourceFactory(new LoggingDataSourceFactory(
                                new FileDataSource.Factory(), "cacheRead"))
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);


        MediaItem mediaItem = MediaItem.fromUri(url);

        // Progressive extraction reads the URL as one container file through cacheFactory.
        return new ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(mediaItem);
    }

    // Creates the call for a request through the video module's shared fetcher.
    public static Call fetch(Request incomingRequest) {
        return loadVideo(incomingRequest);
    }

    /**
     * Needs VideoServiceLocator to already hold a fetcher; the Call is only created and returned,
     * not executed here.
     */
    private static Call loadVideo(Request incomingRequest) {
        return VideoServiceLocator.getInstance().getFetcher().fetch(incomingRequest);
    }


    // Accepts any content type except HTML; an empty content type is accepted as well.
    public static boolean isPlayableContentType(String contentType) {
        return checkContentType(contentType);
    }

    private static void logBandwidth(int elapsedMs, long bytes, long bitrate) {
        String msg = "elapsedMs = " + elapsedMs + ", bytes = " + bytes
                + ", bitrate = "  + bitrate;
        Logger.d(TAG, msg);
    }

    /**
     * Example: "text/html; charset=utf-8" returns false, "video/mp4" returns true, and null or ""
     * returns true. The prefix match is case-sensitive.
     */
    private static boolean checkContentType(String contentType) {
        // check incoming contentType
        if (TextUtils.isEmpty(contentType)) {
            Logger.e(TAG, "handle content type input is empty");
            return true;
        }
        String msg = MiscHelpers.concatTwo("handle content type input = ", contentType);
        Logger.d(TAG, msg);
        // HTML responses are not treated as playable media
        return !contentType.startsWith("text/html");
    }

    /**
     * Each createDataSource call wraps a fresh upstream source in LoggingDataSource and attaches a
     * new transfer listener, so every source logs its own transfer lifecycle.
     */
    public static class LoggingDataSourceFactory implements DataSource.Factory {

        private final DataSource.Factory upstreamFactory;
        /**
         * Label put in front of open and first-read log lines, which tells the HTTP path
         * ("httpSource") apart from cache reads ("cacheRead").
         */
        private String sourceName;

        public LoggingDataSourceFactory(
                @NonNull DataSource.Factory upstreamFactory, String sourceName) {
            this.upstreamFactory = upstreamFactory;
            this.sourceName = sourceName;
        }

        @NonNull
        @Override
        public DataSource createDataSource() {
            DataSource dataSource =
                    new LoggingDataSource(upstreamFactory.createDataSource(), sourceName);
            // Registered through LoggingDataSource, which forwards it to the wrapped source, so
            // these callbacks reflect the real transfer; per-chunk byte counts are not logged.
            dataSource.addTransferListener(new TransferListener() {
                @Override
                public void onTransferInitializing(DataSource source, DataSpec dataSpec,
                        boolean isNetwork) {
                    Logger.e(TAG, "onTransferInitializing isNetwork:" + isNetwork);
                }

                @Override
                public void onTransferStart(DataSource source, DataSpec dataSpec,
                        boolean isNetwork) {
                    Logger.e(TAG, "onTransferStart isNetwork:"+ isNetwork);
                }

                @Override
                public void onBytesTransferred(DataSource source, DataSpec dataSpec,
                        boolean isNetwork, int bytesTransferred) {

                }

                @Override
                public void onTransferEnd(DataSource source, DataSpec dataSpec,
                        boolean isNetwork) {
                    Logger.e(TAG, "onTransferEnd");

                }
            });
            return dataSource;
        }
    }

    /**
     * Decorator: every DataSource method delegates to upstream and adds only timing and log
     * output, so return values and exceptions are those of the wrapped source.
     */
    public static class LoggingDataSource implements DataSource {
        private String sourceName;
        /**
         * elapsedRealtime at the most recent open; it is the base for both the open cost and the
         * first-read cost.
         */
        private long openStartMs;
        /**
         * Stays true until a read after open returns at least one byte; each open resets it, so a
         * reused instance times every opening.
         */
        private boolean firstReadPending = true;

        private DataSource upstream;

        public LoggingDataSource(DataSource upstream, String sourceName) {
            this.upstream = upstream;
            this.sourceName = sourceName;
        }

        @Override
        public void addTransferListener(@NonNull TransferListener transferListener) {
            upstream.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            // elapsedRealtime is monotonic, so measured costs are not affected by wall-clock
            // changes.
            openStartMs = SystemClock.elapsedRealtime();
            Logger.i(TAG, "open file:" + dataSpec.position + " pos:" + dataSpec.position + " length: "
                    + dataSpec.length);
            firstReadPending = true;
            // If upstream.open throws, the exception propagates and no open cost is logged.
            long length = upstream.open(dataSpec);
            Logger.i(TAG, sourceName + "#open# length: " + length + " cost: "
                    + (SystemClock.elapsedRealtime() - openStartMs));
            return length;
        }

        @Override
        public int read(byte[] target, int offset, int length) throws IOException {
            if (firstReadPending) {
                Logger.d(TAG, "first read: " + length);
            }
            int readLength = upstream.read(target, offset, length);
            // A read returning 0 or C.RESULT_END_OF_INPUT (-1) leaves the flag set, so the cost
            // measures the time to the first real bytes. Example: open at 1000 ms and first
            // non-empty read at 1250 ms logs cost 250.
            if (firstReadPending && readLength > 0) {
                firstReadPending = false;
                long readFirstDataCost = SystemClock.elapsedRealtime() - openStartMs;
                Logger.d(TAG, sourceName + "#first read length: " + readLength + " cost: "
                        + readFirstDataCost);
            }
            return readLength;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return upstream.getUri();
        }

        @Override
        public void close() throws IOException {
            Logger.d(TAG, "close file");
            upstream.close();
        }

        @Override
        public final Map<String, List<String>> getResponseHeaders() {
            return upstream.getResponseHeaders();
        }
    }
}

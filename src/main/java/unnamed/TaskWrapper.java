/*
 * Runs one of several small tasks chosen by kind, on a payload of the type that kind expects. Kind
 * 0 trims a DiskLruCache and rebuilds its journal, 1 returns the payload, 2 times a reachability
 * check of a host, 3 decodes an audio stream, and 4 wraps a Composition in a Result. Any other
 * kind checks a PingSource url for the reply ping ok. apply ignores its argument and returns the
 * payload.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;

public final class TaskWrapper implements Callable, MapperFunction {
    public final int kind;
    public final Object payload;

    public TaskWrapper(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // unnamed.MapperFunction
    public final Object apply(Object object) {
        return this.payload;
    }

    @Override
    public final Object call() throws IOException {
        boolean z = false;
        switch (this.kind) {
            case 0:
                DiskLruCache diskLruCache = (DiskLruCache) this.payload;
                // Holds the cache's lock for the whole trim and rebuild; a null journalWriter
                // skips both.
                synchronized (diskLruCache) {
                    DiskLruCache diskLruCache2 = (DiskLruCache) this.payload;
                    if (diskLruCache2.journalWriter != null) {
                        diskLruCache2.trimToSize();
                        if (((DiskLruCache) this.payload).journalRebuildRequired()) {
                            ((DiskLruCache) this.payload).rebuildJournal();
                            ((DiskLruCache) this.payload).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            case 1:
                return this.payload;
            case 2:
                String str = (String) this.payload;
                PingResult pingResult = new PingResult();
                pingResult.host = str;
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // An unreachable host, or one that can't be resolved (UnknownHostException is
                    // an IOException), gets latency 1000 ms, the same as the timeout. A reply
                    // after 35 ms gives 35.
                    if (!InetAddress.getByName(str).isReachable(1000)) {
                        pingResult.latencyMillis = 1000L;
                    } else {
                        pingResult.latencyMillis = System.currentTimeMillis() - currentTimeMillis;
                    }
                } catch (IOException e) {
                    e.toString();
                    pingResult.latencyMillis = 1000L;
                }
                return pingResult;
            case 3:
                return AudioDecoder.decodeStream((ByteArrayInputStream) this.payload, null);
            case 4:
                return new Result((Composition) this.payload);
            default:
                PingSource source = (PingSource) this.payload;
                Logger2 logger = PingSource.LOGGER;
                String pingUrl = source.getPingUrl();
                CacheKey2 urlSource = new CacheKey2(pingUrl, new PingLogic(11), new QiniuUploadCallback());
                try {
                    try {
                        byte[] bytes = "ping ok".getBytes();
                        urlSource.open(0L);
                        // Reads only as many bytes as the seven-byte expected reply, and any
                        // mismatch gives false.
                        byte[] response = new byte[bytes.length];
                        urlSource.read(response);
                        z = Arrays.equals(bytes, response);
                        logger.logMessage("Ping response: `" + new String(response) + "`, pinged? " + z);
                    } catch (VersionedException e) {
                        logger.logThrowable("Error reading ping response", e);
                    }
                    return Boolean.valueOf(z);
                } finally {
                    // The url source is closed on every path, including when opening it fails.
                    urlSource.close();
                }
        }
    }
}

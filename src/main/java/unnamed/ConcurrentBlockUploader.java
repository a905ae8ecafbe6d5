/*
 * Uploads a file in 4 MiB (4194304-byte) blocks over several threads, then asks the server to
 * assemble them. run opens the file read-only, queues each block's offset and size in
 * pendingBlocks in ascending order, gets an upload id from the session resolver, and starts one
 * BlockUploadThread per thread, each with the next pending block. uploadBlock reads a block,
 * computes its CRC32 and posts it to host plus /mkblk/size; createRemoteFile posts the
 * comma-joined block contexts to /mkfile. initUpload counts retries and swaps in a new upload id.
 * The shared file handle, pending queue and retry counters are guarded by synchronizing on the
 * uploader.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.CRC32;

/**
 * 分片上传文件，每块 4MB。
 */
public final class ConcurrentBlockUploader implements Runnable
{
    public final CallbackDispatcher2 client;
    public final AudioTaskHolder config;
    public final File file;
    public final long fileSize;
    public final String key;
    public final HeaderMap headers;
    public RandomAccessFile raf;
    public int maxThreads;
    public final MultiTaskCallback callback;
    public final CacheConfig uploadOptions;
    /**
     * Set in run and replaced by initUpload; threads read it as a string when they start.
     */
    public final AtomicReference uploadId = new AtomicReference();
    /**
     * Rounded-up block count: a 10 MiB file gives (10485760 + 4194303) / 4194304 = 3.
     */
    public final AtomicInteger blockCount;
    public final Long[] blockSizes;
    /**
     * One slot per block in block order; createRemoteFile joins them with commas as the request
     * body.
     */
    public final String[] blockContexts;
    public final DownloadRequest2 tokenInfo;
    public final AtomicInteger requestCount = new AtomicInteger(0);
    public final AtomicInteger attemptCount = new AtomicInteger(0);
    /**
     * Insertion order is kept, so nextBlockTask hands out blocks by ascending offset.
     */
    public final LinkedHashMap pendingBlocks;
    public int activeThreads = 0;
    public boolean finished = false;

    public ConcurrentBlockUploader(CallbackDispatcher2 client, AudioTaskHolder config, File file, String key, DownloadRequest2 tokenInfo, LruMemoryCache memoryCache, CacheConfig options, String extra, int maxThreads)
    {
        this.client = client;
        this.config = config;
        this.file = file;
        this.fileSize = file.length();
        this.key = key;
        // The "UpToken" header goes with every block and mkfile request.
        HeaderMap headerMap = new HeaderMap(1);
        String authorization = "UpToken " + tokenInfo.token;
        headerMap.values.put("Authorization", authorization);
        this.headers = headerMap;
        this.raf = null;
        this.maxThreads = maxThreads;
        this.callback = new MultiTaskCallback(16, this, memoryCache);
        // Null options become a default with no listener and no cancellable.
        this.uploadOptions = options == null ? new CacheConfig((ValueListener)null, (Cancellable)null) : options;
        this.blockCount = new AtomicInteger((int) ((this.fileSize + 4194303L) / 4194304L));
        this.blockSizes = new Long[this.blockCount.get()];
        this.blockContexts = new String[this.blockCount.get()];
        file.lastModified();
        this.tokenInfo = tokenInfo;
        this.pendingBlocks = new LinkedHashMap();
    }

    /**
     * Builds /mkfile/<size>/mimeType/<enc>/fname/<enc>, then /key/<enc> if a key is set, then
     * name/value pairs for each extra param. E.g. a 5000-byte "a.wav" with no key or params gives
     * "/mkfile/5000/mimeType/…/fname/…".
     */
    public static void createRemoteFile(ConcurrentBlockUploader uploader, String host, ActionDispatcher2 dispatcher, Cancellable cancellable)
    {
        Locale locale = Locale.ENGLISH;
        CacheConfig options = uploader.uploadOptions;
        String mimeType = (String) options.mimeType;
        HashMap params = (HashMap) options.extraParams;
        String namePart = CommonUtils3.concat4("/mimeType/", BytesRef.encodeValue(mimeType), "/fname/", BytesRef.encodeValue(uploader.file.getName()));
        String key = uploader.key;
        String paramsPart = "";
        String keyPart = key != null ? StringHelper.concat("/key/", BytesRef.encodeValue(key)) : "";
        if (params.size() != 0) {
            String[] pairs = new String[params.size()];
            int index = 0;
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                // Only the value is encoded; the param name goes in as is.
                pairs[index] = String.format(Locale.ENGLISH, "%s/%s", entry.getKey(), BytesRef.encodeValue((String) entry.getValue()));
                index++;
            }
            paramsPart = "/" + AudioUtil.join("/", pairs);
        }

        Locale locale1 = Locale.ENGLISH;
        String path = "/mkfile/" + uploader.fileSize + namePart + keyPart + paramsPart;
        byte[] body = AudioUtil.join(",", uploader.blockContexts).getBytes();
        String url = MiscUtils3.concat2(host, path);
        int length = body.length;
        uploader.client.sendRequest(url, body, length, uploader.headers, uploader.tokenInfo, uploader.fileSize, null, dispatcher, cancellable);
    }

    /**
     * The first three calls only raise attemptCount (0 to 3). After that, while requestCount is
     * below 3, attemptCount resets to 1, requestCount rises and the upload id is re-derived from
     * the token and the current id. Once both counters reach 3, calls change nothing.
     */
    public static void initUpload(ConcurrentBlockUploader uploader)
    {
        synchronized (uploader)
        {
            int attempts = uploader.attemptCount.get();
            if (attempts < 3)
            {
                uploader.attemptCount.getAndAdd(1);
            }
            else if (uploader.requestCount.get() < 3)
            {
                uploader.attemptCount.getAndSet(1);
                uploader.requestCount.getAndAdd(1);
                AtomicReference uploadId = uploader.uploadId;
                uploadId.getAndSet(((SessionResolver) uploader.config.resolver).decodeWithSession(uploader.tokenInfo.token, uploadId.get().toString()));
            }
        }
    }

    public static void uploadBlock(ConcurrentBlockUploader uploader, long offset, int size, String host)
    {
        Locale locale = Locale.ENGLISH;
        String path = CommonUtils3.appendInt("/mkblk/", size);
        byte[] block = new byte[size];
        // The file handle is shared by all threads, so seek and read must stay together under the
        // lock.
        synchronized (uploader)
        {
            try
            {
                uploader.raf.seek(offset);
                uploader.raf.read(block, 0, size);
            }
            catch (IOException e)
            {
                // A read failure is reported for this key and no request is sent.
                uploader.callback.handleResponse(uploader.key, ResponseInfo.fromException(e, uploader.tokenInfo), null);
                return;
            }
        }
        CRC32 crc = new CRC32();
        crc.update(block, 0, size);
        long checksum = crc.getValue();

        String url = MiscUtils3.concat2(host, path);
        MultiRoleCallback progress = new MultiRoleCallback(uploader, 12);
        // The block's offset, size and CRC32 go to the completion callback.
        ChunkUploadCallback completion = new ChunkUploadCallback(uploader, offset, size, checksum);
        Cancellable cancellable = (Cancellable) uploader.uploadOptions.cancellable;
        uploader.client.sendRequest(url, block, size, uploader.headers, uploader.tokenInfo, uploader.fileSize, progress, completion, cancellable);
    }

    /**
     * Removes and returns the lowest pending block; an empty queue yields a range of start 0 and
     * size 0.
     */
    public final synchronized ChunkRange nextBlockTask()
    {
        long start = 0L;
        int size = 0;
        Iterator iterator = this.pendingBlocks.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            start = (Long) entry.getKey();
            size = (Integer) entry.getValue();
            this.pendingBlocks.remove(start);
        }

        ChunkRange range = new ChunkRange();
        range.start = start;
        range.size = size;
        return range;
    }

    @Override
    public final void run()
    {
        DownloadRequest2 tokenInfo = this.tokenInfo;

        try {
            // The handle is opened here, so no block can be read before run; an open failure is
            // reported and no thread starts.
            this.raf = new RandomAccessFile(this.file, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            String key = this.key;
            ResponseInfo info = ResponseInfo.fromException(e, tokenInfo);
            this.callback.handleResponse(key, info, null);
            return;
        }

        AudioTaskHolder config = this.config;
        int lastBlock = this.blockCount.get() - 1;

        int index;
        for (index = 0; index < lastBlock; ++index) {
            // Full blocks first, and the last gets the remainder: for 10 MiB the offsets are 0,
            // 4194304 and 8388608, the last of size 2097152.
            this.pendingBlocks.put((long) index * 4194304L, 4194304);
        }

        this.pendingBlocks.put((long) lastBlock * 4194304L, (int) (this.fileSize - lastBlock * 4194304L));
        // The first upload id is derived from the token with no previous id.
        String session = ((SessionResolver) config.resolver).decodeWithSession(tokenInfo.token, null);
        this.uploadId.set(session);
        int blocks = this.pendingBlocks.size();
        // Never more threads than blocks: 3 blocks with maxThreads 5 start 3 threads.
        if (blocks < this.maxThreads) {
            this.maxThreads = blocks;
        }

        index = 0;

        // Each thread takes one block and the current upload id; blocks beyond the thread count
        // stay in pendingBlocks.
        while (index < this.maxThreads) {
            ChunkRange range = this.nextBlockTask();
            (new BlockUploadThread(this, range.start, range.size, this.uploadId.get().toString())).start();
            ++index;
        }

    }
}

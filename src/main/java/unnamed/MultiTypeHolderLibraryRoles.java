package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.Preconditions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.PrivateRecordBean;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.adapter.PrivateSettingAdapter;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.SwitchButton;

import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds and members moved out of MultiTypeHolder: libraries' own compiled code, on their private or
 * minified members, that nothing in the app creates: the ad-viewability SDK's serial task queue
 * (kind 12, runNextTask), the web-page cache SDK's (VasSonic) download connection (kind 10),
 * Lottie's mask keyframes (kind 8) and image assets (kind 1, setBitmap), Glide's size callback
 * (kind 5) and image readers (getImageType, getImageOrientation, decodeBitmap of kinds 6 and 7,
 * called only by Glide's package-private Downsampler), and the speech recognizer's audio sender
 * (kind 0). Constructors below are the ones MultiTypeHolder had; they assign its fields, declared
 * here again. Left out of the build.
 */
final class MultiTypeHolderLibraryRoles {
    // MultiTypeHolder's fields; the image lock is the one it shares.
    static final Object LOCK = MultiTypeHolder.LOCK;
    public final int kind;
    public Object payloadC;
    public Object payloadD;
    public Object payloadE;

    // Kind 12 of MultiTypeHolder(int kind): the single-threaded serial task queue.
    static void initTaskQueue(MultiTypeHolder holder) {
        // single-threaded serial task queue
        holder.payloadD = new ArrayDeque<>();
        holder.payloadE = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // One core thread and a maximum of one, so queued tasks run strictly one at a time.
        holder.payloadC = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }

    /**
     * poll returns null on an empty deque. payloadE then becomes null, so it holds only the task
     * currently running.
     */
    public void runNextTask() {
        AsyncTaskBase task = (AsyncTaskBase)((ArrayDeque)this.payloadD).poll();
        this.payloadE = task;
        if (task != null) {
            ((AsyncTaskBase)task).executeOnExecutor((ThreadPoolExecutor)this.payloadC);
        }

    }


    /**
     * Kind 10. payloadC stays null if the url is empty or the connection cannot be created.
     * Callers then get no stream from getResponseStream.
     */
    public MultiTypeHolderLibraryRoles(SonicDownloadContext context, String url) {
        this.kind = 10;
        URLConnection connection = null;
        this.payloadE = context;
        if (!TextUtils.isEmpty(url)) {
            URLConnection opened = null;

            try {
                URL target = new URL(url);
                SonicSessionData sessionData = context.sessionData;
                String host = null;
                // With a prefetched address, the request goes to that address. The original host
                // name is still sent in the Host header so the server sees the name that was asked
                // for.
                if (!TextUtils.isEmpty(sessionData.dnsPrefetchAddress)) {
                    host = target.getHost();
                    target = new URL(url.replace(host, sessionData.dnsPrefetchAddress));
                    SonicLogger.log(4, "SonicSdk_SonicDownloadClient", "create UrlConnection with DNS-Prefetch(" + host + " -> " + sessionData.dnsPrefetchAddress + ").");
                }

                opened = target.openConnection();
                if (opened != null && !TextUtils.isEmpty(host)) {
                    opened.setRequestProperty("Host", host);
                }
                connection = opened;
            } catch (Throwable e) {
                SonicLogger.log(6, "SonicSdk_SonicDownloadClient", "create UrlConnection fail, error:" + e.getMessage() + ".");
            }
        }

        this.payloadC = connection;
        SonicSessionData sessionData = ((SonicDownloadContext)this.payloadE).sessionData;
        // Connect timeout is 5 s and read timeout is 15 s.
        if (connection != null) {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("method", "GET");
            // Because gzip is asked for here, getResponseStream checks Content-Encoding and
            // unwraps gzip itself.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("Accept-Language", "zh-CN,zh;");
            if (!TextUtils.isEmpty(sessionData.cookie)) {
                connection.setRequestProperty("Cookie", sessionData.cookie);
            }
        }

    }


    /**
     * payloadC and payloadD are parallel lists. Index i holds the path animation and opacity
     * animation of masks[i].
     */
    public MultiTypeHolderLibraryRoles(List masks) {
        this.kind = 8;
        this.payloadE = masks;
        this.payloadC = new ArrayList<>(masks.size());
        this.payloadD = new ArrayList<>(masks.size());

        for(int i = 0; i < masks.size(); ++i) {
            ((ArrayList)this.payloadC).add(((MaskData)masks.get(i)).maskPath.createAnimation());
            AnimatableIntValue opacity = ((MaskData)masks.get(i)).opacity;
            ((ArrayList)this.payloadD).add(opacity.createAnimation());
        }

    }


    public MultiTypeHolderLibraryRoles(SizeSource source, SizeReadyCallback callback, SizeTarget target) {
        this.kind = 5;
        this.payloadE = source;
        this.payloadD = callback;
        this.payloadC = target;
    }


    public MultiTypeHolderLibraryRoles(Drawable.Callback callback, String path, HashMap images) {
        this.kind = 1;
        // Adds a trailing slash so file names can be appended directly, e.g. "images" becomes
        // "images/". An empty or null path is kept as is.
        if (!TextUtils.isEmpty(path) && CommonUtils2.charFromEnd(1, path) != '/') {
            this.payloadC = path + '/';
        } else {
            this.payloadC = path;
        }
        // Without a View there is no Context. The image map is replaced with an empty one, and the
        // warning is logged.
        if (!(callback instanceof View)) {
            WarnLog.warnOnce("LottieDrawable must be inside of a view for images to work.");
            this.payloadE = new HashMap<>();
            this.payloadD = null;
        } else {
            this.payloadD = ((View) callback).getContext();
            this.payloadE = images;
        }
    }


    public MultiTypeHolderLibraryRoles(RecognizeSession session, AudioBuffer audio) {
        this.kind = 0;
        this.payloadE = session;
        // The class name becomes the log tag used by sendAudioData.
        this.payloadC = MultiTypeHolder.class.getName();
        this.payloadD = audio;
    }


    /**
     * The stream is created once and cached in payloadD, so later calls return the same stream.
     * The result is null if there is no connection or opening it failed.
     */
    public BufferedInputStream getResponseStream() {
        URLConnection connection = (URLConnection)this.payloadC;
        if ((BufferedInputStream)this.payloadD == null && connection != null) {
            try {
                InputStream inputStream = connection.getInputStream();
                if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    this.payloadD = new BufferedInputStream(new GZIPInputStream(inputStream));
                } else {
                    this.payloadD = new BufferedInputStream(inputStream);
                }
            } catch (Throwable e) {
                SonicLogger.log(6, "SonicSdk_SonicDownloadClient", "getResponseStream error:" + e.getMessage() + ".");
            }
        }

        return (BufferedInputStream)this.payloadD;
    }


    public int getImageOrientation() throws IOException {
        int kind = this.kind;
        List parsers;
        switch(kind) {
        case 6:
            parsers = (List)this.payloadD;
            ByteBuffer data = (ByteBuffer)this.payloadC;
            AtomicReference bufferRef = FileUtils.bufferRef;
            // Position is reset to 0 so parsing starts at the first byte, whatever earlier reads
            // consumed.
            ByteBuffer buffer = (ByteBuffer)((Buffer)data).position(0);
            ArrayPool bufferPool = (ArrayPool)this.payloadE;
            if (buffer == null) {
                return -1;
            }

            int count = parsers.size();

            // The first parser that returns something other than -1 wins. -1 means no parser found
            // an orientation.
            for(int i = 0; i < count; ++i) {
                int orientation = ((ImageTypeParser)parsers.get(i)).readOrientation(buffer, bufferPool);
                if (orientation != -1) {
                    return orientation;
                }
            }

            return -1;
        default:
            parsers = (List)this.payloadD;
            ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder)this.payloadE;
            ArrayPool arrayPool = (ArrayPool)this.payloadC;
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {
                ImageTypeParser parser = (ImageTypeParser)parsers.get(i);
                RecyclableBufferedInputStream stream = null;
                int orientation = -1;

                try {
                    // Each parser gets a new stream on a descriptor rewound to the start of the
                    // file.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    orientation = parser.readOrientation(stream, arrayPool);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    // The descriptor is rewound again even if the parser throws, so the next
                    // parser and a later decode start at offset 0. Close errors are ignored so
                    // they do not hide that result.
                    rewinder.rewindAndGet();
                }

                if (orientation != -1) {
                    return orientation;
                }
            }

            return -1;
        }
    }


    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        int kind = this.kind;
        switch(kind) {
        case 6:
            ByteBuffer data = (ByteBuffer)this.payloadC;
            AtomicReference bufferRef = FileUtils.bufferRef;
            // The buffer is rewound so decoding starts from the first byte.
            ByteBuffer buffer = (ByteBuffer)((Buffer)data).position(0);
            InputStream stream = new ByteBufferStream(buffer);
            return BitmapFactory.decodeStream(stream, null, options);
        default:
            // The descriptor is rewound before decoding because earlier header reads may have
            // moved it.
            FileDescriptor descriptor = ((ParcelFileDescriptorRewinder)this.payloadE).rewindAndGet().getFileDescriptor();
            return BitmapFactory.decodeFileDescriptor(descriptor, null, options);
        }
    }


    /**
     * The lock is static and shared by every instance. The key must already be in the map, or the
     * lookup yields null and the assignment throws.
     */
    public void setBitmap(String key, Bitmap bitmap) {
        synchronized (LOCK) {
            ((ImageEntry)((Map)this.payloadE).get(key)).bitmap = bitmap;
        }
    }


    public void sendAudioData() {
        String tag = (String)this.payloadC;
        RecognizeSession session = (RecognizeSession)this.payloadE;
        AudioBuffer audio = (AudioBuffer)this.payloadD;
        byte[] data = null;
        if (audio != null) {
            byte[] bytes;
            // Encoded audio is sent as is. Raw PCM is turned into bytes at two per sample, so 160
            // samples become 320 bytes.
            if (session.audioConfig.encoded) {
                bytes = audio.encodedBytes();
            } else {
                short[] samples = audio.frame.samples;
                Log.i("AudioRecognizeTask", "pcm audio data length = " + samples.length);
                int length = samples.length * 2;
                bytes = new byte[length];

                // 16-bit samples written low byte first
                for(int i = 0, offset = 0; i < samples.length; ++i, offset += 2) {
                    short sample = samples[i];
                    // Example: sample 0x1234 becomes 0x34 then 0x12. Sample -1 becomes 0xFF, 0xFF.
                    bytes[offset] = (byte)(sample & 255);
                    bytes[offset + 1] = (byte)(255 & sample >> 8);
                }

                Log.i("AudioRecognizeTask", "pcm audio data length = " + length);
            }

            // Empty audio leaves data null, so no binary frame is sent.
            if (bytes.length > 0) {
                data = bytes;
            }
        }

        boolean finished = session.finished;
        Log.i(tag, "wss request start");
        if (session.webSocket != null) {
            // Once finished, only the end message is sent, and any pending audio in this call is
            // not sent.
            if (finished) {
                session.webSocket.send("{\"type\": \"end\"}");
            } else {
                if (data != null) {
                    ByteString bytes = ByteString.of(data);
                    session.webSocket.send(bytes);
                    Log.i(tag, "websocket send data ..." + data.length);
                }

            }
        } else {
            // Without a socket, nothing is sent or queued. This call only logs.
            Log.i(tag, "websocket is connectiong...");
        }
    }


    public ImageHeaderParser.ImageType getImageType() throws IOException {
        int kind = this.kind;
        List parsers;
        switch(kind) {
        case 6:
            parsers = (List)this.payloadD;
            ByteBuffer data = (ByteBuffer)this.payloadC;
            AtomicReference bufferRef = FileUtils.bufferRef;
            // The buffer is rewound to position 0 before type detection.
            return AppUtils2.getType(parsers, (ByteBuffer)((Buffer)data).position(0));
        default:
            parsers = (List)this.payloadD;
            ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder)this.payloadE;
            ArrayPool arrayPool = (ArrayPool)this.payloadC;
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {
                ImageTypeParser parser = (ImageTypeParser)parsers.get(i);
                RecyclableBufferedInputStream stream = null;
                ImageHeaderParser.ImageType type;

                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    type = parser.readImageType(stream);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    rewinder.rewindAndGet();
                }

                // UNKNOWN means the parser did not recognise the header, so the next parser is
                // tried. If all fail, UNKNOWN is returned.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }


    // The image readers' stopGrowingBuffers (onDone): nothing to stop for a buffer or descriptor.
    public void onDone() {
        int kind = this.kind;
    }

    /**
     * Kind 2, the Qiniu SDK's zone-query handler (created only by its upload manager copy, the
     * left-out FileUploader). A successful response with a body is parsed and cached under the
     * region key in payloadC before onSuccess is called. A parse failure reports -1; any other failure reports the HTTP
     * status code.
     */
    static void handle(MultiTypeHolder self, ResponseInfo response, JSONObject json) {
        UploadTask task = (UploadTask)self.payloadD;
        if (response.isSuccess() && json != null) {
            try {
                if (false) {
                    throw new JSONException("");
                }

                HostCache cache = HostCache.parse(json);
                ((SessionResolver)self.payloadE).sessionMap.put((RegionKey)self.payloadC, cache);
                task.onSuccess();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                task.onFailure(-1);
                return;
            }
        } else {
            task.onFailure(response.statusCode);
        }
    }
}

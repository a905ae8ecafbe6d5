/*
 * Encodes 16-bit PCM pushed in by a caller into the file at the builder's path. The caller builds
 * the engine, calls prepare() to create the encoder and start a task that waits for encoding to
 * end, then start() to launch the encode loop on another thread, then writeAudio() for each
 * buffer. writeAudio pads timestamp gaps with zero bytes and puts chunks on a bounded queue, which
 * the loop drains into the encoder, resending any frame the encoder refuses. endLatch links the
 * two tasks: the loop or cancel() counts it down, and the waiting task then releases the encoder
 * and, unless cancelled, reports completion.
 */
package com.huawei.hms.audioeditor.sdk.core;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioSampleFormat;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 16-bit Recorder Engine
 *
 */
public class AudioRecorderEngine {
    /**
     * Size of each zero-filled array that writeAudio enqueues when it pads a gap; a larger gap
     * becomes several arrays of this size plus one remainder array.
     */
    private static final int BUFFER_SIZE = 10240;

    private RecorderBuilder builder;
    private HmcAudioEncoder encoder;
    /**
     * Held while writeAudio sets timeOffset and enqueues the converted frame.
     */
    private final Object lock = new Object();
    /**
     * Set by start(); once it is true, cancel() does nothing.
     */
    private boolean recording = false;
    private boolean finished = false;
    /**
     * Set by cancel() or by a failed prepare(); it ends the encode loop, makes start() do nothing
     * and makes releaseAndFinish skip the callbacks.
     */
    private boolean stopped = false;
    /**
     * Counted down when the encode loop exits or when cancel() runs; releaseAndFinish waits on it
     * before it releases the encoder.
     */
    private CountDownLatch endLatch = new CountDownLatch(1);
    /**
     * Set by the loop whenever the encoder returns a packet; when the queue is empty, it decides
     * whether null is sent to the encoder.
     */
    private boolean endOfStream = false;
    /**
     * Holds at most 100 arrays, so put() in enqueue blocks the writing thread while the queue is
     * full.
     */
    private LinkedBlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<>(100);
    /**
     * A frame the encoder answered with -2; it is sent again before anything new is taken from the
     * queue.
     */
    private byte[] pendingFrame;
    /**
     * Zero until the first writeAudio call sets it; applyOffset adds it to the time on each
     * packet.
     */
    private long timeOffset = 0L;
    private long presentationTime;
    /**
     * Timestamp of the previous writeAudio call; start() resets it to zero.
     */
    private long lastTimestamp;

    /**
     * Runs on an executor thread through ReleaseTask. Each pass sends at most one frame, or the
     * null end marker, then pulls packets until the encoder returns null; an empty packet ends the
     * loop. On exit it sets finished and counts down endLatch so releaseAndFinish can go on.
     */
    private static void runEncodeLoop(AudioRecorderEngine p) {
        boolean isSent = false;
        encodeLoop:
        while (!p.stopped) {
            if (p.dataQueue.size() == 0 && !p.recording) {
                continue;
            }
            // With an empty queue and nothing sent yet, the else branch feeds the encoder null
            // once endOfStream is set, otherwise it only asks for packets while it waits.
            if (p.dataQueue.size() != 0 || isSent) {
                // Reached with an empty queue only after the null marker was sent, and the loop
                // then stops.
                if (p.dataQueue.size() <= 0) {
                    SmartLog.w("RecorderEngine", "error :");
                    break;
                } else {
                    // A refused frame goes first; take() runs only when nothing is pending.
                    byte[] data = p.pendingFrame;
                    if (data == null) {
                        try {
                            data = p.dataQueue.take();
                        } catch (InterruptedException e) {
                            SmartLog.e("RecorderEngine", e.getMessage());
                            // After an interrupt, an empty array is sent in place of a frame.
                            data = new byte[0];
                        }
                    }
                    int re = p.encoder.sendFrame(data);
                    // -2 keeps the frame for the next pass and 0 clears it; any other code leaves
                    // pendingFrame as it was.
                    if (re == -2) {
                        p.pendingFrame = data;
                    } else if (re == 0) {
                        p.pendingFrame = null;
                    }
                }
            } else {
                isSent = p.endOfStream;
                if (isSent) {
                    SmartLog.e("RecorderEngine", "last length end= " + isSent);
                    // Sent at most once, because isSent is only assigned in this branch and stays
                    // true after that.
                    p.encoder.sendFrame(null);
                }
            }
            while (true) {
                if (p.stopped) {
                    break;
                }
                // Drains every packet the encoder has ready: null means none for now, and an empty
                // array means the stream is finished.
                byte[] res = p.encoder.receivePacket();
                if (res != null && res.length == 0) {
                    p.presentationTime = p.applyOffset(p.presentationTime);
                    p.endOfStream = true;
                    break encodeLoop;
                }
                if (res != null) {
                    // The packet bytes are not kept. Each packet only advances presentationTime by
                    // timeOffset, so with an offset of 23219 three packets take it from 0 to
                    // 69657.
                    p.presentationTime = p.applyOffset(p.presentationTime);
                    p.endOfStream = true;
                }
                if (res == null) {
                    break;
                }
            }
        }
        p.finished = true;
        SmartLog.d("RecorderEngine", "Audio Muxer End");
        if (p.finished) {
            p.endLatch.countDown();
        }
    }

    /**
     * Runs after prepare(). It waits for the encode loop to end, releases the encoder, then
     * reports full progress and completion. Once cancel() has set stopped it only releases the
     * encoder.
     */
    private static void releaseAndFinish(AudioRecorderEngine p) {
        if (p.stopped) {
            p.encoder.release();
            return;
        }
        try {
            p.endLatch.await();
        } catch (InterruptedException e) {
            SmartLog.i("RecorderEngine", "wait interrupted");
        }
        p.encoder.release();
        // cancel() can also release the latch, so stopped is checked again before
        // onProgress(duration, duration) and onComplete.
        if (p.builder.callback != null && !p.stopped) {
            p.builder.callback.onProgress(p.builder.duration, p.builder.duration);
            p.builder.callback.onComplete();
        }
        SmartLog.i("RecorderEngine", "Muxer End");
    }

    /**
     * Pads any gap of more than 40 since the previous call with zero bytes, then enqueues the
     * buffer. n scales the buffer length by gap/40: 4096 bytes with a gap of 200 give n = 20480,
     * which is two zero arrays of 10240; with a gap of 80, n = 8192 gives one array of 8192. Null
     * or empty input is ignored and leaves lastTimestamp unchanged.
     */
    public void writeAudio(byte[] audioData, long presentationTimeUs) {
        //Padding empty bytes
        if (audioData == null || audioData.length == 0) {
            return;
        }
        long di = presentationTimeUs - lastTimestamp;
        if (di > 40) {
            // The product is computed as a long, and only the final value is narrowed to int.
            int n = (int) (di * audioData.length / 40);
            SmartLog.i("RecorderEngine", "Add Empty To Audio:" + presentationTimeUs + "/" + lastTimestamp + "/" + n);
            int count = n / BUFFER_SIZE;
            for (int i = 0; i < count; i++) {
                byte[] emptyData = new byte[BUFFER_SIZE];
                enqueue(emptyData);
            }
            int remain = n % BUFFER_SIZE;
            if (remain != 0) {
                byte[] emptyData = new byte[remain];
                enqueue(emptyData);
            }
        }
        lastTimestamp = presentationTimeUs;
        synchronized (lock) {
            if (audioData.length > 0) {
                if (timeOffset == 0) {
                    // Only the first write sets the offset; later writes keep it.
                    timeOffset = 23219L;
                }
                // With channel 2, convertPcm returns a clone unchanged, so the queued array is
                // separate from the caller's.
                enqueue(convertPcm(audioData, 2, 16));
            }
        }
    }

    /**
     * For mono input it copies each sample into two channels: 16-bit [a,b,c,d] becomes
     * [a,b,a,b,c,d,c,d] and 8-bit [a,b] becomes [a,a,b,b]. Any other channel count returns a clone
     * unchanged. The 16-bit path reads source[k + 1] for even k, so it needs an even length.
     */
    private byte[] convertPcm(byte[] audioData, int channel, int srcBit) {
        byte[] source = audioData.clone();
        if (channel == 1) {
            byte[] data;
            if (srcBit == 16) {
                data = new byte[source.length * 2];
                for (int k = 0; k < source.length; k++) {
                    if (k % 2 == 0) {
                        data[k * 2] = source[k];
                        data[k * 2 + 1] = source[k + 1];
                    } else {
                        data[k * 2] = source[k - 1];
                        data[k * 2 + 1] = source[k];
                    }
                }
                source = data;
            }
            if (srcBit == 8) {
                data = new byte[source.length * 2];
                for (int k = 0; k < source.length; k++) {
                    data[k * 2] = source[k];
                    data[k * 2 + 1] = source[k];
                }
                source = data;
            }
        }
        return source;
    }

    /**
     * Arrays over 20000 bytes are split. For example, 45000 bytes give 20000, 20000 and 5000. An
     * exact multiple such as 40000 gives 20000 and 20000. A chunk whose put is interrupted is
     * logged and dropped.
     */
    public void enqueue(byte[] pcm) {
        int len = pcm.length;
        if (len > 20000) {
            int read = 0;
            for (; read < len; ) {
                int length = Math.min((len - read), 20000);
                byte[] buf = new byte[length];
                System.arraycopy(pcm, read, buf, 0, length);
                // read always advances by the full chunk size; the last chunk is shorter because
                // Math.min capped its length.
                read += 20000;
                try {
                    dataQueue.put(buf);
                } catch (InterruptedException e) {
                    SmartLog.e("RecorderEngine", e.getMessage());
                }
            }
        } else {
            try {
                dataQueue.put(pcm);
            } catch (InterruptedException e) {
                SmartLog.e("RecorderEngine", e.getMessage());
            }
        }
    }

    /**
     * Starts the encode loop on the executor only once. Later calls, and calls after cancel() or a
     * failed prepare(), do nothing except reset lastTimestamp.
     */
    public void start() {
        lastTimestamp = 0L;
        if (!recording && !stopped) {
            recording = true;
            ExecutorManager.getInstance().execute(new ReleaseTask(this));
        }
    }

    /**
     * With timeOffset 23219, a time of 0 becomes 23219; a result below zero is clamped to 0.
     */
    private long applyOffset(long newTime) {
        long ret = newTime + timeOffset;
        return ret < 0 ? 0 : ret;
    }

    /**
     * Acts only before start() and only once. It deletes any output file at the path and reports
     * onFail. Setting stopped also makes releaseAndFinish skip the callbacks.
     */
    public void cancel() {
        if (stopped || recording) {
            return;
        }
        stopped = true;
        // If releaseAndFinish is already waiting, this wakes it; it releases the encoder and,
        // seeing stopped, makes no callbacks.
        endLatch.countDown();
        File file = new File(builder.path);
        if (file.exists()) {
            SmartLog.d("RecorderEngine", "interrupt delete file : " + file.delete());
        }
        if (builder.callback != null) {
            Log.d("RecorderEngine", " builder.callback.onRecordFail() 1");
            builder.callback.onFail();
        }
    }

    /**
     * onFail comes from cancel() or a failed prepare(); onProgress and onComplete come from
     * releaseAndFinish after encoding ends.
     */
    public interface RecordCallback {
        void onFail();

        void onProgress(long curTime, long finishTime);

        void onComplete();
    }

    /**
     * Collects the output path, duration and callback; build() hands them to setConfig, which
     * scales the duration.
     */
    public static class RecorderBuilder {
        private String path = "";
        private long duration;
        private RecordCallback callback;

        public RecorderBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public AudioRecorderEngine build() {
            return new AudioRecorderEngine().setConfig(this);
        }

        public RecorderBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public RecorderBuilder setCallback(RecordCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    /**
     * Runs runEncodeLoop; start() submits it.
     */
    private static class ReleaseTask implements Runnable {

        private final AudioRecorderEngine p;

        protected ReleaseTask(AudioRecorderEngine p) {
            this.p = p;
        }

        @Override
        public void run() {
            AudioRecorderEngine.runEncodeLoop(p);
        }
    }

    /**
     * Runs releaseAndFinish; prepare() submits it.
     */
    private static class EncodeTask implements Runnable {
        private final AudioRecorderEngine p;

        protected EncodeTask(AudioRecorderEngine p) {
            this.p = p;
        }

        @Override
        public void run() {
            AudioRecorderEngine.releaseAndFinish(p);
        }
    }

    /**
     * Multiplies the builder's own duration by 1000, so 5000 becomes 5000000; releaseAndFinish
     * later passes that value as both arguments of onProgress.
     */
    public AudioRecorderEngine setConfig(RecorderBuilder builder) {
        builder.duration = 1000 * builder.duration;
        this.builder = builder;
        return this;
    }

    /**
     * Any existing file at the path is deleted before the encoder is created. The EncodeTask
     * started here waits on endLatch until the encode loop finishes.
     */
    public void prepare(HAEAudioProperty property) {
        try {
            // 2. Create File:Create the file if missing. Delete it if it exists.
            FileUtil.createParentFolderAndDeleteExits(builder.path);
            // The encoder takes signed 16-bit samples at the property's sample rate and channel
            // count, with a bit rate of 128000.
            encoder = HmcAudioEncoder.create(builder.path, property.getEncodeFormat(),
                    HmcAudioSampleFormat.HMC_SAMPLE_FMT_S16, property.getSampleRate(),
                    property.getChannels(), 128000L);
            String audioMime = builder.path;
            // 4.Init audio Encode Thread.
            ExecutorManager.getInstance().execute(new EncodeTask(this));
        } catch (IOException e) {
            SmartLog.e("RecorderEngine", "IO Exception :" + e.getMessage());
            // If creating the file or the encoder throws, no EncodeTask was submitted, and stopped
            // makes later start() calls do nothing.
            stopped = true;
            if (builder.callback != null) {
                builder.callback.onFail();
            }
        }
    }
}

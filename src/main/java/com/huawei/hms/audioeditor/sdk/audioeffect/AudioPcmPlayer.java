/*
 * Plays raw PCM through an Android AudioTrack in stream mode, keeping callers apart from the
 * blocking track writes. play queues whole arrays and wakes a waiting loop through the shared
 * monitor. playLoop drains the queue, cuts each array into pieces of at most writeBufferSize bytes
 * and hands each piece to a single-thread executor, whose task ends in writeTrack. start must run
 * first to create the track and launch the playback thread; release stops the thread, the track
 * and the executor.
 */
package com.huawei.hms.audioeditor.sdk.audioeffect;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.MiscHelpers;
import unnamed.MiscUtils;
import unnamed.ProjectionResultTask;
import unnamed.TaskDispatcher2;

public class AudioPcmPlayer extends AudioEffectBase {
    private static final String TAG = "PcmPlayer";

    /**
     * Filled by play on the caller's thread and drained by playLoop on the playback thread; the
     * blocking queue lets both use it without the monitor.
     */
    public final Queue<byte[]> pendingData = new LinkedBlockingQueue<>();
    /**
     * One worker thread, so pieces reach the track in the order playLoop submitted them.
     */
    public final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public AudioTrack audioTrack;
    public final int channels;
    public final int sampleRate;
    public final int bitDepth;
    /**
     * Starts at 0; start raises it to at least what AudioTrack.getMinBufferSize reports.
     */
    public int minBufferSize;
    /**
     * playLoop clears it before draining, so data queued during a drain causes another pass
     * instead of a wait.
     */
    public volatile boolean dataReady = false;
    public volatile boolean flushRequested = false;
    public Thread playThread;
    public volatile boolean paused = false;
    /**
     * Static, so every player waits on and notifies the same object; a woken loop whose own
     * dataReady is still false goes back to waiting.
     */
    public final static Object monitor = new Object();
    public volatile boolean released = false;
    public final int frameSize;
    public int writeBufferSize;

    public AudioPcmPlayer(int channels, int sampleRate, int bitDepth, int writeBufferMs) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.minBufferSize = 0;
        // Bytes per frame: bit depth in bytes times channels, e.g. 16-bit stereo gives 2 × 2 = 4.
        float frameBase = this.bitDepth / 8f * this.channels;
        this.frameSize = (int) frameBase;
        SmartLog.d(TAG, "FRAME_BASE : " + frameSize);

        // Bytes covering writeBufferMs of audio, e.g. 4 × 44100 Hz × 20 ms / 1000 = 3528.
        this.writeBufferSize = (int) (frameBase * this.sampleRate * writeBufferMs / 1000);
        // Rounds up to whole frames so a piece never ends mid-frame, e.g. 3530 with 4-byte frames
        // becomes 3530 + 4 − 2 = 3532; frameSize must be nonzero here.
        if (this.writeBufferSize % this.frameSize != 0) {
            this.writeBufferSize = this.writeBufferSize + this.frameSize - this.writeBufferSize % this.frameSize;
        }
        MiscUtils.smartLogDebug(MessageBuilder.createBuilder("WriteBufferSize : "), TAG, this.writeBufferSize);
    }

    @Override
    public void release(){
        super.release();
        SmartLog.d(TAG, "release !");
        // Set before the interrupt so the loop condition ends and writes still queued on the
        // executor skip the track.
        released = true;
        if (playThread != null) {
            playThread.interrupt();
            try {
                playThread.join(5000);
            } catch (InterruptedException e) {
                SmartLog.e(TAG, "release fail !" + e.getMessage());
            }
        }else {
            // With no playback thread, nothing else would stop and release the track.
            stopTrack();
        }
        // Accepts no new pieces but lets queued ones run; they do nothing once released is set.
        writeExecutor.shutdown();
    }

    public final void playLoop() {
        /*
         * 无限循环直到释放
         */
        while (!released && !Thread.currentThread().isInterrupted()) {
            /*
             * 等待新数据到达
             */
            while (!dataReady) {
                synchronized (monitor) {
                    try {
                        SmartLog.d(TAG, "playPcm wait!");
                        monitor.wait();
                    } catch (InterruptedException e) {
                        SmartLog.d(TAG, "play Interrupted !");
                        pendingData.clear();
                        stopTrack();
                        return;
                    }
                }
            }
            dataReady = false;
            /*
             * 写入队列中所有数据
             */
            while (!pendingData.isEmpty()) {
                // A flush drops everything still queued, including arrays not yet split, and
                // resets itself.
                if (flushRequested) {
                    pendingData.clear();
                    flushRequested = false;
                    break;
                }
                // Remaining arrays stay queued; the next play call clears paused and wakes the
                // loop.
                if (paused) {
                    SmartLog.d(TAG, "pausing...");
                    break;
                }

                byte[] data = pendingData.poll();
                // Each piece gets its own array because the executor writes it later, and a shared
                // buffer would be overwritten by the next copy.
                byte[] splitBuffer = new byte[this.writeBufferSize];
                if (data == null || data.length <= 0) {
                    continue;
                }
                // 检查边界
                if (data.length > this.writeBufferSize) {
                    boolean isMultiple = data.length % this.writeBufferSize == 0;
                    // Piece count rounded up: 8000 bytes with a 3528-byte limit gives 8000 / 3528
                    // + 1 = 3.
                    int totalBuffer = isMultiple ? data.length / this.writeBufferSize : (data.length / this.writeBufferSize + 1);
                    int startPosition = 0;
                    // Write the data in pieces of at most writeBufferSize bytes
                    for (int iBuffer = 0; iBuffer < totalBuffer; iBuffer++) {
                        // All pieces but the last are full, so 8000 bytes split into 3528, 3528
                        // and 944.
                        int iPlayBufferLen = iBuffer < totalBuffer - 1 ?
                                this.writeBufferSize : (isMultiple ? this.writeBufferSize : (data.length % this.writeBufferSize));
                        splitBuffer = new byte[this.writeBufferSize];
                        System.arraycopy(data, startPosition, splitBuffer, 0, iPlayBufferLen);
                        startPosition += iPlayBufferLen;

                        // The length limits the write to the copied bytes, since the array is
                        // always writeBufferSize long.
                        submitWrite(splitBuffer, iPlayBufferLen);
                    }
                } else {
                    System.arraycopy(data, 0, splitBuffer, 0, data.length);
                    submitWrite(splitBuffer, data.length);
                }
            }
        }
        stopTrack();
    }

    ///////////////////////////start player
    public boolean start() {
        /*
         * 创建 AudioTrack
         */
        int mChannels = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO: AudioFormat.CHANNEL_OUT_STEREO;
        int mBitDepth = AudioFormat.ENCODING_PCM_FLOAT;
        switch (bitDepth){
            case 8: mBitDepth = AudioFormat.ENCODING_PCM_8BIT;break;
            case 16: mBitDepth = AudioFormat.ENCODING_PCM_16BIT;break;
            case 32: mBitDepth = AudioFormat.ENCODING_PCM_FLOAT;break;
            // Other depths fall back to ENCODING_DEFAULT; 32 is played as float samples.
            default: mBitDepth = AudioFormat.ENCODING_DEFAULT;break;
        }
        // getMinBufferSize returns a negative error code for unsupported parameters, so with the
        // field still 0 start returns false.
        minBufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, mChannels, mBitDepth), minBufferSize);
        if (minBufferSize > 0) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFormat format = new AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setEncoding(mBitDepth)
                    .setChannelMask(mChannels)
                    .build();

            try {
                audioTrack = new AudioTrack(attributes, format, minBufferSize,
                        AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
            } catch (IllegalArgumentException e) {
                SmartLog.e(TAG, "new AudioTrack failed " + e.getMessage());
                return false;
            }

            try {
                /*
                 * 播放音频
                 */
                audioTrack.play();
                /*
                 * 在新线程，开始循环播放 pcm
                 */
                playThread = new Thread(new TaskDispatcher2(this, 11));
                playThread.start();
                return true;
            } catch (IllegalStateException e) {
                SmartLog.e(TAG, "AudioTrack play failed " + e.getMessage());
                return false;
            }
        }
        SmartLog.e(TAG, " AudioTrack.getMinBufferSize failed," +
                "mMinBufferSize is " + minBufferSize);
        return false;
    }


    ///////////////////stop player
    public final void stopTrack() {
        if (audioTrack != null) {
            if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                try {
                    audioTrack.stop();
                } catch (Exception e) {
                    MiscHelpers.logExceptionTag(e, MessageBuilder.createBuilder("AudioTrack stop fail : "), TAG);
                }
            }
            audioTrack.release();
            // Forcing dataReady and notifying frees a loop blocked in the wait so it can see
            // released or the interrupt.
            synchronized (monitor) {
                dataReady = true;
                pendingData.clear();
                monitor.notifyAll();
            }
        }
    }

    public final void submitWrite(final byte[] data, final int dataLen) {
        // After release has shut the executor down, execute throws RejectedExecutionException.
        writeExecutor.execute(new ProjectionResultTask(this, data, dataLen, 12));
    }

    public void play(byte[] data) {
        reportUsage(8);
        if (data != null && data.length > 0 && !released) {
            pendingData.offer(data);
            // Set before notifying under the monitor so the loop's dataReady check cannot miss
            // this array.
            dataReady = true;
            this.paused = false;
            synchronized (monitor) {
                SmartLog.d(TAG, "playPcm notifyAll!");
                monitor.notifyAll();
            }
        }
    }

    // Static access to writeTrack
    public static void dispatchWrite(AudioPcmPlayer player, byte[] splitBuffer, int playBufferSize) {
        player.writeTrack(splitBuffer, playBufferSize);
    }

    // Writes to the track only while it is initialized and not released
    private void writeTrack(byte[] splitBuffer, int playBufferSize) {

        // audioTrack must already exist from start; in stream mode write blocks until the bytes
        // are handed to the track.
        if (!released && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.write(splitBuffer, 0, playBufferSize);
        }
    }
}

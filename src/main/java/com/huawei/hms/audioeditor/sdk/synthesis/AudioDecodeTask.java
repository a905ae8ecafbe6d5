/*
 * Decodes one compressed AudioSegment into PCM chunks on a background executor and reports them
 * through a DecodeCallback. setCallback and setSegment must both be called before startDecode,
 * because the worker reads the callback, the segment, the stream and the staging buffer.
 * decodeAudio first screens out silent, placeholder, end-marker and very short segments. It then
 * builds a MediaCodec that is fed raw bytes through readSampleData below API 23, or samples from a
 * MediaExtractor on API 23 and up. runDecodeLoop pumps the codec until output end of stream, emits
 * each output buffer as a copied segment, and releases the codec on every exit.
 */
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioDecodeTask implements AudioDecoder {

    private static final String TAG = "AudioCodec";

    /**
     * Maximum number of bytes handed to the codec per input buffer
     */
    private static final int AAC_CODEC_COMPRESSED_NUM = 1620;

    /**
     * Segments whose data is at most this many bytes are dropped by decodeAudio, which reports
     * only onFinish: no onDecoded and no onError.
     */
    private static final int AAC_LENGTH = 324;

    private DecodeCallback callback;

    /**
     * The audio fragment to decode
     */
    private AudioSegment segment;

    /**
     * The input stream corresponding to the audio fragment to be decoded
     */
    private ByteArrayInputStream inputStream;

    /**
     * The audio buffer
     */
    private ByteBuffer buffer;

    /**
     * Volatile so that a write from any thread is seen by runDecodeLoop, which runs on the
     * executor thread.
     */
    private volatile boolean cancelled = false;

    @Override
    public void cancel() {
        // Only checked when the loop holds a non-empty output buffer. That chunk is discarded and
        // the loop returns true, and its finally block still releases the codec and calls
        // onFinish.
        cancelled = true;
    }

    @Override
    public void setSegment(AudioSegment audioSegment) {
        // A fresh 4096-byte staging buffer for each segment, so bytes left over from the previous
        // segment cannot reach readSampleData.
        buffer = ByteBuffer.allocate(4096);
        segment = audioSegment;
        // Only the pre-API-23 path reads this stream, through readSampleData.
        inputStream = new ByteArrayInputStream(segment.getData());
    }

    @Override
    public void startDecode() {
        DecodeRunnable decodeRunnable = new DecodeRunnable();
        // Returns at once; decodeAudio runs later on the executor's thread.
        TaskExecutor.getInstance().execute(decodeRunnable);
    }

    public static void decodeAudio(AudioDecodeTask decodeTask) {
        // No codec is created for these cases. The original segment is passed to onDecoded
        // unchanged so it still reaches the consumer, and then onFinish is called.
        if (decodeTask.segment.isSilent() || decodeTask.segment.isPlaceholder() || decodeTask.segment.isEndMarker()
            || decodeTask.segment.getData().length == 0) {
            SmartLog.i(TAG, "Empty audio, return;");
            decodeTask.callback.onDecoded(decodeTask.segment);
            decodeTask.callback.onFinish(decodeTask.segment.getTaskId());
            return;
        }

        if (decodeTask.segment.getData().length <= AAC_LENGTH) {
            SmartLog.i(TAG, "invalidAudio, return;");
            decodeTask.callback.onFinish(decodeTask.segment.getTaskId());
            return;
        }

        int apiVersion = Build.VERSION.SDK_INT;
        // Below API 23 there is no extractor to supply a track format, so a fixed format is used:
        // MPEG audio, 16000 Hz, mono, 64000 bit/s. Raw segment bytes are fed to the codec in
        // chunks.
        if (apiVersion < Build.VERSION_CODES.M) {
            MediaFormat audioDecodeFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG,
                16000, 1);
            audioDecodeFormat.setLong(MediaFormat.KEY_BIT_RATE, 64000);
            MediaCodec codec = decodeTask.createCodec(audioDecodeFormat);
            if (codec == null) {
                decodeTask.callback.onError(decodeTask.segment.getTaskId(), 203,
                    "Audio decode error: createDecoder err.");
                decodeTask.callback.onFinish(decodeTask.segment.getTaskId());
                return;
            }
            boolean success = decodeTask.runDecodeLoop(false, codec, null);
            // runDecodeLoop's finally block has already sent onFinish, so on failure onError
            // arrives after onFinish.
            if (!success) {
                decodeTask.callback.onError(decodeTask.segment.getTaskId(), 203,
                        "Audio decode error: createDecoder err.");
            }
        } else {
             // For API23 and above, use MediaExtractor
            MediaExtractor extractor = new MediaExtractor();
            if (apiVersion >= Build.VERSION_CODES.M) {
                try {
                    extractor.setDataSource(new SegmentDataSource(decodeTask.segment));
                } catch (IOException e) {
                    // A failed setDataSource leaves extractor null, which the next check turns
                    // into onError followed by onFinish.
                    extractor.release();
                    extractor = null;
                }
            }

            if (extractor == null) {
                // Extractor error, return
                decodeTask.callback.onError(decodeTask.segment.getTaskId(), 203,
                    "Audio decode error: setDataSource err.");
                decodeTask.callback.onFinish(decodeTask.segment.getTaskId());
                return;
            } else {
                MediaFormat inputFormat = null;
                // The first track whose MIME type starts with "audio/" is selected, and its format
                // is kept to configure the codec.
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                        extractor.selectTrack(i);
                        inputFormat = format;
                        break;
                    }
                }
                if (inputFormat == null) {
                    // Unable to find audio track, return
                    extractor.release();
                    decodeTask.callback.onError(decodeTask.segment.getTaskId(), 203,
                        "Audio decode error: MediaFormat err.");
                    decodeTask.callback.onFinish(decodeTask.segment.getTaskId());
                    return;
                }

                // Configuring from the extractor's track format takes the MIME type, sample rate
                // and channel count from the data itself.
                MediaCodec codec = decodeTask.createCodec(inputFormat);
                if (codec == null) {
                    extractor.release();
                    decodeTask.callback.onError(decodeTask.segment.getTaskId(), 203,
                        "Audio decode error: createDecoder err.");
                    decodeTask.callback.onFinish(decodeTask.segment.getTaskId());
                    return;
                }
                boolean success = decodeTask.runDecodeLoop(true, codec, extractor);
                if (!success) {
                    decodeTask.callback.onError(decodeTask.segment.getTaskId(), 203,
                            "Audio decode error: createDecoder err.");
                }
            }
        }
    }

    /**
     * Returns null on IOException, or on a runtime exception from configure or start, after
     * releasing the codec.
     */
    private MediaCodec createCodec(MediaFormat inputFormat) {
        String mimeType = inputFormat.getString(MediaFormat.KEY_MIME);
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createDecoderByType(mimeType);
            codec.configure(inputFormat, null, null, 0);
            codec.start();
            return codec;
        } catch (IOException e) {
            return null;
        } catch (RuntimeException e) {
            // codec is still null if createDecoderByType itself threw, so there is nothing to
            // release.
            if (codec != null) {
                codec.release();
            }
            return null;
        }
    }

    /**
     * Expects a started codec, and an extractor when hasExtractor is true. It returns true on
     * output end of stream or on cancel, and false on IllegalStateException. In every case the
     * finally block stops and releases the codec, releases the extractor and calls onFinish.
     */
    private boolean runDecodeLoop(boolean hasExtractor, MediaCodec decoder, MediaExtractor extractor) {
        SmartLog.i(TAG, "A segment of audio starts to be decoded.");
        ByteBuffer[] codecInputBuffers = decoder.getInputBuffers();
        ByteBuffer[] codecOutputBuffers = decoder.getOutputBuffers();
        MediaCodec.BufferInfo mediaCodecBufferInfo = new MediaCodec.BufferInfo();

        boolean inputEOSReached = false;
        boolean outputEOSReached = false;
        try {
            while (!outputEOSReached) {
                if (!inputEOSReached) {
                    // The timeout is 5000 microseconds. When no input slot is free, feeding is
                    // skipped for this pass and output is still drained, so neither side blocks
                    // the other.
                    int inputBufferId = decoder.dequeueInputBuffer(5000);
                    if (inputBufferId >= 0) {
                        ByteBuffer inputBuffer = codecInputBuffers[inputBufferId];
                        int sampleSize;
                        if (hasExtractor) {
                            sampleSize = extractor.readSampleData(inputBuffer, 0);
                        } else {
                            sampleSize = readSampleData(inputBuffer);
                        }

                        // A negative size means the source is exhausted. An empty buffer flagged
                        // END_OF_STREAM is queued, and feeding stops while the remaining output
                        // drains.
                        if (sampleSize < 0) {
                            SmartLog.d(TAG, "Saw input EOS.");
                            inputEOSReached = true;
                            decoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        } else {
                            if (hasExtractor) {
                                // Passes the extractor's timestamp, then advances so the next
                                // readSampleData returns the following sample. The raw path passes
                                // -1 as its time.
                                decoder.queueInputBuffer(inputBufferId, 0, sampleSize, extractor.getSampleTime(), 0);
                                extractor.advance();
                            } else {
                                decoder.queueInputBuffer(inputBufferId, 0, sampleSize, -1, 0);
                            }
                        }
                    }
                }
                int outputBufferId = decoder.dequeueOutputBuffer(mediaCodecBufferInfo, 5000);
                if (outputBufferId >= 0) {
                    // Codec-config buffers carry no PCM data. They are released, and continue
                    // returns to the loop head without checking the EOS flag.
                    if ((mediaCodecBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        SmartLog.d(TAG, "audio encoder: codec config buffer");
                        decoder.releaseOutputBuffer(outputBufferId, false);
                        continue;
                    }
                    if (mediaCodecBufferInfo.size != 0) {
                        ByteBuffer outBuffer = codecOutputBuffers[outputBufferId];
                        ((Buffer) outBuffer).position(mediaCodecBufferInfo.offset);
                        ((Buffer) outBuffer).limit(mediaCodecBufferInfo.offset + mediaCodecBufferInfo.size);
                        // Copied into a new array because releaseOutputBuffer below hands the
                        // codec's buffer back for reuse.
                        byte[] pcmData = new byte[mediaCodecBufferInfo.size];
                        outBuffer.get(pcmData);
                        if (cancelled) {
                            return true;
                        }
                        // Each chunk is a copy of the source segment with the PCM bytes as data
                        // and the data type set to 2.
                        callback.onDecoded(new AudioSegment.Builder().copyFrom(segment)
                            .setData(pcmData).setDataType(2).build());
                    }
                    decoder.releaseOutputBuffer(outputBufferId, false);
                    // End of stream can arrive on a buffer of size 0. That buffer is released
                    // without emitting anything, and the loop then ends.
                    if ((mediaCodecBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        SmartLog.d(TAG, "saw output EOS.");
                        outputEOSReached = true;
                    }
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Output buffer indices now refer to the new array, so the array must be
                    // fetched again before the next index is used.
                    codecOutputBuffers = decoder.getOutputBuffers();
                    SmartLog.d(TAG, "output buffers have changed.");
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = decoder.getOutputFormat();
                    SmartLog.d(TAG, "output format has changed to " + outputFormat);
                }
            }
        } catch (IllegalStateException e) {
            // Codec calls that throw IllegalStateException end decoding, and the method returns
            // false.
            SmartLog.e(TAG, "startDecode gets an exception: " + e.getMessage());
            return false;
        } finally {
            decoder.stop();
            decoder.release();
            if (hasExtractor) {
                extractor.release();
            }
            callback.onFinish(segment.getTaskId());
        }
        return true;
    }

    public class DecodeRunnable implements Runnable {
        @Override
        public void run() {
            decodeAudio(AudioDecodeTask.this);
        }
    }

    @Override
    public void setCallback(DecodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Fills the 4096-byte staging buffer from the stream, hands at most 1620 staged bytes to the
     * codec buffer, and keeps the rest for the next call. For example, with 5000 bytes of data:
     * call 1 stages 4096 and returns 1620, leaving 2476. Call 2 tops the buffer up with 1620 more
     * and returns 1620.
     */
    private int readSampleData(ByteBuffer buffer) {
        while (true) {
            if (this.buffer == null) {
                SmartLog.d(TAG, "readSampleData mByteBuffer is null");
                break;
            }
            int remaining = this.buffer.remaining();
            // The staging buffer is full, so no more bytes are read on this call.
            if (remaining == 0) {
                break;
            }
            int read = 0;
            byte[] data = new byte[remaining];
            try {
                // Reads no more than the free space, so put below cannot overflow.
                read = inputStream.read(data);
            } catch (IOException e) {
                SmartLog.e(TAG, "read byte array input stream exception" + e.getMessage());
            }
            SmartLog.d(TAG, "readSampleData read from stream " + read);
            if (read > 0) {
                this.buffer.put(data, 0, read);
            } else if (read == -1) {
                // The stream is exhausted; whatever is already staged is still sent below.
                break;
            }
        }

        if (this.buffer == null) {
            SmartLog.d(TAG, "mByteBuffer is null");
            return -1;
        }
        // Nothing is staged and the stream is drained, so -1 is returned, which runDecodeLoop
        // treats as input end of stream.
        if (this.buffer.position() == 0) {
            return -1;
        }

        SmartLog.d(TAG, "readSampleData outBuffer.remaining()=" + buffer.remaining());

        // While the buffer is in write mode, capacity minus remaining equals the number of staged
        // bytes. For example, 4096 - 3596 gives 500 staged bytes, and min(1620, 500) sends 500.
        int buffSize = this.buffer.capacity() - this.buffer.remaining();
        int outBytesSize = Math.min(AAC_CODEC_COMPRESSED_NUM, buffSize);
        byte[] outBytes = new byte[outBytesSize];

        SmartLog.d(TAG, "outBytes.length=" + outBytes.length);
        ((Buffer) this.buffer).flip();
        this.buffer.get(outBytes);
        buffer.put(outBytes);
        // compact moves the unsent bytes to the front and returns to write mode for the next
        // refill.
        this.buffer.compact();
        return outBytesSize;
    }
}

package com.briretra.audiorecord.utils.transcodeaudio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Locale;

/**
 * A decoded audio file: the whole file is decoded to 16-bit PCM (MediaExtractor + MediaCodec) and
 * cut into frames of SAMPLES_PER_FRAME samples; a frame's gain is the largest absolute sample of
 * the frame (channels averaged), which the waveform views draw.
 */
public class SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;
    private static final String[] SUPPORTED = {"mp3", "wav", "3gpp", "3gp", "amr", "aac", "m4a", "ogg", "flac", "opus"};

    /** Told how far decoding is (0..1); returning false stops it. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private int sampleRate;
    private int channels;
    private int numSamples;
    private ShortBuffer samples;
    private int numFrames;
    private int[] frameGains;

    private SoundFile() {
    }

    public static boolean isFilenameSupported(String filename) {
        String lower = filename.toLowerCase(Locale.ROOT);
        for (String ext : SUPPORTED) {
            if (lower.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes the file. Null when its extension is not an audio format, or decoding was stopped
     * by the listener.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        if (!isFilenameSupported(file.getName())) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        if (!soundFile.decode(file, listener)) {
            return null;
        }
        return soundFile;
    }

    private boolean decode(File file, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(file.getPath());
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            String mime = f.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = f;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("No audio track in " + file);
        }
        MediaCodec codec = null;
        try {
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();

            ByteBuffer pcm = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean stopped = false;
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer in = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(in, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            long time = extractor.getSampleTime();
                            codec.queueInputBuffer(inIndex, 0, size, time, 0);
                            extractor.advance();
                            if (listener != null && durationUs > 0
                                    && !listener.reportProgress(Math.min(1.0, time / (double) durationUs))) {
                                stopped = true;
                                break;
                            }
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    if (info.size > 0 && out != null) {
                        if (pcm.remaining() < info.size) {
                            ByteBuffer bigger = ByteBuffer.allocate(Math.max(pcm.capacity() * 2, pcm.position() + info.size));
                            pcm.flip();
                            bigger.put(pcm);
                            pcm = bigger;
                        }
                        out.position(info.offset);
                        out.limit(info.offset + info.size);
                        pcm.put(out);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
            }
            codec.stop();
            if (stopped) {
                return false;
            }
            pcm.flip();
            setSamples(pcm.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer(), sampleRate, channels);
            return true;
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    /** Takes decoded interleaved 16-bit samples and computes the frame gains from them. */
    void setSamples(ShortBuffer interleaved, int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = Math.max(1, channels);
        this.samples = interleaved;
        this.numSamples = interleaved.remaining() / this.channels;
        this.numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        this.frameGains = new int[numFrames];
        int base = interleaved.position();
        for (int frame = 0; frame < numFrames; frame++) {
            int max = 0;
            int end = Math.min(numSamples, (frame + 1) * SAMPLES_PER_FRAME);
            for (int s = frame * SAMPLES_PER_FRAME; s < end; s++) {
                int sum = 0;
                for (int c = 0; c < this.channels; c++) {
                    sum += interleaved.get(base + s * this.channels + c);
                }
                int value = Math.abs(sum / this.channels);
                if (value > max) {
                    max = value;
                }
            }
            // The 0..32767 peak is scaled to the 0..255 range the waveform views expect.
            frameGains[frame] = max >> 7;
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** The decoded interleaved samples, positioned at the start. */
    public ShortBuffer getSamples() {
        ShortBuffer copy = samples.duplicate();
        copy.rewind();
        return copy;
    }
}

/*
 * Scans the PCM data of a parsed WAV file in one-second buffers, reduces each run of frames to a
 * per-channel peak and appends those peaks to a cache file under the cache key. generate runs on
 * the caller's thread, and stop only clears a volatile flag that the read loop checks after each
 * buffer. Format values are copied from the parser once, at construction. On success the cache
 * file is passed to WaveCacheHelper and the new position is reported back through
 * setLastParsedPosition.
 */
package com.huawei.hms.audioeditor.sdk.codec;

import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.ThumbnailHelper;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WaveFileReaderThread {
    private volatile boolean running = false;
    /**
     * Position counted in data bytes, not file bytes; headerSize is added when seeking.
     */
    private long currentPosition;
    private int blockAlign;
    private int headerSize;
    /**
     * Trailing bytes of a partial frame left by processSamples; the next generate backs up by this
     * many so the frame is re-read whole.
     */
    private int extraSize;
    /**
     * Frames seen since the last written point; like peaks, it carries over between buffers and
     * between generate calls.
     */
    private int sampleCounter = 0;
    private int[] peaks;
    private int channelCount;
    private int bitsPerSample;
    private final WaveFileParser parser;
    private long sampleRate;
    private boolean appendMode;
    private boolean writeFailed;

    public WaveFileReaderThread(WaveFileParser parser) {
        this.parser = parser;
        if (parser != null) {
            this.blockAlign = parser.getBlockAlign();
            this.headerSize = parser.getHeaderSize();
            this.channelCount = parser.getChannelCount();
            this.bitsPerSample = parser.getBitsPerSample();
            this.sampleRate = parser.getSampleRate();
            parser.getDataLength();
            this.peaks = new int[this.channelCount];
        }

    }

    public void generate(long readStartPosition, String cacheKey) {
        this.running = true;
        this.currentPosition = readStartPosition;
        this.appendMode = !this.parser.isReInit();
        String filePath = this.parser.getFilePath();
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        this.writeFailed = false;

        try {
            // One second of audio per buffer, for example 44100 × 4 = 176400 bytes for 16-bit
            // stereo.
            long bufferSize = this.sampleRate * (long)this.blockAlign;
            // A rate under 100 would make samplesPerPoint 0, and the modulo in processSamples
            // would divide by zero. A size past Integer.MAX_VALUE cannot back a byte array.
            if (this.blockAlign <= 0 || this.sampleRate < 100L || bufferSize > Integer.MAX_VALUE) {
                throw new IOException("invalid wave format");
            }

            fileInputStream = new FileInputStream(filePath);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            long start = this.currentPosition;
            SmartLog.d("WaveFileReaderThread", "start position:" + start);
            long dataStart = start + (long)this.headerSize;
            // Example: a run that stopped at data position 1002 with 2 leftover bytes resumes at
            // 1000, which is file offset 1000 + headerSize.
            if (this.extraSize > 0) {
                SmartLog.e("WaveFileReaderThread", "last extra size is " + this.extraSize);
                dataStart -= (long)this.extraSize;
                this.currentPosition -= (long)this.extraSize;
                this.extraSize = 0;
            }

            long result = bufferedInputStream.skip(dataStart);
            // A short skip is only logged; reading continues from wherever the stream actually is.
            if (result != dataStart) {
                SmartLog.e("WaveFileReaderThread", "result is different");
            }

            String cachePath = cacheKey + File.separator + "10";
            // If no stream is returned, nothing is read and no position is saved.
            bufferedOutputStream = ThumbnailHelper.openBufferedOutputStream(cachePath, true);
            if (bufferedOutputStream != null) {
                long startTime = System.currentTimeMillis();
                byte[] data = new byte[(int)bufferSize];

                int length;
                while((length = bufferedInputStream.read(data)) > 0) {
                    // A partial block is only processed when the parser was re-initialised
                    if (length == data.length || this.parser.isReInit()) {
                        this.processSamples(data, length, bufferedOutputStream);
                        if (this.writeFailed) {
                            throw new IOException("save to file failed");
                        }
                        // The position only advances for processed buffers, so an unprocessed
                        // short tail is read again on the next run.
                        this.currentPosition += (long)length;
                    }

                    // Checked after each buffer, so stop takes effect within one second of audio.
                    if (!this.running) {
                        break;
                    }
                }

                SmartLog.d("WaveFileReaderThread", "load data cost " + (System.currentTimeMillis() - startTime));
                // Closed before the hand-off so all buffered peaks are written out when
                // WaveCacheHelper handles the file.
                bufferedOutputStream.close();
                WaveCacheHelper.handleCacheFile(this.parser, cachePath);
                this.parser.setLastParsedPosition(this.currentPosition, cacheKey);
            }
        } catch (IOException generateException) {
            // On any failure the cache at cacheKey is deleted through FileUtil and no position is
            // saved, so the next load starts from the old position.
            FileUtil.deleteFile(cacheKey);
            SmartLog.e("WaveFileReaderThread", "generate wave cache file failed" + generateException.getMessage());
        } finally {
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }

                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }

                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException closeException) {
                SmartLog.e("WaveFileReaderThread", closeException.getMessage());
            }

        }
    }

    public void stop() {
        this.running = false;
    }

    // Tracks the per-channel peak and writes one 16-bit big-endian value per channel every samplesPerPoint frames
    private void processSamples(byte[] buffer, int sampleCount, BufferedOutputStream bufferedOutputStream) {
        int channelCount = this.channelCount;
        int bitsPerSample = this.bitsPerSample;
        int blockAlign = this.parser.getBlockAlign();
        // Gives 100 points per second of audio: 44100 Hz means 441 frames per point.
        int samplesPerPoint = (int)this.sampleRate / 100;
        // Example: blockAlign 4 and 10 bytes give extraSize 2; the loop below stops after byte 8
        // and leaves those two bytes for the next run.
        if (sampleCount % this.parser.getBlockAlign() != 0) {
            this.extraSize = sampleCount % this.parser.getBlockAlign();
            SmartLog.d("WaveFileReaderThread", "input data is invalid, length is " + sampleCount);
        }

        if (buffer.length % samplesPerPoint != 0) {
            SmartLog.i("WaveFileReaderThread", "some data will be be lost");
        }

        int waveOffset = 0;

        while(waveOffset + blockAlign <= sampleCount) {
            for(int channelIndex = 0; channelIndex < channelCount; ++channelIndex) {
                short sample;
                int sampleOffset;
                if (bitsPerSample == 8) {
                    if ((sampleOffset = waveOffset + channelIndex) >= buffer.length) {
                        break;
                    }

                    // 8-bit PCM is unsigned around 128, so byte 0x10 gives |16 - 128| = 112.
                    sample = (short)Math.abs((buffer[sampleOffset] & 255) - 128);
                    if (sample > this.peaks[channelIndex]) {
                        this.peaks[channelIndex] = sample;
                    }
                } else if (bitsPerSample == 16) {
                    sampleOffset = waveOffset + channelIndex * 2;
                    if (sampleOffset >= buffer.length - 1) {
                        break;
                    }

                    // Little-endian signed sample: bytes 18 FC give -1000, which is stored as
                    // 1000.
                    sample = (short)(buffer[sampleOffset] & 255 | buffer[sampleOffset + 1] << 8);
                    sample = (short)Math.abs(sample);
                    if (sample > this.peaks[channelIndex]) {
                        this.peaks[channelIndex] = sample;
                    }
                }
            }

            // For bit depths other than 8 and 16 neither branch runs, so every point written is
            // zero.
            if (++this.sampleCounter >= samplesPerPoint) {
                for(int channelIndex = 0; channelIndex < channelCount; ++channelIndex) {
                    try {
                        short peak = (short)this.peaks[channelIndex];
                        // Written high byte first, and the peak is reset so the next point starts
                        // fresh.
                        bufferedOutputStream.write(new byte[]{(byte)(peak >> 8), (byte)peak});
                        this.peaks[channelIndex] = 0;
                    } catch (IOException writeException) {
                        CodecLogs.logError(writeException, CodecLogs.createBuilder("save to file failed"), "WaveFileReaderThread");
                        // generate checks this flag after the call returns and aborts the run.
                        this.writeFailed = true;
                        return;
                    }
                }

                this.sampleCounter = 0;
            }

            waveOffset += blockAlign;
        }

    }
}

/*
 * Parses the RIFF/WAVE header of a file on construction and keeps its format fields, data length
 * and the size of any extra header chunks, then drives waveform loading through a
 * WaveFileReaderThread. loadWaveform stops any earlier reader and calls startLoading, which waits
 * for the previous run's latch, reads the resume position from the ThumbnailHelper cache and has
 * the reader scan from there. The reader calls back setLastParsedPosition, which stores the new
 * position in the thumbnail cache and releases the latch. parseSucceeded gates loading, so a file
 * whose header failed to parse never starts a reader.
 */
package com.huawei.hms.audioeditor.sdk.codec;

import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.ThumbnailData;
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.ThumbnailHelper;
import com.huawei.hms.audioeditor.sdk.util.FileDigestUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.ThrowHelper3;

public class WaveFileParser {
    private int audioFormat;
    private int bitsPerSample;
    private int blockAlign;
    private int byteRate;
    private int channelCount;
    private boolean cacheEnabled;
    /**
     * Created once and then reused; being non-null also means a latch exists for startLoading to
     * wait on.
     */
    private volatile WaveFileReaderThread waveformThread;
    /**
     * Counted down by setLastParsedPosition; a fresh latch is made before each reader run.
     */
    private CountDownLatch parsedLatch;
    private boolean parseSucceeded;
    private final String filePath;
    private long dataLength;

    private boolean reachedEnd;
    private long sampleRate;
    private long lastParsedPosition;
    /**
     * Header bytes beyond the canonical 44-byte layout: skipped chunks with their 8-byte id and
     * size prefixes and padding, plus any fmt bytes past 16. getHeaderSize adds this to 44.
     */
    private int extraBytes;
    /**
     * When true, the reader also processes a final short buffer instead of leaving it for a later
     * run.
     */
    private boolean reInit;

    public WaveFileParser(String fp, boolean enableCache) {
        this.dataLength = 0L;
        this.audioFormat = 0;
        this.channelCount = 0;
        this.sampleRate = 0L;
        this.bitsPerSample = 0;
        this.extraBytes = 0;
        this.parseSucceeded = false;
        this.reachedEnd = false;
        this.filePath = fp;
        this.cacheEnabled = enableCache;
        // Parsing happens eagerly, so the getters hold meaningful values only when parseSucceeded
        // ends up true.
        this.parseFile();
    }

    private void parseHeader(BufferedInputStream stream) throws IOException {
        // Each tag is a four-byte read, so endsWith acts as an exact match here.
        String tag = this.readFourCC(stream, 4);
        if (tag.endsWith("RIFF")) {
            // The RIFF size is only written to the debug log below.
            long chunkSize = this.readInt32(stream);
            tag = this.readFourCC(stream, 4);
            if (tag.endsWith("WAVE")) {
                tag = this.readFourCC(stream, 4);
                // Only one chunk placed before fmt is skipped here; anything else in its place
                // must be the fmt chunk.
                if (!tag.endsWith("fmt ")) {
                    long unusedChunkSize = this.readInt32(stream);
                    int unusedLen = this.checkChunkLength(stream, unusedChunkSize);
                    // RIFF chunks are padded to an even length, so an odd size of 25 is skipped as
                    // 26 bytes and adds 8 + 26 = 34 to extraBytes.
                    if (unusedLen % 2 == 1) {
                        ++unusedLen;
                    }
                    this.extraBytes = this.extraBytes + 8 + unusedLen;
                    this.readBytes(stream, unusedLen);
                    tag = this.readFourCC(stream, 4);
                }

                if (tag.endsWith("fmt ")) {
                    long subChunk1Size = this.readInt32(stream);
                    this.audioFormat = this.readInt16(stream);
                    this.channelCount = this.readInt16(stream);
                    // readInt16 is signed and returns 0 on a short read, so a truncated or garbage
                    // count lands here.
                    if (this.channelCount <= 0) {
                        SmartLog.e("WaveFileParser", CodecLogs.createBuilder("numChannels is ").append(this.channelCount).toString());
                        ThrowHelper3.throwIoExceptionUnchecked("channels wrong");
                        return;
                    }

                    MiscUtils.smartLogDebug(CodecLogs.createBuilder("numChannels is "), "WaveFileParser", this.channelCount);
                    this.sampleRate = this.readInt32(stream);
                    // readInt32 yields 0 when fewer than four bytes remain, so a truncated header
                    // is rejected here as well.
                    if (this.sampleRate <= 0L) {
                        SmartLog.e("WaveFileParser", CodecLogs.createBuilder("sampleRate is ").append(this.sampleRate).toString());
                        ThrowHelper3.throwIoExceptionUnchecked("sample rate wrong");
                        return;
                    }

                    SmartLog.d("WaveFileParser", CodecLogs.createBuilder("sampleRate is ").append(this.sampleRate).toString());
                    this.byteRate = (int) this.readInt32(stream);
                    this.blockAlign = this.readInt16(stream);
                    MiscUtils.smartLogDebug(MiscUtils3.newBuilderWithLong(chunkSize, "chunkSize is ", " subChunk1Size is ").append(subChunk1Size).append(" audioFormat is ").append(this.audioFormat).append(" byteRate is ").append(this.byteRate).append(" blockAlign is "), "WaveFileParser", this.blockAlign);
                    this.bitsPerSample = this.readInt16(stream);
                    SmartLog.d("WaveFileParser", CodecLogs.createBuilder("bitsPerSample is ").append(this.bitsPerSample).toString());
                    // The basic fmt body is 16 bytes; an extended one of 18 bytes leaves 2 bytes,
                    // which are skipped and counted in extraBytes.
                    long skipLength = subChunk1Size - 16L;
                    if (skipLength > 0L) {
                        int skipBytes = this.checkChunkLength(stream, skipLength);
                        this.extraBytes += skipBytes;
                        this.readBytes(stream, skipBytes);
                    }

                    // Skip any chunks between the format chunk and the data chunk
                    for(tag = this.readFourCC(stream, 4); !tag.equals("data") && stream.available() > 0; tag = this.readFourCC(stream, 4)) {
                        // Each skipped chunk costs its 8-byte prefix plus its length rounded up to
                        // even. The loop also stops when the stream reports nothing left, leaving
                        // a non-data tag for the data miss branch.
                        int chunkLen = this.checkChunkLength(stream, this.readInt32(stream));
                        if (chunkLen % 2 == 1) {
                            ++chunkLen;
                        }

                        this.extraBytes = this.extraBytes + 8 + chunkLen;
                        this.readBytes(stream, chunkLen);
                    }

                    if (tag.endsWith("data")) {
                        // Only the declared size is read, so the stream now sits at the first
                        // sample; that is why the header size is 44 + extraBytes.
                        this.dataLength = this.readInt32(stream);
                        SmartLog.d("WaveFileParser", CodecLogs.createBuilder("data length is ").append(this.dataLength).toString());
                    } else {
                        ThrowHelper3.throwIoExceptionUnchecked("data miss");
                    }
                } else {
                    ThrowHelper3.throwIoExceptionUnchecked("fmt miss");
                }
            } else {
                ThrowHelper3.throwIoExceptionUnchecked("WAVE miss");
            }
        } else {
            ThrowHelper3.throwIoExceptionUnchecked("RIFF miss");
        }

    }

    /**
     * Rejects negative sizes and sizes beyond what stream.available() reports, so a corrupt length
     * cannot force a huge allocation. The int cast stays in range because available() returns an
     * int.
     */
    private int checkChunkLength(BufferedInputStream stream, long length) throws IOException {
        if (length < 0L || length > stream.available()) {
            throw new IOException("chunk size wrong");
        }
        return (int) length;
    }

    /**
     * Reads an unsigned 32-bit little-endian value: bytes 44 AC 00 00 give 0xAC44 = 44100. The top
     * byte is widened to long before shifting so values of 2^31 and above stay positive. A short
     * read is logged and returns 0.
     */
    private long readInt32(BufferedInputStream stream) {
        try {
            byte[] buffer = new byte[4];
            if (stream.read(buffer) != buffer.length) {
                throw new IOException("no more data!!!");
            } else {
                long low = buffer[0] & 255 | (buffer[1] & 255) << 8 | (buffer[2] & 255) << 16;
                return (long) (buffer[3] & 255) << 24 | low;
            }
        } catch (IOException readException) {
            SmartLog.e("WaveFileParser", readException.getMessage());
            return 0L;
        }
    }

    /**
     * Synchronized so only one load runs at a time on this parser. The await blocks until the
     * previous run released its latch in setLastParsedPosition. Because generate runs on this
     * thread, the method returns only after the scan finishes.
     */
    private synchronized void startLoading(String cacheKey) {
        long time = System.currentTimeMillis();
        if (this.waveformThread != null) {
            try {
                this.parsedLatch.await();
            } catch (InterruptedException interruptedException) {
                SmartLog.e("WaveFileParser", CodecLogs.createBuilder("wait get exception ").append(interruptedException.getMessage()).toString());
            }
        }

        long lastPos = this.getLastParsedPosition(cacheKey);
        this.parsedLatch = new CountDownLatch(1);
        if (this.waveformThread == null) {
            this.waveformThread = new WaveFileReaderThread(this);
        }

        // Scans from the cached position, so repeated loads of a growing file only process the
        // newly added bytes.
        this.waveformThread.generate(lastPos, cacheKey);
        long spendTime = System.currentTimeMillis() - time;
        SmartLog.d("WaveFileParser", "read waveform info cost " + spendTime + " ms");
        SmartLog.d("WaveFileParser", "dataLen is " + this.dataLength + ", last position is " + this.lastParsedPosition);
        // Re-reads the position the reader just stored; once it reaches the declared data length,
        // for example 1000 of 1000 bytes, the file is marked fully scanned.
        if (this.dataLength <= this.getLastParsedPosition(cacheKey)) {
            this.reachedEnd = true;
        }

    }

    private void parseFile() {
        // Reset first so a re-parse through setReInit does not count the skipped chunks a second
        // time.
        this.extraBytes = 0;
        FileInputStream rawStream = null;
        BufferedInputStream bufferedStream = null;

        try {
            rawStream = new FileInputStream(this.filePath);
            bufferedStream = new BufferedInputStream(rawStream);
            this.parseHeader(bufferedStream);
            // Reached only if parseHeader returns without throwing; loadWaveform checks this flag.
            this.parseSucceeded = true;
        } catch (IOException parseException) {
            this.parseSucceeded = false;
            SmartLog.e("WaveFileParser", "parse wave file got exception " + parseException.getMessage());
        } finally {
            try {
                if (bufferedStream != null) {
                    bufferedStream.close();
                }

                if (rawStream != null) {
                    rawStream.close();
                }
            } catch (Exception closeException) {
                SmartLog.e("WaveFileParser", closeException.getMessage());
            }
        }
    }

    public long getDataLength() {
        return this.dataLength;
    }

    public String getFileKey() {
        return FileDigestUtil.getFileDigest(new File(this.filePath), true);
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getHeaderSize() {
        // Offset of the first sample byte: the canonical 44-byte header plus extraBytes, for
        // example 44 + 34 = 78 with one 26-byte extra chunk.
        return this.extraBytes + 44;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    public long getSampleRate() {
        return this.sampleRate;
    }

    public ThumbnailData createThumbnailData() {
        ThumbnailData thumbnailData = new ThumbnailData();
        thumbnailData.filePath = this.filePath;
        // sqrt(16129) is 127 and sqrt(1073676289) is 32767, so maxVolume is 127 for 8-bit audio
        // and 32767 for any other depth.
        thumbnailData.maxVolume = (int) (this.bitsPerSample == 8 ? Math.sqrt(16129.0) : Math.sqrt(1.073676289E9));
        thumbnailData.channelCount = this.channelCount;
        thumbnailData.blockAlign = this.blockAlign;
        thumbnailData.decodeSpaceTime = 10L;
        thumbnailData.isSuccess = false;
        thumbnailData.lastParsedPosition = this.lastParsedPosition;
        return thumbnailData;
    }

    public boolean isReInit() {
        return this.reInit;
    }

    public boolean isReachedEnd() {
        return this.reachedEnd;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public int getBitsPerSample() {
        return this.bitsPerSample;
    }

    /**
     * On a short read the unread bytes stay zero, so the returned tag cannot equal a real
     * four-letter id and the caller's next check fails.
     */
    private String readFourCC(BufferedInputStream stream, int length) {
        byte[] buffer = new byte[length];

        try {
            if (stream.read(buffer) != buffer.length) {
                throw new IOException("no more data!!!");
            }
        } catch (IOException readException) {
            SmartLog.e("WaveFileParser", readException.getMessage());
        }

        return new String(buffer, StandardCharsets.UTF_8);
    }

    public void loadWaveform(String cacheKey) {
        // Does nothing when the header failed to parse.
        if (this.parseSucceeded) {
            if (this.waveformThread != null) {
                // Stopping first lets a scan running on another thread leave its read loop, so
                // startLoading can then take the lock.
                this.waveformThread.stop();
            }

            this.startLoading(cacheKey);
        }
    }

    public int getBlockAlign() {
        return this.blockAlign;
    }

    private short readInt16(BufferedInputStream stream) {
        byte[] buffer = new byte[2];

        try {
            if (stream.read(buffer) != buffer.length) {
                throw new IOException("no more data!!!");
            } else {
                // Little-endian signed 16-bit: the low byte is masked but the high byte is not, so
                // FF FF gives -1 and 01 00 gives 1.
                return (short) (buffer[0] & 255 | buffer[1] << 8);
            }
        } catch (IOException readException) {
            SmartLog.e("WaveFileParser", readException.getMessage());
            return 0;
        }
    }

    public void setReInit(boolean reInit) {
        this.reInit = reInit;
        // Re-parsing refreshes dataLength and the format fields for a file that has changed; the
        // reader also checks isReInit when deciding whether to process a partial buffer.
        if (reInit) {
            SmartLog.d("WaveFileParser", "reInit the parser");
            this.parseFile();
        }

    }

    public void setLastParsedPosition(long position, String cacheKey) {
        this.lastParsedPosition = position;
        // Reuses a cached record so its other stored fields survive; a fresh record is built from
        // this parser only when none exists.
        ThumbnailData thumbnailData = ThumbnailHelper.getInstance().readThumbnailData(cacheKey);
        if (thumbnailData == null) {
            thumbnailData = this.createThumbnailData();
        }

        SmartLog.d("WaveFileParser", "setLastParsedPosition is " + position);
        thumbnailData.lastParsedPosition = position;
        ThumbnailHelper.getInstance().writeThumbnailData(thumbnailData, cacheKey, "file_db");
        // Releases a startLoading call that is waiting for this run to finish.
        if (this.waveformThread != null) {
            this.parsedLatch.countDown();
        }

    }

    public long getLastParsedPosition(String cacheKey) {
        long position = this.lastParsedPosition;
        // A cached value overrides the in-memory field, so the position carries across parser
        // instances that share the same cache key.
        ThumbnailData thumbnailData = ThumbnailHelper.getInstance().readThumbnailData(cacheKey);
        if (thumbnailData != null) {
            position = thumbnailData.lastParsedPosition;
            SmartLog.d("WaveFileParser", "getLastParsedPosition is " + position);
        }

        return position;
    }

    public int getAudioFormat() {
        return this.audioFormat;
    }

    /**
     * Used only to advance the stream; callers ignore the returned bytes.
     */
    private byte[] readBytes(BufferedInputStream stream, int length) {
        byte[] buffer = new byte[length];

        try {
            if (stream.read(buffer) != buffer.length) {
                throw new IOException("no more data!!!");
            }
        } catch (IOException readException) {
            SmartLog.e("WaveFileParser", readException.getMessage());
        }

        return buffer;
    }
}

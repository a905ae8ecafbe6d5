// Replacement for the audio-editor SDK's audio asset (not served): an audio file on a lane with its
// volume, speed, pitch, fades and effect settings, which HuaweiAudioEditor applies when it plays
// (MediaPlayer) and exports (ffmpeg) the timeline.
package com.huawei.hms.audioeditor.sdk.asset;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class HAEAudioAsset extends HAEAsset {
    private float volume = 1.0f;
    private float speed = 1.0f;
    private float pitch = 1.0f;
    private int fadeInTimeMs;
    private int fadeOutTimeMs;
    private int sampleRate = 44100;
    private int channelCount = 2;
    private boolean muteState;
    private boolean reduceNoise;
    private boolean spaceRender;
    private VoiceTypeCommon voiceType = VoiceTypeCommon.NORMAL;
    private RequestParas requestParas = new RequestParas();
    private List<Float> footPrintList = new ArrayList<>();
    private CopyOnWriteArrayList<HAEAudioVolumeObject> audioList = new CopyOnWriteArrayList<>();

    /** An asset of the file at path placed at startTime (ms); reads the file's length and format. */
    public HAEAudioAsset(String path, long startTime) {
        this.path = path;
        this.startTime = startTime;
        readFormat();
        this.endTime = startTime + originLength;
    }

    private HAEAudioAsset() {
    }

    private void readFormat() {
        try {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    originLength = format.getLong(MediaFormat.KEY_DURATION) / 1000;
                    sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    break;
                }
            }
            extractor.release();
        } catch (Exception | LinkageError e) {
            originLength = 0;
        }
        if (originLength <= 0 && new File(path).isFile()) {
            long[] info = FFmpegCmd.probe(path);
            originLength = info[0];
            if (info[1] > 0) {
                sampleRate = (int) info[1];
                channelCount = (int) info[2];
            }
        }
    }

    @Override
    public HAEAssetType getType() {
        return HAEAssetType.AUDIO;
    }

    @Override
    public HAEAudioAsset copy() {
        HAEAudioAsset copy = new HAEAudioAsset();
        copyTo(copy);
        copy.volume = volume;
        copy.speed = speed;
        copy.pitch = pitch;
        copy.fadeInTimeMs = fadeInTimeMs;
        copy.fadeOutTimeMs = fadeOutTimeMs;
        copy.sampleRate = sampleRate;
        copy.channelCount = channelCount;
        copy.muteState = muteState;
        copy.reduceNoise = reduceNoise;
        copy.spaceRender = spaceRender;
        copy.voiceType = voiceType;
        copy.requestParas = requestParas.copy();
        copy.footPrintList = new ArrayList<>(footPrintList);
        copy.audioList = new CopyOnWriteArrayList<>(audioList);
        return copy;
    }

    public String getFilePath() {
        return path;
    }

    public String getAudioName() {
        return new File(path).getName();
    }

    public float getVolume() {
        return volume;
    }

    /** Sets the volume (0 mutes; 1 keeps the level); a negative volume is refused with false. */
    public boolean setVolume(float volume) {
        if (volume < 0) {
            return false;
        }
        this.volume = volume;
        return true;
    }

    public float getSpeed() {
        return speed;
    }

    /** Changes the speed; the asset's length on the timeline follows (its start stays). */
    public void setSpeed(float speed) {
        this.speed = speed;
        this.endTime = startTime + (long) ((originLength - trimIn - trimOut) / speed);
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public int getFadeInTimeMs() {
        return fadeInTimeMs;
    }

    public int getFadeOutTimeMs() {
        return fadeOutTimeMs;
    }

    public void setFadeInTimeMs(int fadeInTimeMs) {
        this.fadeInTimeMs = fadeInTimeMs;
    }

    public void setFadeOutTimeMs(int fadeOutTimeMs) {
        this.fadeOutTimeMs = fadeOutTimeMs;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public boolean getMuteState() {
        return muteState;
    }

    public void setMuteState(boolean muteState) {
        this.muteState = muteState;
    }

    public boolean isReduceNoise() {
        return reduceNoise;
    }

    public void setReduceNoise(boolean reduceNoise) {
        this.reduceNoise = reduceNoise;
    }

    public boolean isSpaceRender() {
        return spaceRender;
    }

    public VoiceTypeCommon getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(VoiceTypeCommon voiceType) {
        this.voiceType = voiceType;
    }

    public RequestParas getRequestParas() {
        return requestParas;
    }

    public void setRequestParas(RequestParas requestParas) {
        this.requestParas = requestParas;
    }

    public List<Float> getFootPrintList() {
        return footPrintList;
    }

    public CopyOnWriteArrayList<HAEAudioVolumeObject> getAudioList() {
        return audioList;
    }

    private static final AtomicInteger THUMBNAIL_REQUESTS = new AtomicInteger();
    private static final Set<String> INTERRUPTED = ConcurrentHashMap.newKeySet();

    /** A new id for a wave thumbnail request ("1", "2", ...). */
    public String getThumbNailRequestId() {
        return String.valueOf(THUMBNAIL_REQUESTS.incrementAndGet());
    }

    /** Stops the request with this id; its points are not delivered. */
    public void interruptThumbnailGet(String requestId) {
        if (requestId != null && !requestId.isEmpty()) {
            INTERRUPTED.add(requestId);
        }
    }

    /**
     * Decodes the file from startTime to endTime (ms of the source) and replaces the audio list
     * with one peak level (0 to 1) per step; the step grows with the zoom level (10 ms at 1 to
     * 320 ms at 9, else 25 ms). Runs on the caller's thread; the callback hears the end or the
     * failure, an interrupted request nothing.
     */
    public void updateVolumeObjects(String requestId, int zoomLevel, long startTime, long endTime,
            HAEAudioVolumeCallback callback) {
        long stepMs;
        switch (zoomLevel) {
            case 1: case 2: stepMs = 10; break;
            case 3: stepMs = 20; break;
            case 4: case 5: stepMs = 40; break;
            case 6: case 7: stepMs = 80; break;
            case 8: stepMs = 160; break;
            case 9: stepMs = 320; break;
            default: stepMs = 25; break;
        }
        List<float[]> levels = new ArrayList<>();
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                }
            }
            if (format == null) {
                throw new IllegalStateException("no audio track: " + path);
            }
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (INTERRUPTED.remove(requestId)) {
                    return;
                }
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0 || extractor.getSampleTime() > endTime * 1000) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    rate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (out >= 0) {
                    ByteBuffer pcm = codec.getOutputBuffer(out).order(ByteOrder.LITTLE_ENDIAN);
                    pcm.position(info.offset);
                    long frame = 0;
                    while (pcm.remaining() >= 2 * channels) {
                        long timeMs = info.presentationTimeUs / 1000 + frame * 1000 / rate;
                        float peak = 0;
                        for (int c = 0; c < channels; c++) {
                            peak = Math.max(peak, Math.abs(pcm.getShort() / 32768f));
                        }
                        frame++;
                        if (timeMs >= startTime && timeMs <= endTime) {
                            int slot = (int) ((timeMs - startTime) / stepMs);
                            while (levels.size() <= slot) {
                                levels.add(new float[] {startTime + levels.size() * stepMs, 0});
                            }
                            levels.get(slot)[1] = Math.max(levels.get(slot)[1], peak);
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } catch (Exception | LinkageError e) {
            if (callback != null) {
                callback.onAudioFail(-1, String.valueOf(e.getMessage()));
            }
            return;
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                    // not started
                }
                codec.release();
            }
            extractor.release();
        }
        float max = 0;
        for (float[] level : levels) {
            max = Math.max(max, level[1]);
        }
        List<HAEAudioVolumeObject> points = new ArrayList<>();
        for (float[] level : levels) {
            points.add(new HAEAudioVolumeObject((long) level[0], level[1], max));
        }
        audioList.clear();
        audioList.addAll(points);
        if (callback != null) {
            callback.onAudioEnd();
        }
    }

    /** Cuts trimIn ms more from the start and trimOut ms more from the end of the source. */
    public void trim(long addIn, long addOut) {
        trimIn += addIn;
        trimOut += addOut;
        startTime += (long) (addIn / speed);
        endTime -= (long) (addOut / speed);
    }
}

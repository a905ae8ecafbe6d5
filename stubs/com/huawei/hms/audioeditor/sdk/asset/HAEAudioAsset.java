// Replacement for the audio-editor SDK's audio asset (not served): an audio file on a lane with its
// volume, speed, pitch, fades and effect settings, which HuaweiAudioEditor applies when it plays
// (MediaPlayer) and exports (ffmpeg) the timeline.
package com.huawei.hms.audioeditor.sdk.asset;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    public void setVolume(float volume) {
        this.volume = volume;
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

    /** Cuts trimIn ms more from the start and trimOut ms more from the end of the source. */
    public void trim(long addIn, long addOut) {
        trimIn += addIn;
        trimOut += addOut;
        startTime += (long) (addIn / speed);
        endTime -= (long) (addOut / speed);
    }
}

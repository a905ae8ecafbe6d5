// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): the
// dubbing player. It writes the segments' PCM to an AudioTrack and keeps the task's events (range
// starts, the end) at the frame positions where they are due; the bundled PlaybackPositionListener
// and PlaybackHandler fire them as playback passes those positions.
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioOutput {
    private static final String TAG = "AudioPlayer";

    AudioTrack audioTrack;

    Handler handler;

    private HandlerThread handlerThread;

    private AudioFormatConfig format;

    private EngineListener callback;

    private final Queue<PlaybackEvent> eventQueue = new ConcurrentLinkedQueue<>();

    private volatile String taskId = "";

    /** Frames played by earlier tracks (a stop or new format starts a new track at head 0). */
    private volatile int positionOffset;

    /** Frames written so far, on the scale of head position plus offset. */
    private volatile int writtenFrames;

    private volatile int endPosition = -1;

    private volatile boolean endPending;

    private volatile boolean completed = true;

    public AudioOutput(AudioFormatConfig format) {
        this.format = format;
    }

    public void setListener(EngineListener listener) {
        callback = listener;
    }

    public EngineListener getCallback() {
        return callback;
    }

    public Queue<PlaybackEvent> getEventQueue() {
        return eventQueue;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPositionOffset() {
        return positionOffset;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** True once, when playback has passed the end of the task's last written audio. */
    public synchronized boolean hasReachedEnd(int position) {
        if (completed || endPosition < 0 || position < endPosition) {
            return false;
        }
        completed = true;
        return true;
    }

    public synchronized void init() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("AudioPlayer");
            handlerThread.start();
            handler = new PlaybackHandler(this, handlerThread.getLooper());
        }
        createTrack();
    }

    private void createTrack() {
        int channelConfig = format.getChannelConfig() == 0 ? AudioFormat.CHANNEL_OUT_MONO : format.getChannelConfig();
        int encoding = format.getEncoding() == 0 ? AudioFormat.ENCODING_PCM_16BIT : format.getEncoding();
        int minSize = AudioTrack.getMinBufferSize(format.getSampleRate(), channelConfig, encoding);
        audioTrack = new AudioTrack(format.getStreamType(), format.getSampleRate(), channelConfig, encoding,
            Math.max(minSize, format.getSampleRate() / 5), format.getMode());
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            SmartLog.e(TAG, "AudioTrack not initialized");
            return;
        }
        audioTrack.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this), handler);
        audioTrack.setPositionNotificationPeriod(Math.max(1, format.getSampleRate() / 20));
        audioTrack.play();
    }

    private int frameSize() {
        int channels = format.getChannelConfig() == AudioFormat.CHANNEL_OUT_STEREO ? 2 : 1;
        int bytes = format.getEncoding() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        return channels * bytes;
    }

    /** Event 0 starts a task, 1 marks that the next write is its last audio, 2 is a range start. */
    public synchronized void sendEvent(int type, String taskId, Bundle extras) {
        switch (type) {
            case 0:
                this.taskId = taskId;
                completed = false;
                endPending = false;
                endPosition = -1;
                break;
            case 1:
                endPending = true;
                break;
            default:
                eventQueue.offer(new PlaybackEvent(type, taskId, writtenFrames, extras));
                break;
        }
    }

    public void write(AudioSegment segment) {
        AudioTrack track = audioTrack;
        byte[] data = segment.getAudioData();
        if (track != null && data != null && data.length > 0
            && track.getState() == AudioTrack.STATE_INITIALIZED) {
            int written = track.write(data, 0, data.length);
            if (written > 0) {
                writtenFrames += written / frameSize();
            }
        }
        synchronized (this) {
            if (endPending && segment.isEndSegment()) {
                endPending = false;
                endPosition = writtenFrames;
                if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED
                    && endPosition - positionOffset > 0) {
                    track.setNotificationMarkerPosition(endPosition - positionOffset);
                }
                int head = track == null ? 0 : track.getPlaybackHeadPosition();
                if (handler != null && head + positionOffset >= endPosition) {
                    // Nothing left to hear: the marker would never be passed.
                    final String endTaskId = segment.getTaskId();
                    handler.post(() -> handleMarkerReached(head, endTaskId));
                }
            }
        }
    }

    /** The end marker was reached on the player's looper: the task has been heard to its end. */
    public void handleMarkerReached(int position, String markerTaskId) {
        SmartLog.i(TAG, "onMarkerReached|position=" + position + " taskId=" + markerTaskId);
        if (hasReachedEnd(position + positionOffset) && callback != null) {
            callback.onComplete(markerTaskId);
        }
    }

    public void pause() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.pause();
        }
    }

    public void resume() {
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
        }
    }

    /** Drops the audio not yet played and the pending events; the next task starts on a new track. */
    public synchronized void stop() {
        eventQueue.clear();
        endPending = false;
        endPosition = -1;
        completed = true;
        releaseTrack();
        positionOffset = writtenFrames;
        if (handler != null) {
            createTrack();
        }
    }

    public synchronized void setFormat(AudioFormatConfig format) {
        this.format = format;
        if (audioTrack != null) {
            stop();
        }
    }

    /** The audio mode is the stream type the dubbing plays on. */
    public void setAudioMode(int audioMode) {
        setFormat(format.setStreamType(audioMode));
    }

    private void releaseTrack() {
        AudioTrack track = audioTrack;
        audioTrack = null;
        if (track != null) {
            if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                track.pause();
                track.flush();
                track.stop();
            }
            track.release();
        }
    }

    public synchronized void release() {
        eventQueue.clear();
        releaseTrack();
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }
}

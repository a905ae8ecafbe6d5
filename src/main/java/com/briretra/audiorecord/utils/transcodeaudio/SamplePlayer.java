package com.briretra.audiorecord.utils.transcodeaudio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.nio.ShortBuffer;

/** Plays a decoded SoundFile from any position through an AudioTrack fed by a thread. */
public class SamplePlayer {
    public interface OnCompletionListener {
        void onCompletion();
    }

    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    private final int numSamples;
    private final AudioTrack audioTrack;
    private final short[] buffer;
    private int playbackStart;
    private Thread playThread;
    private volatile boolean keepPlaying;
    private OnCompletionListener listener;

    public SamplePlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minSize, channels * sampleRate / 2 * 2);
        buffer = new short[bufferSize / 2];
        audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate).setChannelMask(channelMask).build())
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        audioTrack.setNotificationMarkerPosition(numSamples - 1);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                stop();
                if (listener != null) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        if (isPaused()) {
            audioTrack.play();
            return;
        }
        keepPlaying = true;
        audioTrack.flush();
        audioTrack.play();
        playThread = new Thread(() -> {
            int position = playbackStart * channels;
            while (keepPlaying && position < samples.limit()) {
                int count = Math.min(buffer.length, samples.limit() - position);
                samples.position(position);
                samples.get(buffer, 0, count);
                audioTrack.write(buffer, 0, count);
                position += count;
            }
        });
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            audioTrack.pause();
        }
    }

    public void stop() {
        if (isPlaying() || isPaused()) {
            keepPlaying = false;
            audioTrack.pause();
            audioTrack.stop();
            if (playThread != null) {
                try {
                    playThread.join();
                } catch (InterruptedException ignored) {
                }
                playThread = null;
            }
            audioTrack.flush();
        }
    }

    public void release() {
        stop();
        audioTrack.release();
    }

    /** Moves the start of playback to the time in milliseconds. */
    public void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        playbackStart = (int) Math.min(numSamples, msec * (double) sampleRate / 1000.0);
        audioTrack.setNotificationMarkerPosition(numSamples - 1 - playbackStart);
        if (wasPlaying) {
            start();
        }
    }

    /** The playing position in milliseconds. */
    public int getCurrentPosition() {
        return (int) ((playbackStart + audioTrack.getPlaybackHeadPosition()) * (1000.0 / sampleRate));
    }
}

/*
 * Captures 16-bit PCM from a microphone-type source and, on Android 10 and later, from other apps'
 * playback through a MediaProjection, with both recorders using one sample rate, channel mask and
 * buffer size. prepare copies settings from RecordParams and keeps the Handler, and it must come
 * before startRecord. startRecord calls initRecorders, starts both AudioRecord objects and passes
 * this object to a WorkerThread only if audioFilter exists, and prepare is what sets it.
 * Subclasses supply onRecordingReady and onPcmData. The public recording and paused flags are the
 * state that the start, pause, resume and stop calls change.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.cyril.speexnoisecancel.Speex;
import com.czt.mp3recorder.IRecorder;

import java.io.File;

public abstract class BaseRecorder implements IRecorder {
    public final String tag = BaseRecorder.class.getSimpleName();
    public int bufferSize;
    public int volume;
    public File outputFile;
    public byte[] recordBuffer;
    public byte[] tempBuffer;
    public VoiceEffectProcessor encoder;
    public int audioSource;
    public int channelCount;
    public Handler handler;
    public int sampleRate;
    public int channelConfig;
    public boolean recording;
    public boolean paused;
    public boolean messageSent;
    public AudioRecord audioRecord;
    public AudioRecord playbackRecord;
    public MediaProjection projection;
    public boolean useSpeex;
    public DispatchCallback audioFilter;

    public BaseRecorder() {
        audioSource = 1;
        sampleRate = 44100;
        channelConfig = 12;
        recording = false;
        audioRecord = null;
        playbackRecord = null;
        useSpeex = false;
        channelCount = 1;
    }

    /**
     * Sets volume to the root mean square of the first readcount samples, truncated to int and
     * then integer-divided by 15. For example, 160 samples all equal to 3000 give a mean square of
     * 9,000,000, a root of 3000 and a volume of 200. With readcount zero or less, volume keeps its
     * previous value.
     */
    public final void updateVolume(short[] r, int readcount) {
        int n;
        double sum = 0.0D;
        for (n = 0; n < readcount; n++) {
            sum += r[n] * r[n];
        }
        if (readcount > 0) {
            double amplitude = sum / readcount;
            this.volume = (int) Math.sqrt(amplitude) / 15;
        }
    }

    /**
     * Stops and releases any recorders from an earlier run before building new ones. The final
     * buffer size feeds both buffers and the noise canceller.
     */
    public final void initRecorders() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (playbackRecord != null) {
            playbackRecord.stop();
            playbackRecord.release();
            playbackRecord = null;
        }
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        Log.e(tag, "mBufferSize=" + bufferSize);
        // round the buffer up to a whole number of 160-sample frames
        int samples = bufferSize / 2;
        // Example: a minimum of 3528 bytes is 1764 samples with remainder 4, so the size becomes
        // (160 - 4 + 1764) * 2 = 3840 bytes; halving and doubling account for two bytes per 16-bit
        // sample.
        int remainder = samples % 160;
        if (remainder != 0) {
            bufferSize = (160 - remainder + samples) * 2;
        }
        // The cap is applied after rounding, so any size above 4096 bytes becomes exactly 4096
        // bytes, or 2048 samples.
        bufferSize = Math.min(4096, bufferSize);
        audioRecord = new AudioRecord(this.audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Playback capture is built only on Android 10 and later, from the projection stored by
        // prepare; below that, playbackRecord stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CaptureUtils.doNothing();
            AudioPlaybackCaptureConfiguration.Builder builder = CaptureUtils.createCaptureBuilder(projection);
            CaptureUtils.addUnknownUsage(builder);
            CaptureUtils.addMediaUsage(builder);
            CaptureUtils.addAlarmUsage(builder);
            CaptureUtils.addGameUsage(builder);
            AudioPlaybackCaptureConfiguration r = builder.build();
            playbackRecord = AndroidCompatHelper.newAudioRecordBuilder()
                    .setAudioFormat(new AudioFormat.Builder()
                    .setEncoding(2).setSampleRate(sampleRate)
                    .setChannelMask(channelConfig).build())
                    .setBufferSizeInBytes(bufferSize).setAudioPlaybackCaptureConfig(r).build();
        }
        recordBuffer = new byte[bufferSize];
        tempBuffer = new byte[bufferSize];
        if (audioRecord != null) {
            audioRecord.setPositionNotificationPeriod(160);
        }
        if (playbackRecord != null) {
            playbackRecord.setPositionNotificationPeriod(160);
        }
        // Runs after both buffers exist, so a subclass can rely on bufferSize and the buffers
        // here.
        onRecordingReady();
        if (useSpeex) {
            Speex.CancelNoiseInit(bufferSize, sampleRate);
        }
    }

    /**
     * Sends message 22 only when a Handler is set and no stop message has gone out yet; nothing in
     * this class clears messageSent, so later calls do nothing, and recording is cleared only on
     * this path.
     */
    public final void notifyStop() {
        if (handler != null && !messageSent) {
            messageSent = true;
            handler.sendEmptyMessage(22);
            recording = false;
        }
    }

    @Override
    public final int getRecordVolume() {
        // A full-scale signal of 32767 would give 2184, so the cap at 2000 can apply.
        return this.volume >= 2000 ? 2000 : this.volume;
    }

    @Override
    public final boolean isPause() {
        return this.paused;
    }

    @Override
    public final boolean isRecording() {
        return this.recording;
    }

    @Override
    public final void pauseRecord() {
        this.paused = true;
    }

    /**
     * With a null record or handler nothing is configured, and notifyStop sends only if a Handler
     * was stored by an earlier call.
     */
    @Override
    public void prepare(RecordParams record, Handler handler) {
        if (record != null && handler != null) {
            Log.e(this.tag, "录音参数：" + record);
            this.outputFile = new File(record.outputPath == null ? "" : record.outputPath);
            this.handler = handler;
            this.projection = record.projection;
            this.sampleRate = record.getSampleRate();
            this.channelCount = record.voiceIndex;
            this.useSpeex = record.denoise;
            // Capture mode 1002 turns noise cancelling off even when record.denoise asks for it.
            if (record.captureMode == 1002) {
                this.useSpeex = false;
            }
            // Audio source 1003 selects the voice-communication source, and every other value
            // gives the microphone.
            this.audioSource = record.audioSource == 1003 ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
            // For any channel count other than 1, the result of VoiceEffectProcessor.apply
            // replaces channelCount.
            if (this.channelCount != 1) {
                this.encoder = new VoiceEffectProcessor(this.channelCount, this.sampleRate);
                this.channelCount = this.encoder.apply();
            }
            this.audioFilter = new DispatchCallback(26);
            this.audioFilter.target = new float[]{0.6f, 0.4f};
        } else {
            this.notifyStop();
        }
    }

    @Override
    public void release() {
    }

    @Override
    public final void resumeRecord() {
        this.paused = false;
    }

    @Override
    public final void startRecord() {
        // recording is set before initialisation, so a second call made during start-up returns at
        // once.
        if (this.recording == true) {
            return;
        } else {
            this.recording = true;
        }
        try {
            this.initRecorders();
            this.audioRecord.startRecording();
            this.playbackRecord.startRecording();
            if (this.outputFile != null) {
                String string = "初始化成功开始录音！，文件位置：" + this.outputFile.getPath();
                Log.e(this.tag, string);
            }
        } catch (Exception e) {
            Log.e(this.tag, "初始化失败111！");
            e.printStackTrace();
        }
        // Exceptions above are only logged, so these null checks decide the outcome: on failure,
        // the microphone recorder is released and notifyStop reports the end.
        if (this.audioRecord != null && this.playbackRecord != null && this.audioFilter != null) {
            new WorkerThread(this, 2).start();
        } else {
            Log.e(this.tag, "初始化失败222！");
            if (this.audioRecord != null) {
                this.audioRecord.release();
                this.audioRecord = null;
            }
            this.notifyStop();
        }
    }

    /**
     * Only clears the flags; the AudioRecord objects stay allocated until initRecorders runs
     * again.
     */
    @Override
    public void stopRecord() {
        this.paused = false;
        this.recording = false;
    }

    public abstract void onPcmData(byte[] data);

    public abstract void onRecordingReady();
}

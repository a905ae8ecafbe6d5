package unnamed;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The live recording of the real-time transcription screen (kind 0): the microphone's 16-bit PCM,
 * 8 kHz in two channels as the screen's WAV header states, goes into the screen's PCM file while
 * it is recording; each buffer's peak feeds the wave view, and the recognizer is started with it.
 */
public final class RealTimeRecordRunnable implements Runnable {
    public static final int SAMPLE_RATE = 8000;
    public final RealTimeRecordActivity activity;
    public final int kind;

    public RealTimeRecordRunnable(RealTimeRecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        RealTimeRecordActivity activity = this.activity;
        String name = String.valueOf(System.currentTimeMillis());
        activity.pcmFileName = name + ".pcm";
        activity.wavFileName = name + ".wav";
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord recorder = null;
        try {
            activity.pcmOutput = new FileOutputStream(activity.recordDir + activity.pcmFileName);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            recorder.startRecording();
            activity.recordState = activity.STATE_RECORDING;
            activity.handler.post(new RealTimeRecordTask(activity, 0));
            short[] samples = new short[bufferSize / 2];
            byte[] bytes = new byte[bufferSize];
            while (activity.recordState == activity.STATE_RECORDING) {
                int read = recorder.read(samples, 0, samples.length);
                if (read <= 0) continue;
                int peak = 0;
                for (int i = 0; i < read; i++) {
                    bytes[i * 2] = (byte) samples[i];
                    bytes[i * 2 + 1] = (byte) (samples[i] >> 8);
                    peak = Math.max(peak, Math.abs((int) samples[i]));
                }
                activity.pcmOutput.write(bytes, 0, read * 2);
                final short level = (short) Math.min(peak, Short.MAX_VALUE);
                activity.runOnUiThread(() -> ((com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.waveView.addSample(level));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            activity.recordState = activity.STATE_IDLE;
        } finally {
            if (recorder != null) {
                recorder.release();
            }
            try {
                if (activity.pcmOutput != null) activity.pcmOutput.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

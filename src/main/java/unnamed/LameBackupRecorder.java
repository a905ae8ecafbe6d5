/*
 * Records to MP3 by handing PCM chunks to a Mp3EncodeThread. prepare picks the filter each chunk
 * passes through. onRecordingReady sets up LAME, starts the thread and registers it for record
 * position updates. onPcmData queues the filtered chunks on the thread as AudioFrames, and
 * stopRecord tells the thread to finish. Chunks that arrive before the thread exists are dropped.
 */
package unnamed;

import android.os.Handler;

import com.czt.mp3recorder.util.LameUtil;

public final class LameBackupRecorder extends BaseRecorder {
    public Mp3EncodeThread encodeThread;

    public AudioFilter processor;

    @Override
    public final void onRecordingReady() {
        try {
            int i = this.sampleRate;
            LameUtil.init(i, 2, i, 32, 5);
            this.encodeThread = new Mp3EncodeThread(this.outputFile, this.bufferSize);
            this.encodeThread.start();
            if (this.audioRecord != null && this.encodeThread != null) {
                // A thread without a handler throws here; the catch below then prints the
                // exception and stops the recording.
                if (this.encodeThread.handler == null) {
                    throw new IllegalStateException();
                }
                this.audioRecord.setRecordPositionUpdateListener(this.encodeThread, this.encodeThread.handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.notifyStop();
        }
    }

    @Override
    public final void onPcmData(byte[] audioData) {
        short[] shorts;
        // A chunk is dropped if encodeThread or the processor is unset, or if the processor returns
        // null.
        if (this.encodeThread != null && this.processor != null && (audioData = this.processor.process(audioData)) != null) {
            shorts = PcmSampleConverter.getInstance().toShorts(audioData);
            Mp3EncodeThread encoder = this.encodeThread;
            int size = shorts.length;
            AudioFrame audioFrame = new AudioFrame();
            // The frame keeps its own copy, so later changes to shorts never reach the queued
            // samples.
            audioFrame.data = shorts.clone();
            audioFrame.length = size;
            encoder.pendingBuffers.add(audioFrame);
            this.updateVolume(shorts, shorts.length);
        }
    }

    @Override
    public final void prepare(RecordParams params, Handler handler) {
        super.prepare(params, handler);
        // 16 is AudioFormat.CHANNEL_IN_MONO, set after super.prepare so the base call cannot
        // overwrite it.
        this.channelConfig = 16;
        // Mono input or no encoder uses AudioTools; otherwise each chunk goes through a
        // DispatchCallback wrapping the encoder.
        if (this.channelCount == 1 || this.encoder == null) {
            this.processor = new AudioTools();
            return;
        }
        this.processor = new DispatchCallback(this.encoder, 21);
    }

    @Override
    public final void stopRecord() {
        super.stopRecord();
        // Message 1 drains the queued chunks, flushes and closes the MP3 and ends the encoder
        // thread.
        if (this.encodeThread != null && this.encodeThread.handler != null) {
            this.encodeThread.handler.sendEmptyMessage(1);
        }
    }
}

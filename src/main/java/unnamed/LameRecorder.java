/*
 * Records to MP3 on top of AudioRecordBase. prepare picks the chunk filter. onReady initialises
 * LAME and starts a Mp3EncodeThread registered for record position updates. onPcmData filters each
 * chunk and queues a copy as an AudioFrame, and stopRecord sends the thread message 1. Chunks that
 * arrive before onReady, or that the filter rejects, are dropped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;

import com.czt.mp3recorder.util.LameUtil;

public final class LameRecorder extends AudioRecordBase {
    public Mp3EncodeThread encoder;
    public AudioFilter processor;

    @Override
    public final void onPcmData(byte[] audioData) {
        short[] shorts;
        if (this.encoder != null && this.processor != null && (audioData = this.processor.process(audioData)) != null) {
            shorts = PcmSampleConverter.getInstance().toShorts(audioData);
            Mp3EncodeThread encoder = this.encoder;
            int size = shorts.length;
            AudioFrame audioFrame = new AudioFrame();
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
        // Mono input or a missing audioProcessor uses AudioTools; otherwise each chunk goes
        // through a DispatchCallback wrapping audioProcessor.
        if (this.channels == 1 || this.audioProcessor == null) {
            this.processor = new AudioTools();
            return;
        }
        this.processor = new DispatchCallback(this.audioProcessor, 21);
    }

    @Override
    public final void onReady() {
        try {
            int i = this.sampleRate;
            LameUtil.init(i, 2, i, 32, 5);
            this.encoder = new Mp3EncodeThread(this.outputFile, this.bufferSize);
            this.encoder.start();
            if (this.audioRecord != null && this.encoder != null) {
                // A thread without a handler throws here, and the catch below turns that into
                // reportError.
                if (this.encoder.handler == null) {
                    throw new IllegalStateException();
                }
                this.audioRecord.setRecordPositionUpdateListener(this.encoder, this.encoder.handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.reportError();
        }
    }

    @Override
    public final void stopRecord() {
        super.stopRecord();
        // With no encoder, as after an onReady that failed before creating it, stop sends nothing.
        if (this.encoder != null) {
            if (this.encoder.handler != null) {
                this.encoder.handler.sendEmptyMessage(1);
                return;
            }
            // A stop with an encoder but no handler goes to Intrinsics.throwNpe.
            Intrinsics.throwNpe();
        }
    }
}

package unnamed;

import android.media.AudioFormat;
import android.os.Handler;

import java.io.FileOutputStream;

/**
 * Filters PCM, encodes it to AAC, and appends the encoded output to outputFile.
 */
public final class AudioRecorder extends AudioRecordBase implements AudioDataCallback {
    public AacEncoder decoder;
    public AudioFilter transform;
    public FileOutputStream outputStream;

    /**
     * PCM that arrives before onReady built the encoder, or before prepare set the filter, is
     * dropped.
     */
    @Override
    public final synchronized void onPcmData(byte[] pcmData) {
        if (this.decoder != null && this.transform != null) {
            byte[] filter = this.transform.process(pcmData);
            // A null filter result drops the whole buffer: nothing is encoded or analysed.
            if (filter != null) {
                this.decoder.encode(filter);
                PcmSampleConverter.getInstance();
                // The filtered bytes also become 16-bit samples, and updateVolume receives their
                // count.
                short[] samples = PcmSampleConverter.toShortArray(filter);
                updateVolume(samples, samples.length);
            }
        }
    }

    @Override
    public final void onReady() {
        try {
            // This object is the encoder callback, so encoded chunks come back through
            // onAudioData.
            this.decoder = new AacEncoder(this.sampleRate, this);
            this.outputStream = new FileOutputStream(this.outputFile);
        } catch (Exception e) {
            e.printStackTrace();
            reportError();
        }
    }

    @Override
    public final void onAudioData(byte[] encodedData) {
        try {
            if (this.outputStream != null) {
                this.outputStream.write(encodedData);
                this.outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportError();
        }
    }

    @Override
    public final void prepare(RecordParams recordParams, Handler handler) {
        super.prepare(recordParams, handler);
        // Set after super.prepare so it overrides the base value.
        this.channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        // Mono input, or input with no audio processor, uses AudioTools. Otherwise
        // DispatchCallback wraps the processor.
        if (this.channels == 1 || this.audioProcessor == null) {
            this.transform = new AudioTools();
        } else {
            this.transform = new DispatchCallback(this.audioProcessor, 21);
        }
    }

    @Override
    public final synchronized void release() {
        // The encoder is stopped and released at the stop, under the same lock as onPcmData, so
        // a chunk read after the stop finds no encoder and is dropped.
        if (this.decoder != null) {
            this.decoder.release();
            this.decoder = null;
        }
        if (this.outputStream != null) {
            try {
                this.outputStream.close();
                // outputStream is cleared only when close succeeds.
                this.outputStream = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

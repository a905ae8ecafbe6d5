/*
 * Captured PCM is filtered, routed by mode, and used for volume updates. prepare runs the base
 * setup and picks the filter, and onRecordingReady opens the output stream (and, in mode 0, the
 * encoder). onPcmData filters each chunk and sends it on, and stopRecord or release close things
 * down. Failures while opening or writing call notifyStop, while failures during cleanup are only
 * printed. onPcmData and release are synchronized on the sink, so they never run at the same time.
 */
package unnamed;

import android.media.AudioFormat;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Receives captured audio and either feeds an AacEncoder or writes raw data and prepends a WAV
 * header on stop, as chosen by mode.
 */
public final class RecordSink extends BaseRecorder implements AudioDataCallback {
    /**
     * Holds the RecordParams in mode 1, where it is used for the WAV header, and the AacEncoder in
     * mode 0 once onRecordingReady has run.
     */
    public Object target;
    public AudioFilter dataFilter;
    public FileOutputStream outputStream;
    // 0: data goes through an AacEncoder; 1: raw data is written and a WAV header added on stop.
    public final int mode;

    public RecordSink(int mode) {
        this.mode = mode;
    }

    @Override
    public void prepare(RecordParams config, Handler handler) {
        switch (mode) {
            case 0:
                super.prepare(config, handler);
                // Set after super.prepare, so this stereo setting overrides whatever the base
                // prepare chose.
                this.channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                // A DispatchCallback wrapping the encoder is used only when channelCount, as left
                // by super.prepare, is not 1 and the encoder is set; otherwise an AudioTools
                // filter is used.
                if (this.channelCount != 1 && encoder != null) {
                    dataFilter = new DispatchCallback(encoder, 21);
                } else {
                    dataFilter = new AudioTools();
                }
                return;
            default:
                super.prepare(config, handler);
                target = config;
                this.channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                if (this.channelCount != 1 && encoder != null) {
                    dataFilter = new DispatchCallback(encoder, 21);
                } else {
                    dataFilter = new AudioTools();
                }
                return;
        }
    }

    @Override
    public void onRecordingReady() {
        switch (mode) {
            case 0:
                try {
                    // In mode 0, target is replaced by the AacEncoder here. Any failure stops
                    // the recording.
                    target = new AacEncoder(sampleRate, this);
                    // The encoder is given this sink as its callback, and onAudioData appends
                    // whatever it receives to this stream.
                    outputStream = new FileOutputStream(outputFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyStop();
                }
                return;
            default:
                try {
                    // Mode 1 keeps a stream that is already open instead of reopening and
                    // truncating the file.
                    if (outputStream == null) {
                        outputStream = new FileOutputStream(outputFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyStop();
                }
                return;
        }
    }

    @Override
    public void stopRecord() {
        switch (mode) {
            case 1:
                // The stream is flushed, closed and nulled before the header is written. This
                // makes the file length final, and any later onPcmData chunk is dropped.
                super.stopRecord();
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    writeWavHeader();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                super.stopRecord();
                return;
        }
    }

    @Override
    public synchronized void onPcmData(byte[] data) {
        switch (mode) {
            case 0:
                // Data arriving before onRecordingReady sets the AacEncoder is dropped.
                if ((AacEncoder) target != null && dataFilter != null) {
                    byte[] pcmData = dataFilter.process(data);

                    if (pcmData != null) {
                        ((AacEncoder) target).encode(pcmData);

                        // Volume is measured on the filtered bytes, not on the raw input.
                        short[] origlData = PcmSampleConverter.getInstance().toShorts(pcmData);

                        updateVolume(origlData, origlData.length);
                    }
                }
                return;
            default:
                // Mode 1 writes filtered PCM straight to the file, and a failed write stops the
                // recording.
                if (outputStream != null && dataFilter != null) {
                    try {
                        byte[] pcmData = dataFilter.process(data);

                        if (pcmData != null) {
                            outputStream.write(pcmData);

                            short[] origlData = PcmSampleConverter.getInstance().toShorts(pcmData);

                            updateVolume(origlData, origlData.length);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyStop();
                    }
                }
                return;
        }
    }

    @Override
    public void onAudioData(byte[] data) {
        try {
            if (outputStream != null) {
                outputStream.write(data);
                // Each chunk is flushed as soon as it is written.
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeWavHeader() throws IOException {
        final File file = outputFile;
        try {
            RandomAccessFile dataOut = new RandomAccessFile(file, "rw");
            // pcmLength is the whole file length, read before writing; the header bytes then
            // overwrite the file from offset 0.
            long pcmLength = file.length();
            byte[] header = new WavHeaderWriter((RecordParams) target, pcmLength).toWavHeader();
            dataOut.seek(0);
            dataOut.write(header);
            dataOut.close();
        } catch (FileNotFoundException e) {
            // Only FileNotFoundException is wrapped as a runtime exception. Other IOExceptions
            // reach the caller, and stopRecord prints them.
            ThrowHelper3.throwRuntime(e);
        }
    }

    @Override
    public synchronized void release() {
        switch (mode) {
            case 0:
                // The AacEncoder is stopped and released under the same lock as onPcmData, so a
                // chunk read after the stop finds no encoder and is dropped.
                if (target != null) {
                    ((AacEncoder) target).release();
                    target = null;
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        outputStream = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Mode 1 has nothing to free here, since its stream is closed in stopRecord.
                return;
        }
    }

}

// Replacement for the audio-editor SDK's native audio decoder (not served): an ffmpeg process
// (system property "ffmpeg.binary", else "ffmpeg" on the PATH; a phone has none, so there the file
// ends at once) decodes the file from the seek position to 44.1 kHz 16-bit stereo PCM; each
// decodeFrame hands the next piece to the callback, the end of the file ends the stream.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

public class HmcAudioDecoder {
    private static final String TAG = "HmcAudioDecoder";
    private static final int FRAME_BYTES = 4096 * 4;
    private static final int BYTES_PER_SECOND = 44100 * 4;
    private final String path;
    private final IAudioDecodeCallback callback;
    private Process process;
    private InputStream pcm;
    private long positionUs;

    public HmcAudioDecoder(String path, IAudioDecodeCallback callback) {
        this.path = path;
        this.callback = callback;
        start(0L);
    }

    private void start(long timeUs) {
        stop();
        positionUs = timeUs;
        try {
            process = new ProcessBuilder(System.getProperty("ffmpeg.binary", "ffmpeg"), "-nostdin", "-v", "quiet",
                    "-ss", String.format(Locale.ROOT, "%.6f", timeUs / 1_000_000.0), "-i", path,
                    "-vn", "-f", "s16le", "-acodec", "pcm_s16le", "-ar", "44100", "-ac", "2", "-").start();
            process.getErrorStream().close();
            pcm = process.getInputStream();
        } catch (IOException e) {
            SmartLog.e(TAG, "ffmpeg not started: " + e.getMessage());
        }
    }

    private void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        pcm = null;
    }

    /** Decodes the next piece; at the end of the file the callback hears onDecodeFinished. */
    public void decodeFrame() {
        int filled = 0;
        byte[] frame = new byte[FRAME_BYTES];
        try {
            while (pcm != null && filled < frame.length) {
                int read = pcm.read(frame, filled, frame.length - filled);
                if (read < 0) {
                    break;
                }
                filled += read;
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "decode failed: " + e.getMessage());
        }
        filled -= filled % 4;
        if (filled == 0) {
            stop();
            callback.onDecodeFinished();
            return;
        }
        callback.onDecodedData(Arrays.copyOf(frame, filled), positionUs);
        positionUs += filled * 1_000_000L / BYTES_PER_SECOND;
    }

    /** Decoding goes on from timeUs. */
    public void seekTo(long timeUs) {
        start(timeUs);
    }

    public void unInit() {
        stop();
    }
}

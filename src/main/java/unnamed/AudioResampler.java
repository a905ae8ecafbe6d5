package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.briretra.audiorecord.utils.LogUtil;
import com.cyril.speexnoisecancel.Speex;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Kind 0 is the denoise resampler (DenoiseResamplerHolder.mainScheduler): resample decodes a file to
 * 16 kHz mono 16-bit PCM through ffmpeg, runs the noise canceller over it in 10 ms frames and
 * writes the result as a WAV file to outputPath. While the WAV grows, handler (MessageDispatcher
 * kind 10) polls outputFile against sourceFile (the PCM) for the progress. callback is the denoise
 * screen's DispatchCallback; a cleared callback (cancel) drops the result.
 * Kind 1 is the pooled builder state ObjectPool hands out: items, key and value maps, a buffer.
 */
public final class AudioResampler {
    public static final int SAMPLE_RATE = 16000;

    public final int kind;
    public Object callback;
    public Object handler;
    public Object sourceFile;
    public Object outputFile;
    public String outputPath;

    public Object items;
    public Object keyMap;
    public Object valueMap;
    public Object buffer;
    public Object pending;
    public boolean inUse;

    public AudioResampler(int kind) {
        this.kind = kind;
        if (kind == 1) {
            items = new ArrayList();
            keyMap = new HashMap();
            valueMap = new HashMap();
            buffer = new StringBuilder();
        }
    }

    public void resample(String source, String pcmPath) {
        final Object owner = callback;
        final String wavPath = outputPath;
        FfmpegCommandRunner.execute(new String[]{"ffmpeg", "-y", "-i", source, "-f", "s16le", "-acodec", "pcm_s16le",
                "-ar", String.valueOf(SAMPLE_RATE), "-ac", "1", pcmPath}, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                if (callback != owner) {
                    return;
                }
                sourceFile = new File(pcmPath);
                outputFile = new File(wavPath);
                ((Handler) handler).sendEmptyMessage(1);
                new Thread(() -> {
                    boolean ok = denoise(pcmPath, wavPath);
                    new File(pcmPath).delete();
                    new Handler(Looper.getMainLooper()).post(() -> finish(owner, ok ? wavPath : null));
                }).start();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                finish(owner, null);
            }
        });
    }

    /** Noise-cancels 16 kHz mono PCM into a WAV file; false when either file fails. */
    public static boolean denoise(String pcmPath, String wavPath) {
        int frameBytes = SAMPLE_RATE / 100 * 2;
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcmPath));
             RandomAccessFile out = new RandomAccessFile(wavPath, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            Speex.CancelNoiseInit(frameBytes / 2, SAMPLE_RATE);
            byte[] frame = new byte[frameBytes];
            int n;
            while ((n = in.readNBytes(frame, 0, frameBytes)) > 0) {
                byte[] data = n == frameBytes ? frame : java.util.Arrays.copyOf(frame, n & ~1);
                Speex.CancelNoisePreprocess(data);
                out.write(data);
            }
            RecordParams format = new RecordParams();
            format.sampleRate = SAMPLE_RATE;
            format.channelConfig = 16;
            out.seek(0);
            out.write(new WavHeaderWriter(format, out.length()).toWavHeader());
            return true;
        } catch (IOException e) {
            LogUtil.e("降噪失败：" + e.getMessage());
            return false;
        } finally {
            Speex.CancelNoiseDestroy();
        }
    }

    private void finish(Object owner, String wavPath) {
        ((Handler) handler).removeMessages(1);
        sourceFile = null;
        outputFile = null;
        if (owner == null || callback != owner) {
            return;
        }
        if (wavPath == null) {
            ((DispatchCallback) owner).onResampleFailed();
        } else {
            ((DispatchCallback) owner).onResampled(wavPath);
        }
    }
}

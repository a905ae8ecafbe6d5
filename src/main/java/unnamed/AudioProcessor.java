package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Voice beautifier of a PCM file (16-bit stereo, 44100 Hz, as VoiceBeautifierLoader makes it, or an
 * asset): plays it through the chosen voice effect, or saves it with the effect as WAV, MP3 or
 * AAC. An effect is a firstType (1000 none, 1001 beautifier, 1002 sound field, 1003 scene) and a
 * mode, the VoiceEffectProcessor state of that effect.
 */
public final class AudioProcessor {
    public static final int SAMPLE_RATE = 44100;
    public static final int BUFFER_SIZE = 8192;

    public final Context context;
    public final String pcmPath;
    public final boolean fromAssets;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long duration;
    public long fileSize;
    public volatile boolean playing;
    public volatile boolean cancelled;
    public VoiceEffectPlaybackListener callback;
    public FileOutputStream outputStream;
    public Thread playThread;

    public AudioProcessor(Context context, String pcmPath, boolean fromAssets) {
        this.context = context;
        this.pcmPath = pcmPath;
        this.fromAssets = fromAssets;
    }

    public final InputStream openPcm() throws IOException {
        return fromAssets ? context.getAssets().open(pcmPath) : new FileInputStream(pcmPath);
    }

    /** The PCM filter of an effect, or null for none (firstType 1000) or an effect that fails. */
    public static AudioFilter createFilter(int firstType, int mode) {
        if (firstType == 1000 || mode <= 0) {
            return null;
        }
        VoiceEffectProcessor effect = new VoiceEffectProcessor(mode, SAMPLE_RATE);
        // apply() answers the stream it set up (2 beautifier, 3 sound field, 4 scene), or 1 when it failed
        if (effect.apply() == 1) {
            effect.release();
            return null;
        }
        return new DispatchCallback(effect, 21);
    }

    public static byte[] filter(AudioFilter filter, byte[] pcm) {
        if (filter == null) {
            return pcm;
        }
        byte[] result = filter.process(pcm);
        return result != null ? result : pcm;
    }

    /** Plays the PCM from its start with the effect of the list item (editor screens). */
    public final void applyVoice(int firstType, int mode) {
        play(firstType, mode);
    }

    /** Plays the PCM from its start with the effect of the popup's item. */
    public final void applyVoiceEffect(int voiceType, int typeId) {
        play(voiceType, typeId);
    }

    public final synchronized void play(int firstType, int mode) {
        stop();
        final Thread thread = new Thread(() -> playLoop(firstType, mode), "voice-beautifier-play");
        playThread = thread;
        playing = true;
        thread.start();
    }

    public final void playLoop(int firstType, int mode) {
        AudioFilter filter = createFilter(firstType, mode);
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BUFFER_SIZE), AudioTrack.MODE_STREAM);
        VoiceEffectPlaybackListener listener = callback;
        try (InputStream in = openPcm()) {
            track.play();
            if (listener != null) {
                mainHandler.post(listener::onStarted);
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            long played = 0;
            int read;
            while (playThread == Thread.currentThread() && (read = in.read(buffer)) > 0) {
                byte[] chunk = read == buffer.length ? buffer : java.util.Arrays.copyOf(buffer, read);
                byte[] out = filter(filter, chunk);
                track.write(out, 0, out.length);
                played += read;
                // 4 bytes a frame (16-bit stereo)
                final int positionMs = (int) (played * 1000 / (SAMPLE_RATE * 4L));
                if (listener != null) {
                    mainHandler.post(() -> listener.onPlaying(positionMs));
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            track.release();
            if (filter != null) {
                ((VoiceEffectProcessor) ((DispatchCallback) filter).target).release();
            }
            if (playThread == Thread.currentThread()) {
                playing = false;
                if (listener != null) {
                    mainHandler.post(listener::onStopped);
                }
            }
        }
    }

    public final synchronized void stop() {
        playThread = null;
        playing = false;
    }

    public final void release() {
        stop();
        cancelled = true;
    }

    /**
     * Saves the PCM with the effect to outPath, encoded after type (MP3, AAC, else WAV). The
     * listener hears onStopped when the work starts, onProgressChanged (percent), then onError with
     * the saved path, or onStart when it failed or was cancelled.
     */
    public final void applyAndSave(int firstType, int mode, String outPath, String type, ActionListener listener) {
        stop();
        cancelled = false;
        mainHandler.post(listener::onStopped);
        new Thread(() -> {
            boolean saved = save(firstType, mode, outPath, type, listener);
            if (!saved) {
                new File(outPath).delete();
            }
            mainHandler.post(() -> {
                if (saved) {
                    listener.onError(outPath);
                } else {
                    listener.onStart();
                }
            });
        }, "voice-beautifier-save").start();
    }

    public final boolean save(int firstType, int mode, String outPath, String type, ActionListener listener) {
        AudioFilter filter = createFilter(firstType, mode);
        String format = type == null ? "" : type.toUpperCase();
        long total = fileSize > 0 ? fileSize : new File(pcmPath).length();
        AacEncoder aacEncoder = null;
        try (InputStream in = openPcm()) {
            outputStream = new FileOutputStream(outPath);
            if (format.equals("AAC")) {
                aacEncoder = new AacEncoder(SAMPLE_RATE, new CallbackAdapter(this, 0));
            } else if (format.equals("MP3")) {
                LameUtil.init(SAMPLE_RATE, 2, SAMPLE_RATE, 128, 7);
            } else {
                // room for the WAV header, written when the length is known
                outputStream.write(new byte[44]);
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (cancelled) {
                    return false;
                }
                byte[] out = filter(filter, read == buffer.length ? buffer : java.util.Arrays.copyOf(buffer, read));
                if (aacEncoder != null) {
                    aacEncoder.encode(out);
                } else if (format.equals("MP3")) {
                    writeMp3(out);
                } else {
                    outputStream.write(out);
                }
                done += read;
                final int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    mainHandler.post(() -> listener.onProgressChanged(percent));
                }
            }
            if (format.equals("MP3")) {
                byte[] mp3 = new byte[7200];
                int n = LameUtil.flush(mp3);
                outputStream.write(mp3, 0, n);
            }
            outputStream.close();
            if (aacEncoder == null && !format.equals("MP3")) {
                writeWavHeader(outPath);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (format.equals("MP3")) {
                LameUtil.close();
            }
            if (aacEncoder != null) {
                aacEncoder.release();
            }
            if (filter != null) {
                ((VoiceEffectProcessor) ((DispatchCallback) filter).target).release();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
            outputStream = null;
        }
    }

    public final void writeMp3(byte[] pcm) throws IOException {
        int samples = pcm.length / 4;
        short[] left = new short[samples];
        short[] right = new short[samples];
        for (int i = 0; i < samples; i++) {
            left[i] = (short) ((pcm[i * 4] & 0xFF) | (pcm[i * 4 + 1] << 8));
            right[i] = (short) ((pcm[i * 4 + 2] & 0xFF) | (pcm[i * 4 + 3] << 8));
        }
        byte[] mp3 = new byte[(int) (7200 + samples * 1.25)];
        int n = LameUtil.encode(left, right, samples, mp3);
        outputStream.write(mp3, 0, n);
    }

    public static void writeWavHeader(String path) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            file.seek(0);
            file.write(new WavHeaderWriter(new RecordParams(), file.length()).toWavHeader());
        }
    }
}

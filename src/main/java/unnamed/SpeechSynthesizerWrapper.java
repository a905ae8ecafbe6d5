package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.dashscope.audio.tts.SpeechSynthesisResult;
import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesisAudioFormat;
import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesisParam;
import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesizer;
import com.alibaba.dashscope.common.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Speech in a cloned voice: the texts are spoken one after the other by DashScope's streaming
 * synthesizer (the clone's voice id and model) into one mp3 file. The file's path goes to the
 * callback's onSuccess, a failure to its onError, both on the main thread. The API key is the
 * DashScope SDK's own setting (DASHSCOPE_API_KEY).
 */
public final class SpeechSynthesizerWrapper {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final String voice;
    /** Output file; null writes a new file in the voice-clone folder. */
    public final String path;
    public final String model;
    /** The running synthesizer, so a dismissed screen can cancel it (streamingCancel). */
    public SpeechSynthesizer synthesizer;

    public SpeechSynthesizerWrapper(String voice, String path, String model) {
        this.voice = voice;
        this.path = path;
        this.model = model;
    }

    public void synthesize(List texts, ResultCallback5 callback) {
        String output = path != null ? path : FileUtils2.getVoiceCloneDir() + System.currentTimeMillis() + ".mp3";
        File file = new File(output);
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            SpeechSynthesisParam param = SpeechSynthesisParam.builder().model(model).voice(voice)
                    .format(SpeechSynthesisAudioFormat.MP3_22050HZ_MONO_256KBPS).build();
            synthesizer = new SpeechSynthesizer(param, new ResultCallback<SpeechSynthesisResult>() {
                private boolean failed;

                @Override
                public void onEvent(SpeechSynthesisResult result) {
                    ByteBuffer frame = result.getAudioFrame();
                    if (frame == null || failed) {
                        return;
                    }
                    byte[] bytes = new byte[frame.remaining()];
                    frame.get(bytes);
                    try {
                        out.write(bytes);
                    } catch (IOException e) {
                        failed = true;
                    }
                }

                @Override
                public void onComplete() {
                    close(out);
                    if (failed) {
                        fail(file, callback);
                    } else {
                        MAIN_HANDLER.post(() -> callback.onSuccess(output));
                    }
                }

                @Override
                public void onError(Exception e) {
                    close(out);
                    fail(file, callback);
                }
            });
            for (Object text : texts) {
                synthesizer.streamingCall((String) text);
            }
            synthesizer.streamingComplete();
        } catch (Exception e) {
            fail(file, callback);
        }
    }

    private static void close(FileOutputStream out) {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }

    private static void fail(File file, ResultCallback5 callback) {
        file.delete();
        MAIN_HANDLER.post(callback::onError);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesisAudioFormat;
import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesisParam;
import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesizer;

import java.io.File;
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
    /** Output file; null writes a new recording in the recordings folder. */
    public final String path;
    public final String model;
    /** The running synthesizer, so a dismissed screen can cancel it (streamingCancel). */
    public SpeechSynthesizer synthesizer;

    public SpeechSynthesizerWrapper(String voice, String path, String model) {
        this.voice = voice;
        this.path = path;
        this.model = model;
    }

    public void synthesize(List texts, TtsResultCallback callback) {
        String output = path != null ? path : AudioPathUtils.getAppFilesDir() + System.currentTimeMillis() + ".mp3";
        File file = new File(output);
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            SpeechSynthesisParam param = SpeechSynthesisParam.builder().model(model).voice(voice)
                    .format(SpeechSynthesisAudioFormat.MP3_22050HZ_MONO_256KBPS).build();
            // The first commit's file callback streams the frames into the file; its answer goes on
            // to the main thread.
            synthesizer = new SpeechSynthesizer(param, new TtsFileCallback(output, new TtsResultCallback() {
                @Override
                public void onSuccess(String name) {
                    MAIN_HANDLER.post(() -> callback.onSuccess(name));
                }

                @Override
                public void onError() {
                    fail(file, callback);
                }
            }));
            for (Object text : texts) {
                synthesizer.streamingCall((String) text);
            }
            synthesizer.streamingComplete();
        } catch (Exception e) {
            fail(file, callback);
        }
    }

    private static void fail(File file, TtsResultCallback callback) {
        file.delete();
        MAIN_HANDLER.post(callback::onError);
    }
}

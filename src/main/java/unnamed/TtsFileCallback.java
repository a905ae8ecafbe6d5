/*
 * Streams speech-synthesis audio frames into a file and reports the file path when the stream
 * ends. The constructor opens the output stream right away, so the file exists before any event
 * arrives. onEvent appends each frame's bytes, and onComplete or onError closes the stream and
 * then tells the listener.
 */
package unnamed;

import com.alibaba.dashscope.audio.tts.SpeechSynthesisResult;
import com.alibaba.dashscope.common.ResultCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TtsFileCallback extends ResultCallback {
    public final TtsResultCallback listener;
    public String outputPath;
    public final FileOutputStream outputStream;

    public TtsFileCallback(String requestedPath, TtsResultCallback callback) throws FileNotFoundException {
        this.listener = callback;
        this.outputPath = "";
        if (requestedPath != null) {
            this.outputPath = requestedPath;
        } else {
            // When no path is given, the file name is built from the current time plus .mp3 under
            // the app files directory.
            String time = AppConfigHolder.defaultConfig.formatTime(System.currentTimeMillis());
            this.outputPath = StringHelper.concat(AudioPathUtils.getAppFilesDir(), time, ".mp3");
        }
        // A path that cannot be opened throws FileNotFoundException here, so no callback object
        // exists to receive events.
        this.outputStream = new FileOutputStream(new File(this.outputPath));
    }

    @Override
    public final void onComplete() {
        try {
            // The stream is closed before onSuccess so the listener gets a finished file. If close
            // fails, onSuccess is skipped and the IOException goes to ThrowHelper3.throwRuntime.
            this.outputStream.close();
            TtsResultCallback callback = this.listener;
            if (callback != null) {
                callback.onSuccess(this.outputPath);
            }
        } catch (IOException e) {
            ThrowHelper3.throwRuntime(e);
            return;
        }
        System.out.println("synthesis onComplete!");
    }

    @Override
    public final void onError(Exception exc) {
        System.out.println("synthesis onError!");
        try {
            // A close failure here is only printed, so the listener still receives onError.
            this.outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        TtsResultCallback callback = this.listener;
        if (callback != null) {
            callback.onError();
        }
        exc.printStackTrace();
    }

    @Override
    public final void onEvent(Object event) {
        SpeechSynthesisResult speechSynthesisResult = (SpeechSynthesisResult) event;
        // Events without an audio frame are ignored; array() yields the frame buffer's whole
        // backing array, which is written as is.
        if (speechSynthesisResult.getAudioFrame() != null) {
            try {
                this.outputStream.write(speechSynthesisResult.getAudioFrame().array());
            } catch (IOException e) {
                ThrowHelper3.throwRuntime(e);
            }
        }
    }
}

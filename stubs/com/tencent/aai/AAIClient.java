// Stand-in for the Tencent real-time speech recognition SDK (not served): no cloud service here,
// so a recognition ends at once with no text.
package com.tencent.aai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey) {
    }

    /** Recognizes nothing: the result listener gets an empty text on the main thread. */
    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
            AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        handler.post(() -> resultListener.onSuccess(request, ""));
    }

    /** Ends the running recognition: none runs beyond the empty answer, so nothing is left to end. */
    public void stopAudioRecognize() {
    }

    /** Drops the running recognition and its pending answer. */
    public void cancelAudioRecognize() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        cancelAudioRecognize();
    }
}

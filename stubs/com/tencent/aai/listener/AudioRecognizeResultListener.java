// Stand-in for the Tencent real-time speech recognition SDK (not served; see AAIClient).
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeResultListener {
    void onSuccess(AudioRecognizeRequest request, String result);

    void onFailure(AudioRecognizeRequest request, Exception error);
}

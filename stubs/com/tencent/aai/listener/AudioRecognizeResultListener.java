// Stand-in for the Tencent real-time speech recognition SDK (not served): no cloud service here,
// so a recognition ends at once with no text.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeResultListener {
    void onSuccess(AudioRecognizeRequest request, String result);

    void onFailure(AudioRecognizeRequest request, Exception error);
}

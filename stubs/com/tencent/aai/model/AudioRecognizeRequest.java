// Stand-in for the Tencent real-time speech recognition SDK (not served): the request names the
// engine model (language) the recognition uses (see AAIClient).
package com.tencent.aai.model;

public class AudioRecognizeRequest {
    public String engineModelType = "16k_zh";

    public void setEngineModelType(String engineModelType) {
        this.engineModelType = engineModelType;
    }
}

// Stand-in for the Tencent real-time speech recognition SDK (not served; see AAIClient).
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
}

// Stand-in for the Tencent real-time speech recognition SDK (not served): no cloud service here,
// so a recognition ends at once with no text.
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
}

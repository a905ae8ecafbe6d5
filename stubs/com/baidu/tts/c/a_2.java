// Stand-in for the Baidu TTS SDK (not served): its worker-pool type, under the name the app's
// code uses; any ExecutorService.
package com.baidu.tts.c;

import java.util.concurrent.ExecutorService;

public interface a_2 extends ExecutorService {
}

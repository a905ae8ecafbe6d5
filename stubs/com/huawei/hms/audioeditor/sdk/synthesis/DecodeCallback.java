// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): takes a
// segment decoder's PCM to the controller's listener and player; when the segment is done the
// controller goes on with the next one.
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class DecodeCallback {
    private final SpeechSynthesisController controller;
    private final int[] lastIndex;
    private final long startTime;
    private final int[] decodedCount;

    public DecodeCallback(SpeechSynthesisController controller, int[] lastIndex, long startTime,
        int[] decodedCount) {
        this.controller = controller;
        this.lastIndex = lastIndex;
        this.startTime = startTime;
        this.decodedCount = decodedCount;
    }

    public void onDecoded(AudioSegment segment) {
        decodedCount[0]++;
        if (segment.isCallbackNeeded() && segment.getAudioData().length > 0) {
            HAEAiDubbingAudioInfo audioInfo = new HAEAiDubbingAudioInfo.Builder()
                .setAudioData(segment.getAudioData())
                .setSampleRate(16000)
                .setChannelConfig(4)
                .setEncoding(2)
                .build();
            lastIndex[0]++;
            SpeechSynthesisController.getListener(controller).onAudio(segment.getTaskId(), audioInfo, lastIndex[0],
                new Pair<>(segment.getRangeStart(), segment.getRangeEnd()), new Bundle());
        }
        if (!segment.isSkipPlayback()) {
            controller.audioOutput.write(segment);
        }
    }

    public void onFinish(String taskId) {
        SmartLog.i("DecodeCallback", "Task " + taskId + " decoded " + decodedCount[0] + " blocks in "
            + (System.currentTimeMillis() - startTime) + "ms");
        SpeechSynthesisController.setSegmentPlaying(controller, false);
        SpeechSynthesisController.notifyStart(controller);
    }

    public void onError(String taskId, int code, String message) {
        SpeechSynthesisController.getListener(controller)
            .onError(taskId, new HAEAiDubbingError.Builder().setErrorId(code).setErrorMsg(message).build());
    }
}

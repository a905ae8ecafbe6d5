// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): the
// controller's answer to its player: a finished task lets the next one start and is reported to the
// controller's listener with the reached text ranges and errors.
package com.huawei.hms.audioeditor.sdk.synthesis;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;

public class EngineListenerImpl implements EngineListener {
    private final SpeechSynthesisController controller;

    public EngineListenerImpl(SpeechSynthesisController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(String taskId) {
        SpeechSynthesisController.setAudioDrain(controller, true);
        SpeechSynthesisController.getListener(controller).onFinish(taskId);
        SpeechSynthesisController.notifyStart(controller);
    }

    @Override
    public void onRangeStart(String taskId, int start, int end) {
        SpeechSynthesisController.getListener(controller).onProgress(taskId, start, end);
    }

    @Override
    public void onError(String taskId, int code, String message) {
        SpeechSynthesisController.getListener(controller)
            .onError(taskId, new HAEAiDubbingError.Builder().setErrorId(code).setErrorMsg(message).build());
    }
}

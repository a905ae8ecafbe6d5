// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): the
// controller's handler thread: queues spoken tasks (4), pauses (5), resumes (6) and stops (7) the
// dubbing, and reports request errors (8) to the controller's listener.
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;

public class MessageHandler extends Handler {
    private final SpeechSynthesisController controller;

    public MessageHandler(SpeechSynthesisController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        SpeechSynthesisController.SynthesisListener listener = SpeechSynthesisController.getListener(controller);
        AudioOutput output = controller.audioOutput;
        switch (msg.what) {
            case 4:
                SpeechSynthesisController.addTask(controller, (SynthesisTask) msg.obj);
                SpeechSynthesisController.notifyStart(controller);
                break;
            case 5:
                output.pause();
                listener.onPause(output.getTaskId());
                break;
            case 6:
                output.resume();
                listener.onResume(output.getTaskId());
                break;
            case 7:
                String taskId = output.getTaskId();
                if (controller.synthesizer != null) {
                    controller.synthesizer.stopSynthesis();
                }
                SpeechSynthesisController.resetData(controller);
                output.stop();
                SpeechSynthesisController.setEngineFree(controller, true);
                SpeechSynthesisController.setAudioDrain(controller, true);
                SpeechSynthesisController.setSegmentPlaying(controller, false);
                listener.onStop(taskId);
                break;
            case 8:
                Bundle data = msg.getData();
                listener.onError(data.getString("taskId"), new HAEAiDubbingError.Builder()
                    .setErrorId(data.getInt("errId")).setErrorMsg(data.getString("errMsg")).build());
                break;
            default:
                break;
        }
    }
}

// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): turns
// what the synthesis engine reports into the controller's segments (start, audio, progress and end
// marks, in order) and reports starts, warnings and errors (engine codes mapped to the SDK's ids) to
// the controller's listener; an ended, failed or cancelled task frees the engine for the next.
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.os.Bundle;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;

import java.util.Map;

public class SynthesisCallbackImpl implements SynthesisCallback {
    private final SpeechSynthesisController controller;

    public SynthesisCallbackImpl(SpeechSynthesisController controller) {
        this.controller = controller;
    }

    private static int mapCode(Map map, int code) {
        Object mapped = map.get(code);
        return mapped instanceof Integer ? (Integer) mapped : code;
    }

    private void enqueue(AudioSegment.Builder builder) {
        SpeechSynthesisController.enqueueSegment(controller, builder.build());
    }

    @Override
    public void onStart(String taskId) {
        SpeechSynthesisController.setEngineFree(controller, false);
        SpeechSynthesisController.setAudioDrain(controller, false);
        SpeechSynthesisController.getListener(controller).onStart(taskId);
    }

    @Override
    public void onEvent(String taskId, int type, Bundle bundle) {
        Bundle extras = bundle == null ? new Bundle() : bundle;
        AudioSegment.Builder builder = new AudioSegment.Builder().setTaskId(taskId)
            .setSkipPlayback(extras.getBoolean("playExter"));
        switch (type) {
            case 0:
                enqueue(builder.setKind(AudioSegment.KIND_START));
                break;
            case 2:
                enqueue(builder.setKind(AudioSegment.KIND_PROGRESS)
                    .setRange(extras.getInt("startIndex"), extras.getInt("endIndex")));
                break;
            case 1:
                enqueue(builder.setKind(AudioSegment.KIND_END).setEndInterrupted(extras.getBoolean("interrupted")));
                SpeechSynthesisController.setEngineFree(controller, true);
                SpeechSynthesisController.notifyStart(controller);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAudio(String taskId, byte[] audio, int format, int startIndex, int endIndex, int index) {
        enqueue(new AudioSegment.Builder().setTaskId(taskId).setData(audio).setDataType(format)
            .setRange(startIndex, endIndex).setIndex(index).setCallbackNeeded(true));
    }

    @Override
    public void onWarning(String taskId, int code, String message) {
        int warnId = mapCode(SpeechSynthesisController.getWarningCodeMap(controller), code);
        SpeechSynthesisController.getListener(controller).onWarn(taskId, new HAEAiDubbingWarn(warnId, message));
    }

    @Override
    public void onError(String taskId, int code, String message) {
        int errorId = mapCode(SpeechSynthesisController.getErrorCodeMap(controller), code);
        SpeechSynthesisController.getListener(controller)
            .onError(taskId, new HAEAiDubbingError.Builder().setErrorId(errorId).setErrorMsg(message).build());
        SpeechSynthesisController.setEngineFree(controller, true);
        SpeechSynthesisController.setAudioDrain(controller, true);
        SpeechSynthesisController.notifyStart(controller);
    }

    @Override
    public void onCancel(String taskId) {
        SpeechSynthesisController.setEngineFree(controller, true);
        SpeechSynthesisController.notifyStart(controller);
    }
}

// Replacement for the audio-editor SDK's dubbing engine entry (not served): runs the bundled
// SpeechSynthesisController and hands its task states on to an HAEAiDubbingCallback as the dubbing
// panel reads them: event 1 a task started, audio chunks, event 7 its synthesis ended (with
// "interrupted"), event 4 its playback finished; speakers are offered by voice type ("0", "1" ...).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.audioeditor.sdk.synthesis.SpeechSynthesisController;

import java.util.ArrayList;
import java.util.List;

public class HAEAiDubbingEngine implements SpeechSynthesisController.SynthesisListener {
    private final HAEAiDubbingCallback callback;
    private final SpeechSynthesisController controller;

    public HAEAiDubbingEngine(HAEAiDubbingConfig config, HAEAiDubbingCallback callback) {
        this.callback = callback;
        controller = new SpeechSynthesisController(this, config);
        controller.initialize();
        List<HAEAiDubbingSpeaker> speakers = new ArrayList<>();
        for (HAEAiDubbingSpeaker speaker : controller.getSpeakers()) {
            speakers.add(new HAEAiDubbingSpeaker(String.valueOf(speakers.size()), speaker.getSpeakerDesc(),
                speaker.getLanguage(), speaker.getLanguageDesc()));
        }
        callback.onSpeakerUpdate(speakers, controller.getSpeakerLanguages(), controller.getLanguages());
    }

    public void updateConfig(HAEAiDubbingConfig config) {
        controller.updateConfig(config);
    }

    /** Returns the task id. */
    public String speak(String text, int mode) {
        return controller.speak(text, mode);
    }

    public void stop() {
        controller.stop();
    }

    public void shutdown() {
        controller.shutdown();
    }

    @Override
    public void onStart(String taskId) {
        callback.onEvent(taskId, 1, new Bundle());
    }

    @Override
    public void onPause(String taskId) {
    }

    @Override
    public void onResume(String taskId) {
    }

    @Override
    public void onStop(String taskId) {
    }

    @Override
    public void onEnd(String taskId, boolean interrupted) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("interrupted", interrupted);
        callback.onEvent(taskId, 7, bundle);
    }

    @Override
    public void onInterrupt(String taskId, boolean interrupted) {
    }

    @Override
    public void onInit(List<HAEAiDubbingSpeaker> speakers, List<String> languages, List<String> ttsTypes) {
    }

    @Override
    public void onAudio(String taskId, HAEAiDubbingAudioInfo ttsAudio, int idx, Pair<Integer, Integer> range, Bundle bundle) {
        callback.onAudioAvailable(taskId, ttsAudio, idx, range, bundle);
    }

    @Override
    public void onProgress(String taskId, int start, int end) {
        callback.onRangeStart(taskId, start, end);
    }

    @Override
    public void onWarn(String taskId, HAEAiDubbingWarn warn) {
        callback.onWarn(taskId, warn);
    }

    @Override
    public void onError(String taskId, HAEAiDubbingError error) {
        callback.onError(taskId, error);
    }

    @Override
    public void onFinish(String taskId) {
        callback.onEvent(taskId, 4, new Bundle());
    }
}

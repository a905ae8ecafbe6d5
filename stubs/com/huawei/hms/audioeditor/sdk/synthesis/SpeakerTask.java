// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): loads a
// chosen speaker: it becomes the current speaker and the controller's voice type.
package com.huawei.hms.audioeditor.sdk.synthesis;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SpeakerManager;

public class SpeakerTask implements Runnable {
    private final SpeechSynthesisController controller;
    private final String speaker;

    public SpeakerTask(SpeechSynthesisController controller, String speaker) {
        this.controller = controller;
        this.speaker = speaker;
    }

    @Override
    public void run() {
        int type = SpeakerManager.getSpeakerType(speaker);
        if (type >= 0) {
            controller.updateConfig(new HAEAiDubbingConfig().setType(type));
        }
    }
}

// Part of the audio-editor SDK's dubbing API that the bundled part lacks (not served): what the
// dubbing engine tells its caller (audio chunks, events, warnings, errors, text ranges, speakers).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;

public interface HAEAiDubbingCallback {
    void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo audioInfo, int index, Pair<Integer, Integer> range, Bundle bundle);

    void onEvent(String taskId, int eventId, Bundle bundle);

    void onWarn(String taskId, HAEAiDubbingWarn warn);

    void onError(String taskId, HAEAiDubbingError error);

    void onRangeStart(String taskId, int start, int end);

    void onSpeakerUpdate(List<HAEAiDubbingSpeaker> speakers, List<String> languages, List<String> languageDescs);
}

// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): the
// controller's listener on its synthesis engine.
package com.huawei.hms.audioeditor.sdk.synthesis;

public interface SynthesisCallback extends SynthesisListener {
}

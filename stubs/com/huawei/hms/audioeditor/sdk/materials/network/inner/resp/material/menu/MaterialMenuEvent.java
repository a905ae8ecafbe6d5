// Replacement for the audio-editor SDK's material menu request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu;

public class MaterialMenuEvent {
}

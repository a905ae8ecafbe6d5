// Replacement for the audio-editor SDK's effect factory (not served): an effect from its options,
// none without them.
package com.huawei.hms.audioeditor.sdk.effect;

public final class EffectFactory {
    private EffectFactory() {
    }

    public static HAEEffect create(HAEEffect.Options options) {
        return options == null ? null : new HAEEffect(options);
    }
}

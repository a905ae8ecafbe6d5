// Stand-in for the audio-editor SDK's analytics switch (Huawei analytics is not available here):
// reporting is off.
package com.huawei.hms.audioeditor.sdk.noise;

public final class NoiseReductionFlags {
    public static boolean reportDisabled = true;

    private NoiseReductionFlags() {
    }
}

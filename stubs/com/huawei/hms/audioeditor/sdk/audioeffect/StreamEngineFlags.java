// Stand-in for the audio-editor SDK's analytics switch (Huawei analytics is not available here):
// reporting is off.
package com.huawei.hms.audioeditor.sdk.audioeffect;

public final class StreamEngineFlags {
    public static boolean reportDisabled = true;

    private StreamEngineFlags() {
    }
}

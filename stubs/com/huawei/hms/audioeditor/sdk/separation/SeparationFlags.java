// Stand-in for the audio-editor SDK's analytics switch (Huawei analytics is not available here):
// reporting is off.
package com.huawei.hms.audioeditor.sdk.separation;

public final class SeparationFlags {
    public static boolean reportDisabled = true;

    private SeparationFlags() {
    }
}

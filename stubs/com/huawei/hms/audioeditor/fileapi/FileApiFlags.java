// Stand-in for the audio-editor SDK's analytics switch (Huawei analytics is not available here):
// reporting is off.
package com.huawei.hms.audioeditor.fileapi;

public final class FileApiFlags {
    public static boolean reportDisabled = true;

    private FileApiFlags() {
    }
}

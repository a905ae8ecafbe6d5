// Part of the audio-editor SDK's network layer that the bundled part lacks (not served): bytes sent of
// an upload so far.
package com.huawei.hms.audioeditor.common.network.upload;

public class UploadProgress {
    private final long sent;
    private final long total;

    public UploadProgress(long sent, long total) {
        this.sent = sent;
        this.total = total;
    }

    @Override
    public String toString() {
        return "UploadProgress{" + sent + "/" + total + "}";
    }
}

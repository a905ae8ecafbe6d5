// Part of the audio-editor SDK's network layer that the bundled part lacks (not served): a finished
// upload's address and HTTP status.
package com.huawei.hms.audioeditor.common.network.upload;

public class UploadInfo {
    private final String url;
    private final int code;

    public UploadInfo(String url, int code) {
        this.url = url;
        this.code = code;
    }

    @Override
    public String toString() {
        return "UploadInfo{url=" + url + ", code=" + code + "}";
    }
}

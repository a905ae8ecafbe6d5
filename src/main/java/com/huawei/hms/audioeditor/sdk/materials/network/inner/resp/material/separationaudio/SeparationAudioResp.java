/*
 * Holds the reply returned by the cancel and file-description converters: a task or file id, a URL
 * with its method and headers, and a path. Those converters return an empty instance instead of
 * null, so any field here may be null.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.Map;

@KeepOriginal
public class SeparationAudioResp extends BaseCloudResp {

    public Map<String, String> headers;

    public String method;

    public String url;

    public String fileId;

    public String taskId;

    public String path;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getFileId() {
        return fileId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getPath() {
        return path;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Only headers and path have setters. The other fields are public, so code can read them
     * through the getters or assign them directly.
     */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "SeparationAudioResp{"
                + "headers=" + headers
                + ", method='" + method + '\''
                + ", url='" + url + '\''
                + ", fileId='" + fileId + '\''
                + ", taskId='" + taskId + '\''
                + ", path='" + path + '\''+'}';
    }
}

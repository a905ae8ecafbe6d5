// Replacement for the audio-editor SDK's separation task state reply (not served): state, error and the
// separated tracks.
package com.huawei.hms.audioeditor.sdk.bean;

public class SeparationQueryTaskResp {
    private String taskId;
    private String statusCode;
    private int errorCode;
    private java.util.List<SeparationResultBean> divideResult;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public java.util.List<SeparationResultBean> getDivideResult() {
        return divideResult;
    }

    public void setDivideResult(java.util.List<SeparationResultBean> divideResult) {
        this.divideResult = divideResult;
    }

    public static class SeparationResultBean {
        private String instrument;
        private String fileId;
        private String url;

        public String getInstrument() {
            return instrument;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

// Replacement for the audio-editor SDK's dubbing stream segment header (not served): error code,
// reply type and length, whether more segments follow, and the text range the audio speaks.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

public class AiDubbingResponseHeader {
    private final int errCode;
    private final int replyType;
    private final int replyLen;
    private final int hasMore;
    private final int textStartIndex;
    private final int textLen;

    public AiDubbingResponseHeader(int errCode, int replyType, int replyLen, int hasMore, int textStartIndex,
        int textLen) {
        this.errCode = errCode;
        this.replyType = replyType;
        this.replyLen = replyLen;
        this.hasMore = hasMore;
        this.textStartIndex = textStartIndex;
        this.textLen = textLen;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getReplyLen() {
        return replyLen;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getTextStartIndex() {
        return textStartIndex;
    }

    public int getTextLen() {
        return textLen;
    }
}

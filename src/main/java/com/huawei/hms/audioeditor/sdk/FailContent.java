/*
 * Holds a list of error details, each pairing a draft id with a message and an integer code; one
 * constructor seeds the list with a single entry and the other leaves it empty.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.ArrayList;
import java.util.List;

/**
 * 错误信息类
 */
@KeepOriginal
public class FailContent {
    /**
     * 错误信息列表
     */
    public List<ErrorDetail> errList;

    /**
     * Error message class
     * @param draftId ErrorDraft id
     * @param errMsg Wrong description
     * @param errCode Error code
     */
    public FailContent(String draftId, String errMsg, int errCode) {
        // errList is public and mutable, so callers can add more details after construction.
        errList = new ArrayList<ErrorDetail>();
        ErrorDetail errorDetail = new ErrorDetail(draftId, errMsg, errCode);
        errList.add(errorDetail);
    }

    /**
     * Starts with an empty, non-null list, so callers can add entries without a null check.
     */
    public FailContent() {
        errList = new ArrayList<ErrorDetail>();
    }

    /**
     * 错误信息
     */
    @KeepOriginal
    public static class ErrorDetail {
        /**
         * 错误信息描述
         */
        private String mErrMsg;

        /**
         * 错误码
         */
        private int mErrCode;

        /**
         * 错误草稿信息
         */
        private String mDraftId;

        /**
         * 错误信息构造方法
         * @param draftId 错误草稿id
         * @param errMsg 错误描述
         * @param errCode 错误码
         */
        public ErrorDetail(String draftId, String errMsg, int errCode) {
            this.mErrMsg = errMsg;
            this.mErrCode = errCode;
            this.mDraftId = draftId;
        }

        public String getDraftId() {
            return mDraftId;
        }

        public int getErrCode() {
            return mErrCode;
        }

        public String getErrMsg() {
            return mErrMsg;
        }

        /**
         * Details can be changed in place, and no setter checks for null.
         */
        public void setDraftId(String draftId) {
            mDraftId = draftId;
        }

        public void setErrCode(int errCode) {
            mErrCode = errCode;
        }

        public void setErrMsg(String errMsg) {
            mErrMsg = errMsg;
        }

    }
}

/*
 * Holds one server response: the generic payload fields AData, Adata, data and resp, plus status
 * text and a boolean result, read and written through plain getters and setters. Five getters
 * (call_back_number, currency, line, OData and voice_id) return "" instead of null. code,
 * codeInfo, msg, status and deadline can return null, and result is false when never set.
 */
package com.briretra.audiorecord.base;

public class BaseResponse<T> {

    private String call_back_number;
    private String status;
    private String deadline;
    /**
     * AData and Adata differ only in letter case, yet they are separate fields with separate
     * accessor pairs, and setting one never changes the other.
     */
    private T AData;
    private T Adata;
    private T data;
    private T resp;
    private String currency;
    private String voice_id;
    private String OData;
    private String line;
    private boolean result;
    private String code;
    private String codeInfo;
    private String msg;

    public T getAData() {
        return AData;
    }

    public T getAdata() {
        return Adata;
    }

    public String getCall_back_number() {
        // A missing value becomes "", so callers can call string methods on the result without a
        // null check. Each of the five "" getters uses the same pattern.
        if (call_back_number == null) {
            return "";
        }
        return call_back_number;
    }

    public String getCode() {
        return code;
    }

    public String getCodeInfo() {
        return codeInfo;
    }

    public String getCurrency() {
        if (currency == null) {
            return "";
        }
        return currency;
    }

    public T getData() {
        return data;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getLine() {
        if (line == null) {
            return "";
        }
        return line;
    }

    public String getMsg() {
        return msg;
    }

    public String getOData() {
        if (OData == null) {
            return "";
        }
        return OData;
    }

    public T getResp() {
        return resp;
    }

    public String getStatus() {
        return status;
    }

    public String getVoice_id() {
        if (voice_id == null) {
            return "";
        }
        return voice_id;
    }

    /**
     * Because result is a primitive, it is false when the response never set it.
     */
    public boolean isResult() {
        return result;
    }

    public void setAData(T AData) {
        this.AData = AData;
    }

    public void setAdata(T adata) {
        Adata = adata;
    }

    public void setCall_back_number(String call_back_number) {
        this.call_back_number = call_back_number;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeInfo(String codeInfo) {
        this.codeInfo = codeInfo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOData(String OData) {
        this.OData = OData;
    }

    public void setResp(T resp) {
        this.resp = resp;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    @Override
    public String toString() {
        // Fields are printed raw, so a null shows as "null", even for fields whose getters return
        // "". currency and voice_id are not printed.
        return "BaseResponse{" +
                "result=" + this.result +
                ", code='" + code + '\'' +
                ", codeInfo='" + codeInfo + '\'' +
                ", msg='" + msg + '\'' +
                ", OData='" + OData + '\'' +
                ", line='" + line + '\'' +
                ", call_back_number='" + call_back_number + '\'' +
                ", status='" + status + '\'' +
                ", deadline='" + deadline + '\'' +
                ", AData=" + AData +
                ", Adata=" + Adata +
                ", data=" + data +
                ", resp=" + resp +
                '}';
    }
}

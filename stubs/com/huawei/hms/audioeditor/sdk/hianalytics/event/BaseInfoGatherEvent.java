// Replacement for the audio-editor SDK's analytics event base (not served): the common fields of an
// event; subclasses add their own data.
package com.huawei.hms.audioeditor.sdk.hianalytics.event;

import java.util.LinkedHashMap;

public abstract class BaseInfoGatherEvent {
    public long startTime;
    public long endTime;
    private String module;
    private String apiName;
    private String interfaceType;
    private String result;
    private int statusCode;
    private int type;

    public abstract LinkedHashMap<String, String> getCustomizedData();

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

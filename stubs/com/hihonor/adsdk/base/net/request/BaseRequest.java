// Stand-in for the Honor ad SDK (not served): BaseRequest, only the members its callers use: a request's media data and its JSON.
package com.hihonor.adsdk.base.net.request;

public class BaseRequest {
    private final MediaData mediaData = new MediaData();
    public BaseRequest() {
    }
    public MediaData getMediaData() {
        return mediaData;
    }
    public java.lang.String getJsonCache() {
        return new com.google.gson.Gson().toJson(this);
    }
}

// Stand-in for the Honor ad SDK (not served): OnVideoStatusChangeListener, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video;

public class OnVideoStatusChangeListener {
    public OnVideoStatusChangeListener() {
    }
    public java.lang.Object onVideoResume() {
        return null;
    }
    public java.lang.Object onVideoPause() {
        return null;
    }
    public java.lang.Object onVideoPrepare() {
        return null;
    }
    public java.lang.Object onVideoEnd() {
        return null;
    }
}

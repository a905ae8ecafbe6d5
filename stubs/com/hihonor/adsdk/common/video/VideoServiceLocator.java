// Stand-in for the Honor ad SDK (not served): VideoServiceLocator, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video;

public class VideoServiceLocator {
    public VideoServiceLocator() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
    public java.lang.Object getFetcher() {
        return null;
    }
}

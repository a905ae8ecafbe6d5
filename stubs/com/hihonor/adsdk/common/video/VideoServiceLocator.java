// Stand-in for the Honor ad SDK (not served): VideoServiceLocator, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video;

public class VideoServiceLocator {
    public VideoServiceLocator() {
    }
    private static final VideoServiceLocator INSTANCE = new VideoServiceLocator();
    public static VideoServiceLocator getInstance() {
        return INSTANCE;
    }
    public java.lang.Object getFetcher() {
        return null;
    }
}

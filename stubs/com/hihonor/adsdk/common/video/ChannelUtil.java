// Stand-in for the Honor ad SDK (not served): ChannelUtil, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video;

public class ChannelUtil {
    public ChannelUtil() {
    }
    public ChannelUtil(android.content.Context p0) {
    }
    public int hashCode() {
        return 0;
    }
    public void notifyProgress(long p0, long p1, long p2) {
    }
    public void notifyError(int p0, java.lang.String p1, int p2) {
    }
    public void notifyCompletion() {
    }
    public void notifyPrepared(long p0, long p1, int p2) {
    }
    public void notifyStarted() {
    }
    public void notifyPaused() {
    }
    public void notifyMuteChanged(boolean p0) {
    }
    public void notifyPreparing() {
    }
}

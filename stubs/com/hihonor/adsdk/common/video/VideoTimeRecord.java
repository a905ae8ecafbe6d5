// Stand-in for the Honor ad SDK (not served): VideoTimeRecord, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video;

public class VideoTimeRecord {
    public static int startTime;
    public VideoTimeRecord() {
    }
}

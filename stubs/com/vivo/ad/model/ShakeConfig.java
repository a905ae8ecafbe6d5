// Stand-in for the vivo ad SDK's ad model (not served): an ad's shake settings; no ad is ever
// delivered here, so each value is the bundled ShakeListener's own default.
package com.vivo.ad.model;

public class ShakeConfig {
    private String shakeType = "4";
    private long sampleInterval = 100;
    private double threshold = 10.0;
    private double angleThreshold = 15.0;
    private double cancelDelta = 5.0;
    private double minPeak = 5.0;
    private double minX = -1.0;
    private double minY = -1.0;
    private long resetInterval = 500;

    public String getShakeType() {
        return shakeType;
    }

    public long getSampleInterval() {
        return sampleInterval;
    }

    public double getThreshold() {
        return threshold;
    }

    public double getAngleThreshold() {
        return angleThreshold;
    }

    public double getCancelDelta() {
        return cancelDelta;
    }

    public double getMinPeak() {
        return minPeak;
    }

    public double getMinX() {
        return minX;
    }

    public double getMinY() {
        return minY;
    }

    public long getResetInterval() {
        return resetInterval;
    }
}

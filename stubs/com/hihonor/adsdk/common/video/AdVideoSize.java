// Stand-in for the Honor ad SDK (not served): AdVideoSize, a video's width and height.
package com.hihonor.adsdk.common.video;

public class AdVideoSize {
    private final int width;
    private final int height;

    public AdVideoSize() {
        this(0, 0);
    }

    public AdVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

package com.briretra.audiorecord.bean.media;

import java.util.List;

/** A folder of images on the device: its path, name, first image, count and images. */
public class ImageFolder {
    private String dir;
    private String name;
    private String firstImagePath;
    private int count;
    private List<ImageInfo> dirImages;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ImageInfo> getDirImages() {
        return dirImages;
    }

    public void setDirImages(List<ImageInfo> dirImages) {
        this.dirImages = dirImages;
    }
}

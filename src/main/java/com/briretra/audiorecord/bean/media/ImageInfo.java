/*
 * Records an image by path and creation time, plus a clicked flag that starts false.
 */
package com.briretra.audiorecord.bean.media;

import java.io.Serializable;

/**
 * Being Serializable, an instance can be written out with its clicked flag included, since that
 * field is not transient.
 */
public class ImageInfo implements Serializable {

    private String path;  //路径
    private long createTime; //创建时间
    private boolean isClicked = false;

    public ImageInfo(String path, long createTime) {
        this.path = path;
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPath() {
        return path==null ? "" : path;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

}

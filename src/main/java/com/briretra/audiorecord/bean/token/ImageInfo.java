package com.briretra.audiorecord.bean.token;

/** The storage server's answer to an image upload: the stored key and its hash. */
public class ImageInfo {
    private String key;
    private String hash;

    public String getKey() {
        return key;
    }

    public String getHash() {
        return hash;
    }
}

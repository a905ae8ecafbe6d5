/*
 * Signals video cache failures and appends a fixed version suffix to every message, including the
 * fixed text used when only a cause is given.
 */
package com.hihonor.adsdk.common.video.cache;

public class VideoCacheException extends Exception {
    private static final String VERSION_SUFFIX = ". Version: 1.0.43.310";
    /**
     * Remains 0 for constructors that take no error code.
     */
    private int errorCode;

    public VideoCacheException(int errorCode, String message) {
        super(message + VERSION_SUFFIX);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public VideoCacheException(String message) {
        super(message + VERSION_SUFFIX);
    }

    public VideoCacheException(String message, Throwable cause) {
        super(message + VERSION_SUFFIX, cause);
    }

    public VideoCacheException(int errorCode, String message, Throwable cause) {
        super(message + VERSION_SUFFIX, cause);
        this.errorCode = errorCode;
    }

    /**
     * The cause's own message is not used, so every instance built this way carries the same fixed
     * text.
     */
    public VideoCacheException(Throwable cause) {
        super("No explanation error. Version: 1.0.43.310", cause);
    }

    public VideoCacheException(int errorCode, Throwable cause) {
        super("No explanation error. Version: 1.0.43.310", cause);
        this.errorCode = errorCode;
    }
}

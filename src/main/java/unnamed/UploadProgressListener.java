package unnamed;

public interface UploadProgressListener {

    /**
     * Bytes written so far come before the body's total length.
     */
    void onProgress(long bytesWritten, long totalBytes);

}

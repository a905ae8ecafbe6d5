package unnamed;

public interface ProgressListener3 {

    /**
     * Duration comes before position, both in milliseconds.
     */
    void onProgress(long durationMs, long positionMs);

}

/*
 * Plain holder that pairs a file path with a duration value.
 */
package unnamed;

public final class FileDuration {
    public String path;
    public long duration;

    public FileDuration(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}

/*
 * Mutable record of one media item's details and file path.
 */
package unnamed;

public final class MediaInfo {
    public long duration;
    public long size;
    public String artist;
    public String name;
    public byte kind;
    public int channels;
    public String path;
}

/*
 * Holds a payload's title, size, path, URL, raw bytes and digest.
 */
package unnamed;

public final class PayloadInfo {
    public String title;
    public long size;
    public String path;
    public String url;
    public byte[] data;
    public byte[] digest;
}

package unnamed;

/**
 * What an object-storage transfer carries along: the upload token (sent as "UpToken <token>"),
 * its payload part (empty when the token carries none), the zone query key of its bucket, and for
 * a download the url.
 */
public final class DownloadRequest2 {
    public String token;
    public String payload;
    public String zoneInfo;
    public String url;
}

package unnamed;

/**
 * What an object-storage transfer carries along: the upload token (sent as "UpToken <token>"),
 * its payload part (empty when the token carries none), the zone query key of its bucket, and for
 * a download the url.
 */
public final class DownloadRequest2 {
    /** A token that could not be read (FileUploader fails the upload with -5). */
    public static final DownloadRequest2 EMPTY = new DownloadRequest2();

    public String token;
    public String payload;
    public String zoneInfo;
    public String url;

    public DownloadRequest2() {
    }

    /** An upload token: its return url as payload, the token, its access key as zone query key. */
    public DownloadRequest2(String payload, String token, String zoneInfo) {
        this.payload = payload;
        this.token = token;
        this.zoneInfo = zoneInfo;
    }
}

package unnamed;

/**
 * One file to fetch: the remote url and where to save it (saveDir + fileName).
 */
public class DownloadRequest {
    public final String fileName;
    public final String saveDir;
    public final String url;

    public DownloadRequest(String fileName, String saveDir, String url) {
        this.fileName = fileName;
        this.saveDir = saveDir;
        this.url = url;
    }
}

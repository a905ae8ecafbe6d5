/*
 * Immutable holder that ties a name to a URL and a local path string.
 */
package unnamed;

import java.net.URL;

public final class UrlResource {

    public final String name;
    public final URL url;
    public final String localPath;

    public UrlResource(String name, URL url, String localPath) {
        this.name = name;
        this.url = url;
        this.localPath = localPath;
    }

}

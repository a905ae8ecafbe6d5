/*
 * Supplies a File on demand through its one method, getFile.
 */
package unnamed;

import java.io.File;

public interface CacheDirProvider {
    File getFile();
}

/*
 * Contract for reading an object of the reported type from a file and writing one back out.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileCodec {
    Class getType();

    Object load(File file) throws FileNotFoundException;

    void save(Object data) throws IOException;
}

/*
 * A cancellable task whose load returns an object or throws IOException.
 */
package unnamed;

import java.io.IOException;

public interface Loadable {
    void cancelLoad();

    Object load() throws IOException;
}

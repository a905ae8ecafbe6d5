/*
 * Maps an id to a List and may throw UnknownHostException; defaultLookup is an OaidProvider built
 * with 5.
 */
package unnamed;

import java.util.List;

public interface ResourceLookup {

    OaidProvider defaultLookup =
            new OaidProvider(5);

    List lookup(final String id) throws java.net.UnknownHostException;
}

/*
 * Serializable holder for an integer start and end pair.
 */
package unnamed;

import java.io.Serializable;

public final class RangeInfo implements Serializable {
    public int rangeStart;
    public int rangeEnd;
}

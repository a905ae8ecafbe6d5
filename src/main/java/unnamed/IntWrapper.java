/*
 * Holds one mutable, serializable int; toString gives its decimal text.
 */
package unnamed;

import java.io.Serializable;

public final class IntWrapper implements Serializable {
    public int value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}

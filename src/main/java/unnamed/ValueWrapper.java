package unnamed;

import java.io.Serializable;

/**
 * Serializable holder for a single value. toString gives "null" when the value is unset.
 */
public final class ValueWrapper implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}

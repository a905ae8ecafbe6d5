/*
 * Every instance equals every other, and all share one class-based hash, so they collapse into a
 * single entry in hashed collections.
 */
package unnamed;

public final class EqualityMarker {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EqualityMarker) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return EqualityMarker.class.hashCode();
    }
}

/*
 * An immutable pair of strings used as a key; two keys are equal when both parts match.
 */
package unnamed;

public final class RegionKey {
    public final String first;
    public final String second;

    public RegionKey(String k1, String k2) {
        this.first = k1;
        this.second = k2;
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (o != null && o instanceof RegionKey) {
                RegionKey key = (RegionKey) o;
                // Both fields must be non-null, or equals and hashCode throw NullPointerException.
                return key.first.equals(this.first) && key.second.equals(this.second);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // '%' is char 37, so part hashes 1 and 2 give 1 * 37 + 2 = 39; swapping the parts usually
        // changes the hash.
        return (this.first.hashCode() * '%') + this.second.hashCode();
    }
}

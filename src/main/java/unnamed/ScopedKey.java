/*
 * Pairs an owner with a KeyDescriptor as a key; active starts true and is volatile, so changes are
 * seen across threads.
 */
package unnamed;

public final class ScopedKey {
    public final Object owner;
    public final KeyDescriptor descriptor;
    public volatile boolean active;

    public ScopedKey(Object owner, KeyDescriptor descriptor) {
        this.owner = owner;
        this.descriptor = descriptor;
        active = true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ScopedKey) {
            ScopedKey other = (ScopedKey) o;
            // Owners match by identity, not equals; descriptors match by equals.
            return owner == other.owner && descriptor.equals(other.descriptor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return owner.hashCode() + descriptor.key.hashCode();
    }
}

package unnamed;

/**
 * Describes what a ScopedKey is bound to; key identifies it.
 */
public final class KeyDescriptor {
    public final String key;

    public KeyDescriptor(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyDescriptor && key.equals(((KeyDescriptor) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}

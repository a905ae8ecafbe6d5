/*
 * Immutable wrapper around one removed Node; toString renders it as Removed[...] around the node's
 * text.
 */
package unnamed;

public final class RemovedRecord {
    public final Node item;

    public RemovedRecord(Node item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}

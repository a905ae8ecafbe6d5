/*
 * Exposes an ActiveListNode along with a flag that says whether the holder is active.
 */
package unnamed;

public interface ListHolder {
    ActiveListNode getList();

    boolean isActive();
}

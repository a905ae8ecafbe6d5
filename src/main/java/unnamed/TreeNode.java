/*
 * Contract for a disposable node that holds TaskState children, with a parent link and root
 * lookup.
 */
package unnamed;

public interface TreeNode {
    boolean isDisposed();

    void addChild(TaskState child);

    boolean containsChild(TaskState cancellable);

    boolean removeChild(TaskState cancellable);

    boolean isAncestorOf(TaskState cancellable);

    TreeNode getRoot();

    void setParent(TaskState cancellable);
}

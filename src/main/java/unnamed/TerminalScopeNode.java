/*
 * Scope node that always reports itself terminal and fixes, once at construction, whether any
 * scope above it reports isLeaf.
 */
package unnamed;

public class TerminalScopeNode extends ScopeNode {
    public final boolean isLeaf;

    @Override
    public final boolean isTerminal() {
        return true;
    }

    public TerminalScopeNode(ScopeOwner permission) {
        super(true);
        boolean z;
        // The parent is attached first because the walk below starts from getParentElement.
        attachParent(permission);

        // Walks up the parent links until a node reports itself as a leaf.
        ScopeElement r = getParentElement();
        ScopeHandle handle = null;
        if (r instanceof ScopeLink) {
            handle = (ScopeLink) r;
        }
        z = false;
        if (handle != null) {
            // The walk starts at the parent's scope rather than at this node, whose own isLeaf
            // field is not yet assigned.
            ScopeNode p = handle.getScope();
            while (true) {
                if (p.isLeaf()) {
                    z = true;
                    break;
                }
                ScopeElement r2 = p.getParentElement();
                ScopeHandle handle2 = null;
                if (r2 instanceof ScopeLink) {
                    handle2 = (ScopeLink) r2;
                }
                // The walk ends at the first parent element that is not a ScopeLink, leaving the
                // result false.
                if (handle2 == null) {
                    break;
                }
                p = handle2.getScope();
            }
        }
        this.isLeaf = z;
    }

    @Override
    public final boolean isLeaf() {
        return this.isLeaf;
    }
}

/*
 * Abstract operation that is installed as a Node's next link. Once decided, it uses a
 * compare-and-set to swing that link either to its owner, when the decided value is null, or to
 * its own next node.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ChainNode extends Decider {
    public final Node owner;
    public Node next;

    public ChainNode(Node owner) {
        this.owner = owner;
    }

    @Override
    public final void onDecided(Object oNext, Object value) {
        Node node = (Node) oNext;
        // A null value picks the owner as the replacement and, after a successful swap, asks the
        // owner to relink to next. A null replacement leaves the link untouched.
        boolean clear = value == null;
        Node newValue = clear ? owner : next;
        if (newValue != null) {
            AtomicReferenceFieldUpdater updater = Node.nextUpdater;
            // retry while this operation is still installed as the node's next
            do {
                if (updater.compareAndSet(node, this, newValue)) {
                    if (clear) {
                        owner.relink(next);
                    }
                    return;
                }
            } while (updater.get(node) == this);
        }
    }
}

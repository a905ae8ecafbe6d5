/*
 * Cancellation handler that removes its node when it fires. Both kinds remove the node in the same
 * way and differ only in their toString label.
 */
package unnamed;

import kotlin.Unit;

public final class RemoveOnCancel extends jj {
    public final int kind;
    public final Node node;

    /**
     * The lazy argument is not stored; only the receive element is kept, as kind 0.
     */
    public RemoveOnCancel(AbstractLazy lazy, y receiveElement) {
        this.kind = 0;
        this.node = receiveElement;
    }

    public RemoveOnCancel(Node node) {
        this.kind = 1;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        a((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final void a(Throwable th) {
        switch (this.kind) {
            case 0:
                this.node.remove();
                return;
            default:
                this.node.remove();
                return;
        }
    }

    public String toString() {
        switch (this.kind) {
            case 0:
                return "RemoveReceiveOnCancel[" + this.node + ']';
            default:
                return "RemoveOnCancel[" + this.node + ']';
        }
    }
}

/*
 * Queue entry that wakes a waiter of a MutexLock. tryAcquire first claims the item by flipping
 * isTakenUpdater from 0 to 1, so only one caller can resume the waiter, and then resumes it with
 * an UnlockHandler. It returns false if the claim or the resume fails. release completes the
 * waiter with its token.
 */
package unnamed;

import kotlin.Unit;

public final class LockContinuation extends AbstractPooledItem {

    public final MutexLock state;
    public final CancellableWaiter waiter;

    @Override
    public final void release() {
        CancellableWaiter continuation = waiter;
        continuation.completeWith(continuation.token);
    }

    @Override
    public final boolean tryAcquire() {
        if (AbstractPooledItem.isTakenUpdater.compareAndSet(this, 0, 1)) {
            UnlockHandler unlockHandler = new UnlockHandler(state, this);
            if (waiter.tryResume(unlockHandler, Unit.INSTANCE) != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {

        return "LockCont[null, " + waiter + "] for " + state;

    }

    public LockContinuation(
            MutexLock state,
            CancellableWaiter waiter
    ) {
        super();
        this.state = state;
        this.waiter = waiter;
    }

}

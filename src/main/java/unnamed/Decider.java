package unnamed;

import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Base class for the single-shot consensus decider.
 * The consensus is reached once decide function is invoked for the first time.
 */
public abstract class Decider {

    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(Decider.class, Object.class, "_consensus");
    private volatile Object _consensus = Undecided.UNDECIDED;
    // Modified with CAS

    // Produces the proposed decision
    public abstract Symbol propose(Object affected);

    // Called with the agreed decision
    public abstract void onDecided(Object affected, Object result);

    /**
     * Agrees on a single decision; once it is no longer UNDECIDED it does not change.
     */
    public final Object decide(Object affected) {
        // decide
        Object decision = _consensus;
        // propose runs only while undecided and may run in several threads at once. Proposals that
        // lose the CAS are discarded.
        if(decision == Undecided.UNDECIDED) {
            decision = propose(affected);
        }

        // read again & try complete decision
        Object result = _consensus;
        if(result == Undecided.UNDECIDED) {
            AtomicReferenceFieldUpdater refUpdate = consensusUpdater;
            // Retries the CAS only while still undecided. Once any thread wins, the loop ends and
            // the winning value is reread.
            do {
                if(refUpdate.compareAndSet(this, Undecided.UNDECIDED, decision)) {
                    result = decision;
                    break;
                }
            }while (refUpdate.get(this) == Undecided.UNDECIDED);
            result = _consensus;
        }

        // notify with the agreed decision
        onDecided(affected, result);
        return result;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + IdentityHelper.hashOf(this);
    }
}

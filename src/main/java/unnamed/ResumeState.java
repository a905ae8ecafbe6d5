/*
 * A completion state that adds an int flag which can be changed atomically through a static field
 * updater. The continuation argument is not stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeState extends CompletionState {
    private volatile int _resumed = 0;

    /**
     * The updater finds the field by its name, so renaming _resumed or making it non-volatile
     * fails when this class is initialised.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeState.class, "_resumed");

    public ResumeState(lj continuation, Throwable cause, boolean cancelled) {
        super(cancelled, cause);
    }
}

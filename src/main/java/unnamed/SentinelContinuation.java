/*
 * Provides two shared continuations chosen by kind. ALREADY_COMPLETED (kind 0) throws
 * IllegalStateException from getContext and resumeWith, so any use of a finished continuation
 * fails at once. NO_OP_CONTINUATION (kind 1) reports the empty context and ignores every resume.
 */
package unnamed;

public final class SentinelContinuation implements Continuation {

    public static final SentinelContinuation ALREADY_COMPLETED;

    public static final SentinelContinuation NO_OP_CONTINUATION;

    public final int kind;

    static {
        SentinelContinuation sentinelContinuation = new SentinelContinuation(0);
        ALREADY_COMPLETED = sentinelContinuation;
        NO_OP_CONTINUATION = new SentinelContinuation(1);
    }

    public SentinelContinuation(int i) {
        this.kind = i;
    }

    @Override
    public final CoroutineContext getContext() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return EmptyContext.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object result) {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gives the completion message; other kinds use the default Object text.
        switch (this.kind) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }

    private final void discardResult(Object result) {
    }
}

package unnamed;

public final class CancellableTask extends AbstractTask implements Runnable {
    private static final long serialVersionUID = 1811839108042568751L;

    @Override
    public final void run() {
        // runner is cleared on both exits. On failure the state is set to FINISHED through
        // lazySet, and the error goes to CipherHelper.onError instead of propagating.
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
            this.runner = null;
        } catch (Throwable error) {
            this.runner = null;
            lazySet(AbstractTask.FINISHED);
            CipherHelper.onError(error);
        }
    }

    public CancellableTask(Runnable runnable) {
        super(runnable);
    }
}

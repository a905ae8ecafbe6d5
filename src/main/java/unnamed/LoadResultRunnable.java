/*
 * Delivers one load outcome to a single callback on whatever thread runs it. Mode 0 reports the
 * owner's exception as a failure. Any other mode reports the owner's resource and data source as
 * ready. Both paths take the callback's lock first and then the owner's monitor, and they
 * decrement the owner's pending count even when the callback is no longer registered.
 */
package unnamed;

/**
 * 在锁内检查回调仍在队列中后，通知回调结果
 */
public final class LoadResultRunnable implements Runnable {

    /**
     * The mode is fixed at construction and selects failure (0) or success (anything else).
     */
    public final int mode;

    public final LoadJob owner;
    public final SizeReadyCallback target;

    public LoadResultRunnable(LoadJob runtime, SizeReadyCallback model, int block) {
        this.mode = block;
        owner = runtime;
        target = model;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                runIfPending();
                break;
            default:
                // The state check runs before either lock is taken.
                target.verifier.checkState();
                synchronized (target.lock) {
                    synchronized (owner) {
                        // A fresh CallbackEntry is built only to test membership, so delivery
                        // depends on CallbackEntry equality matching the stored entry for this
                        // target and executor.
                        if (owner.callbacks.entries.contains(new CallbackEntry(target, DensityUtil.callbackExecutor))) {
                            owner.resource.acquire();
                            try {
                                //回调资源
                                target.onResourceReady(owner.resource, owner.dataSource);
                            } catch (Throwable t) {
                                // An exception from the callback is rethrown wrapped in
                                // DispatchException, and then neither removeCallback nor
                                // decrementPending runs.
                                throw new DispatchException(t);
                            }

                            // Removing the target after a successful delivery stops a later pass
                            // from delivering to it again.
                            owner.removeCallback(target);
                        }

                        owner.decrementPending();
                    }
                }
                break;
        }
    }

    private void runIfPending() {
        target.verifier.checkState();
        synchronized (target.lock) {
            synchronized (owner) {
                if (owner.callbacks.entries.contains(new CallbackEntry(target, DensityUtil.callbackExecutor))) {
                    try {
                        target.onLoadFailed(owner.exception, 5);
                    } catch (Throwable t) {
                        throw new DispatchException(t);
                    }
                }
                owner.decrementPending();
            }
        }
    }
}

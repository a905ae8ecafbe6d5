package unnamed;

/**
 * A [Thread] that, when created from a runnable alone, runs at thread priority 9.
 */
public final class PriorityThread extends Thread {
    public final int kind;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        kind = 0;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Takes effect on the thread running run(). That is this thread only when it was
                // started with start().
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            default:
                super.run();
                return;
        }
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        // Named threads keep their default priority.
        kind = 1;
    }
}

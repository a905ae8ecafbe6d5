package unnamed;

/**
 * Runs one of two calls on the task. Kind 0 calls b(), and any other kind calls the static a().
 */
public final class HianalyticsRunnable implements Runnable {
    public final int kind;
    public final com.hihonor.hianalytics.hnha.j3 target;

    public HianalyticsRunnable(com.hihonor.hianalytics.hnha.j3 task, int i) {
        this.kind = i;
        this.target = task;
    }

    @Override
    public final void run() {
        int i = this.kind;
        com.hihonor.hianalytics.hnha.j3 task = this.target;
        switch (i) {
            case 0:
                task.b();
                return;
            default:
                com.hihonor.hianalytics.hnha.j3.a(task);
                return;
        }
    }
}

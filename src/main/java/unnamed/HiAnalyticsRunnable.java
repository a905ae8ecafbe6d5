package unnamed;

/**
 * Runs one of two calls, either on a logger (g0) or on a task (j3), whichever it was built with.
 */
public final class HiAnalyticsRunnable implements Runnable {

    /**
     * 类型
     */
    public final int type;
    public final com.hihonor.hianalytics.hnha.g0 logger;
    public final com.hihonor.hianalytics.hnha.j3 target;

    public HiAnalyticsRunnable(com.hihonor.hianalytics.hnha.g0 logger, int type) {
        this.type = type;
        this.logger = logger;
        this.target = null;
    }

    /**
     * Kind 0 calls b(), and any other kind calls the static a().
     */
    public HiAnalyticsRunnable(com.hihonor.hianalytics.hnha.j3 task, int i) {
        this.type = i;
        this.logger = null;
        this.target = task;
    }

    @Override
    public void run() {
        int i = type;
        if (this.target != null) {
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
        com.hihonor.hianalytics.hnha.g0 analytics = this.logger;
        // Type 0 calls m; any other value calls j, both static on the logger's class.
        switch (i) {
            case 0:
                com.hihonor.hianalytics.hnha.g0.m(analytics);
                break;
            default:
                com.hihonor.hianalytics.hnha.g0.j(analytics);
                break;
        }
    }

}

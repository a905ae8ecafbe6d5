package unnamed;

public final class HiAnalyticsRunnable implements Runnable {

    /**
     * 类型
     */
    public final int type;
    public final com.hihonor.hianalytics.hnha.g0 logger;

    public HiAnalyticsRunnable(com.hihonor.hianalytics.hnha.g0 logger, int type) {
        this.type = type;
        this.logger = logger;
    }

    @Override
    public void run() {
        int i = type;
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

/*
 * Keeps a location request going on the main thread, roughly every 30 minutes. Each refresh posts
 * a RefreshTask that requests the location and then reposts itself forever.
 */
package com.hihonor.adsdk.base.location;

import android.os.Handler;
import android.os.Looper;

/**
 * periodic location handler
 *
 */
public class PeriodicLocationHandler implements LocationRefresher {

    /**
     * 1,800,000 ms is 30 minutes.
     */
    private static final long REFRESH_INTERVAL_MS = 1800000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private long lastRefreshTime;

    @Override
    public void refreshLocation() {
        long currentTimeMillis = System.currentTimeMillis();
        // On the first call lastRefreshTime is 0, so the elapsed time is huge and a request always
        // happens. After that, a request also happens whenever no location is cached.
        if (currentTimeMillis - lastRefreshTime > REFRESH_INTERVAL_MS
            || AdLocationManager.getInstance().getLocation() == null) {
            AdLocationManager.getInstance().requestLocation(1);
        }
        // The timestamp is updated even when no request was made.
        lastRefreshTime = currentTimeMillis;
        // Each call to refreshLocation starts its own repeating chain of tasks.
        handler.postDelayed(new RefreshTask(), REFRESH_INTERVAL_MS);
    }

    public class RefreshTask implements Runnable {
        private RefreshTask() {
        }

        // Requests the location again and schedules the next run.
        @Override
        public void run() {
            AdLocationManager.getInstance().requestLocation(1);
            handler.postDelayed(new RefreshTask(), REFRESH_INTERVAL_MS);
        }
    }
}

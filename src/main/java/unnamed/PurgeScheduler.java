/*
 * Runs once, when the class is initialised, to set up a periodic purge. It reads rx2.purge-enabled
 * (default on) and rx2.purge-period-seconds (default 1). When enabled, it installs a single shared
 * one-thread scheduled executor in purgeExecutorRef that runs CleanupTask(6) at that period.
 * purgeRegistry is only created here, for other code to share.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PurgeScheduler {
    
    public static final AtomicReference purgeExecutorRef = new AtomicReference();
    public static final ConcurrentHashMap purgeRegistry = new ConcurrentHashMap();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;
    
    static {
        boolean enabled = true;
        try {
            String enabledStr = System.getProperty("rx2.purge-enabled");
            if (enabledStr != null) {
                // Only the exact string "true" keeps purging on; values like "TRUE" or "1" turn it
                // off. Exceptions from reading the property keep the default.
                enabled = "true".equals(enabledStr);
            }
        } catch (Throwable ignored) {}
        purgeEnabled = enabled;
        
        int periodSeconds = 1;
        if (enabled) {
            try {
                String periodStr = System.getProperty("rx2.purge-period-seconds");
                if (periodStr != null) {
                    // A non-numeric value throws, is caught and leaves 1 second; "5" gives 5
                    // seconds. A value of 0 or less reaches scheduleAtFixedRate, which rejects
                    // non-positive periods with IllegalArgumentException.
                    periodSeconds = Integer.parseInt(periodStr);
                }
            } catch (Throwable ignored) {}
            
            // Install a single shared purge executor; a losing racer shuts its own executor down.
            while (true) {
                ScheduledExecutorService existingExecutor = (ScheduledExecutorService) purgeExecutorRef.get();
                if (existingExecutor != null) {
                    break;
                }
                
                ScheduledExecutorService newExecutor = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
                while (true) {
                    // Only the thread whose compareAndSet from null succeeds schedules the task. A
                    // loser that finds another executor installed shuts its own down; if the slot
                    // is still null, it retries.
                    if (purgeExecutorRef.compareAndSet(existingExecutor, newExecutor)) {
                        newExecutor.scheduleAtFixedRate(new CleanupTask(6), periodSeconds, periodSeconds, TimeUnit.SECONDS);
                        break;
                    }
                    existingExecutor = (ScheduledExecutorService) purgeExecutorRef.get();
                    if (existingExecutor != null) {
                        newExecutor.shutdownNow();
                        break;
                    }
                }
            }
        }
        // When purging is disabled the property is never read, so the period stays 1.
        purgePeriodSeconds = periodSeconds;
    }
}

/*
 * Gives milliseconds elapsed since a SystemClock.elapsedRealtimeNanos reading.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ElapsedTimer {
    public static final int ZERO = 0;
    public static final double NANOS_TO_MILLIS = (1.0 / Math.pow(10.0, 6.0));

    /**
     * Example: a start 2,500,000 ns ago returns 2.5.
     */
    public static double elapsedMillis(long nanos) {
        return ((double) (SystemClock.elapsedRealtimeNanos() - nanos)) * NANOS_TO_MILLIS;
    }
}

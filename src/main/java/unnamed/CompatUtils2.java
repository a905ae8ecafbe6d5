/*
 * Thin wrappers over APIs added in recent Android releases: ICU hour cycles, typed Bundle reads
 * and back-callback registration. Typed getParcelable and OnBackInvokedDispatcher need API 33.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatUtils2 {
    /**
     * These return the enum's position, not an hour count, so the numbers depend on the enum's
     * declaration order.
     */
    public static int getHourCycle11() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int getHourCycle12() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static int getHourCycle23() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int getHourCycle24() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    /**
     * Returns null when the key is absent or does not hold a Parcelable.
     */
    public static Object getInstanceState(Bundle bundle) {
        return bundle.getParcelable("instance_state", Parcelable.class);
    }

    public static Object getSaveInstance(Bundle bundle) {
        return bundle.getParcelable("save_instance", Parcelable.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 0 registers the callback at the default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }
}

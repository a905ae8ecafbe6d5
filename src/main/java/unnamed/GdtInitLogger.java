/*
 * Logs the result of the GDT ad SDK start under the tag libs_ad, both outcomes at error level. A
 * null exception is logged as the text null.
 */
package unnamed;

import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInitLogger implements GDTAdSdk.OnStartListener {
    @Override
    public final void onStartFailed(Exception error) {
        Log.e("libs_ad", "GDT init failed:" + (error != null ? error.getMessage() : null));
    }

    @Override
    public final void onStartSuccess() {
        Log.e("libs_ad", "GDT init success");
    }
}

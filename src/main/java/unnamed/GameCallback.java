/*
 * Router callback that only logs each response under the "GameUtil" tag, and only when
 * BaseApplication.isShowLog is set.
 */
package unnamed;

import android.util.Log;

import com.oplus.instant.router.callback.Callback;

public final class GameCallback extends Callback {
    @Override
    public final void onResponse(Callback.Response response) {
        // The message is built on every response, even when logging is off.
        StringBuilder sb = new StringBuilder("wrapCallback onResponse=");
        sb.append(response);
        if (BaseApplication.isShowLog) {
            Log.d("GameUtil", sb.toString());
        }
    }
}

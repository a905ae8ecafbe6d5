/*
 * Logs the outcome of TTAdSdk initialization at error level under tag "lzr", including the failure
 * message.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdSdkInitCallback implements TTAdSdk.Callback {
	@Override
	public final void fail(int i, String s) {
		Log.e("lzr", "TTADSDK init fail:" + s);
	}

	@Override
	public final void success() {
		Log.e("lzr", "TTADSDK init success");
	}
}

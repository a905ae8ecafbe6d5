/*
 * When ad SDK initialization reports a result, forwards to one static call in the SDK's init
 * package.
 */
package unnamed;

import com.hihonor.adsdk.base.init.InitCallback;

public final class AdsInitCallback implements InitCallback {
    @Override
    public final void onResult() {
        com.hihonor.adsdk.base.init.f.a();
    }
}

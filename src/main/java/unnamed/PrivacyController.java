/*
 * Ad SDK controller that returns false for every one of its five privacy checks: installed package
 * list, Android ID, location, phone state and Wi-Fi state.
 */
package unnamed;

import com.hihonor.adsdk.base.init.HnCustomController;

public final class PrivacyController extends HnCustomController {
    @Override
    public final boolean isCanGetAllPackages() {
        return false;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public final boolean isCanUseWifiState() {
        return false;
    }
}

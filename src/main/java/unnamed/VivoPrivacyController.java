/*
 * Answers the ad SDK's data-access queries with fixed values. Only external-storage writing is
 * allowed. Every other isCanUse check and personal recommendation is refused, getLocation returns
 * null and getImei a constant, while getOaid defers to the superclass.
 */
package unnamed;

import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

import java.util.Objects;

public final class VivoPrivacyController extends VCustomController {
    @Override
    public final boolean isCanUseWriteExternal() {
        return true;
    }

    @Override
    public final VLocation getLocation() {
        return null;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public final String getImei() {
        return "";
    }

    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUseApplist() {
        return false;
    }

    @Override
    public final boolean isCanUseMac() {
        return false;
    }

    @Override
    public final boolean isCanUseIp() {
        return false;
    }

    @Override
    public final boolean isCanUseImsi() {
        return false;
    }

    @Override
    public final boolean isCanPersonalRecommend() {
        return false;
    }

    @Override
    public final String getOaid() {
        String oaid = super.getOaid();
        // A null from the superclass throws NullPointerException here instead of reaching the
        // caller.
        Objects.requireNonNull(oaid);
        return oaid;
    }
}

// Stand-in for the GDT (Tencent) ad SDK (not served): no network; every load reports "no ad".
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Privacy and data settings handed to the SDK; kept, and read by nothing. */
public final class GlobalSetting {
    private static final Map<String, Object> SETTINGS = new HashMap<>();

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        SETTINGS.put("collect_app_install_status", enable);
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        SETTINGS.put("agree_read_privacy_info", info);
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        SETTINGS.put("conv_optimize_info", info);
    }

    public static void setExtraUserData(Map<String, String> data) {
        SETTINGS.put("extra_user_data", data);
    }
}

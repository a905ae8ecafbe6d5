// Stand-in for the audio-editor SDK's cloud address lookup (Huawei's cloud services can't be had
// here): there is no service address, so cloud requests have nowhere to go.
package com.huawei.hms.audioeditor.common.grs;

import android.content.Context;

public final class GrsUtils {
    private GrsUtils() {
    }

    public static String getBusinessUrl(Context context) {
        return "";
    }
}

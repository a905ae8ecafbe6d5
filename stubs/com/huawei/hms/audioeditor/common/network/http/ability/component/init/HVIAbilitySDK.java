// Stand-in for the audio-editor SDK's REST client setup (not served): records that the client was
// set up with the app context; the cloud it would talk to is not available.
package com.huawei.hms.audioeditor.common.network.http.ability.component.init;

import android.content.Context;

public final class HVIAbilitySDK {
    private static volatile Context restContext;

    private HVIAbilitySDK() {
    }

    public static boolean isRestClientInit() {
        return restContext != null;
    }

    public static void initRestClient(Context context) {
        restContext = context;
    }
}

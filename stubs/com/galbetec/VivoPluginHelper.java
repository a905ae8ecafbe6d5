// Stand-in for the vivo ad SDK's plugin lookup (com.galbetec.VivoPluginHelper; not in the tree): the
// ad plugin's interface once the plugin is loaded; none is ever loaded here, so there is none.
package com.galbetec;

import android.app.Application;

public class VivoPluginHelper {
    public static Object getPluginInterface(Application application) {
        return null;
    }
}

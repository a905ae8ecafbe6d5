// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): the loader of the ad's resource images (a random one of <c>/adres).
package com.zk.adengine.lk_sdkwrapper;

import android.os.Handler;

public class b {
    /** The ad's resource folder. */
    public String c;
    /** Released. */
    public boolean F;
    /** The resource file chosen last. */
    public String G;
    /** UI handler and loader handler. */
    public Handler h;
    public Handler i;

    /** The index in a resource file name such as "3.png"; -1 when it has none. */
    public static int g(String fileName) {
        if (fileName == null) {
            return -1;
        }
        int dot = fileName.indexOf('.');
        try {
            return Integer.parseInt(dot < 0 ? fileName : fileName.substring(0, dot));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

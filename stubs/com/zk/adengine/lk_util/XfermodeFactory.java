// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the paint transfer mode of a mask by its PorterDuff name (default DST_IN).
package com.zk.adengine.lk_util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class XfermodeFactory {
    public static PorterDuffXfermode create(String name) {
        PorterDuff.Mode mode = PorterDuff.Mode.DST_IN;
        if (name != null) {
            try {
                mode = PorterDuff.Mode.valueOf(name.toUpperCase(java.util.Locale.ROOT));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return new PorterDuffXfermode(mode);
    }
}

// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the engine's context, with the members the present files use under the engine's own names.
package com.zk.adengine.lk_sdk;

import android.os.Handler;
import android.os.Looper;

public class h {
    /** The view controller of the ad. */
    public com.zk.adengine.lk_view.d d;
    /** The UI thread and its handler: views are removed on it. */
    public final Thread s = Looper.getMainLooper().getThread();
    public final Handler u = new Handler(Looper.getMainLooper());
}

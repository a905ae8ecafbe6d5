// Stand-in for the GDT (Tencent) ad SDK (not served): no network; every load reports "no ad".
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;

/** Base of the ad objects: a request that never fills, so no ad is ever valid. */
public abstract class LiteAbstractAD {
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean isValid() {
        return false;
    }
}

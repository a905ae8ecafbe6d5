// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the ad's root view controller; r holds the animation views that run, c/e/f its touch listeners.
package com.zk.adengine.lk_view;

import android.view.View;
import android.widget.FrameLayout;

import com.zk.adengine.lk_sdk.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d extends FrameLayout {
    public final h b;
    /** Listeners told of a drag position. */
    public final CopyOnWriteArrayList<Object> c = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Object> e = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Object> f = new CopyOnWriteArrayList<>();
    public final List<View> r = new ArrayList<>();

    public d(android.content.Context context, h adContext) {
        super(context);
        this.b = adContext;
        adContext.d = this;
    }
}

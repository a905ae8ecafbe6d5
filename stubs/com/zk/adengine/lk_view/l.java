// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a particle animation view; a WorkerThread steps its particles every 50 ms while d is set.
package com.zk.adengine.lk_view;

import android.content.Context;
import android.view.View;

import com.zk.adengine.lk_sdk.h;

import java.util.ArrayList;
import java.util.List;

public class l extends View {
    /** Moves the particles one step and drops the finished ones. */
    public interface Stepper {
        void g(List<Object> particles, l view);
    }

    public final List<Object> b = new ArrayList<>();
    public volatile boolean d;
    public Stepper m;
    public h n;
    /** Remove this view from the controller once the particles are gone. */
    public boolean r;

    public l(Context context, h adContext) {
        super(context);
        this.n = adContext;
    }
}

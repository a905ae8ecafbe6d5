// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): a media element that reports its playback position while it plays.
package com.zk.adengine.lk_view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.zk.adengine.lk_sdk.h;

import java.util.HashMap;

public class n extends View {
    public final h b;
    /** Reporting on, and playing. */
    public boolean i;
    public boolean z;
    public MediaPlayer q;
    /** Media path, index and state. */
    public String y;
    public int C;
    public int A;
    public HashMap<String, String> F = new HashMap<>();

    public n(Context context, h adContext) {
        super(context);
        this.b = adContext;
    }
}

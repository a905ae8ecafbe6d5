// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the engine's context, with the members the present files use under the engine's own names.
package com.zk.adengine.lk_sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.format.Time;

import java.util.HashMap;
import java.util.Map;

public class h {
    /** The engine's named values (for example the clock's "second"). */
    public static final class Values {
        public final Map<String, String> map = new HashMap<>();

        public void f(String name, String value) {
            map.put(name, value);
        }
    }

    /** The ad's event wrapper. */
    public com.zk.adengine.lk_sdkwrapper.j b;
    /** The folder of the ad's resources, with a trailing separator. */
    public String c = "";
    /** The view controller of the ad. */
    public com.zk.adengine.lk_view.d d;
    public final Values e = new Values();
    /** Set once the ad is released: the animation and clock loops stop. */
    public volatile boolean F;
    /** Frame period in ms of the animation loop. */
    public int n = 16;
    /** The clock of the ad's time values. */
    public final Time q = new Time();
    /** Period in ms of the media position reports. */
    public int S = 1000;
    /** The UI thread and its handler: views are removed on it. */
    public final Thread s = Looper.getMainLooper().getThread();
    public final Handler u = new Handler(Looper.getMainLooper());

    /** Two digits, as the clock's values show them. */
    public static String c(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}

// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// an ad view built from a template folder: setup starts the engine on it, start resumes it.
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

public class AdResourceLoader extends AdContainerView {
    public final Activity activity;
    public final int kind;
    public final String templatePath;
    public final HashMap extras;
    public final int time;
    public final Map params;
    public final String preloadKey;

    public AdResourceLoader(Activity activity, Context context, int kind, String templatePath, HashMap extras, int time,
                            Map params, ZkViewSDK.ActionCallBack callback) {
        super(context);
        this.activity = activity;
        this.kind = kind;
        this.templatePath = templatePath;
        this.extras = extras;
        this.time = time;
        this.params = params;
        this.actionCallBack = callback;
        this.resPath = templatePath;
        this.preloadKey = templatePath + "_" + kind;
    }

    /** Builds the engine's view of the template (duration in seconds; type is the display mode). */
    public void setup(int duration, int type) {
        totalTime = duration;
        sMode = type;
        engine = new AdEngineController(hostContext, 0, 0);
        View view = engine.loadView(templatePath, new AdEventListener(this));
        if (view != null) {
            addView(view);
        }
    }

    public String getViewId() {
        return preloadKey;
    }

    public void start() {
        if (engine != null) {
            engine.resume();
        }
    }

    public synchronized void release() {
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
    }
}

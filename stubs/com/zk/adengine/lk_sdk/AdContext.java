// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the engine's context under its own name: variables, parsers, views, sounds and screen size of one ad.
// The engine's files reach some of its parts under several names; each name is a field here.
package com.zk.adengine.lk_sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.heytap.mspsdk.proxy.ProxyHelper;
import com.zk.adengine.bitmap.BitmapRequest;
import com.zk.adengine.lk_animation.Triple;
import com.zk.adengine.lk_interfaces.GestureListener;
import com.zk.adengine.lk_sdk.interfaces.Evaluator;
import com.zk.adengine.lk_sdkwrapper.AdEngineController;
import com.zk.adengine.lk_variable.ValueListener;
import com.zk.adengine.lk_variable.Variable;
import com.zk.adengine.lk_view.AdViewController;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdContext extends h {
    public static int screenWidth;
    public static int screenHeight;

    public Context context;
    public AdEngineController controller;
    public AdViewController rootView;
    public GestureListener gestureListener;
    /** The variable store (its map of Variable by name) and the trigger commands of the ad. */
    public ProxyHelper proxy;
    public ProxyHelper variables;
    public ProxyHelper externalCommands;
    public Triple taskManager;
    public HashMap<String, Evaluator> nodeParsers = new HashMap<>();

    public long frameInterval = 16L;
    public long duration;
    public boolean debugEnabled, touchLocked, wideScreen, fixedAspectRatio;
    public boolean initialized, loaderStarted, released, resumed, paused;
    public int longPressTimeout, clickCount;
    public float touchStartX = -1, touchStartY = -1, touchLastX = -1, touchLastY = -1, touchEndX = -1, touchEndY = -1;
    public float scale = 1.0f;
    public String basePath = "", resourcePath = "", contentPath = "";
    public BroadcastReceiver receiver;
    /** A value update waiting for the next resume, as {name, value}. */
    public String[] pendingUpdate;

    public HashMap elements = new HashMap(), elementsById = new HashMap(), resourceCache = new HashMap();
    public HashMap namedElements = new HashMap(), videoViews = new HashMap(), viewMap = new HashMap(), views = new HashMap();
    public HashMap variableDependencies = new HashMap();
    /** The views that show each bitmap request, redrawn when its bitmap loads. */
    public HashMap<BitmapRequest, HashSet<View>> imageViews = new HashMap<>();
    public CopyOnWriteArrayList updateListeners = new CopyOnWriteArrayList();
    public ArrayList commands = new ArrayList(), pendingTasks = new ArrayList(), frameListeners = new ArrayList();
    public ArrayList touchTargets = new ArrayList(), components = new ArrayList(), items = new ArrayList();
    public ArrayList labels = new ArrayList(), bitmaps = new ArrayList(), animations = new ArrayList();
    public ArrayList pictureQueue = new ArrayList(), timers = new ArrayList(), scratch = new ArrayList();

    public Looper mainLooper = Looper.getMainLooper();
    public Thread mainThread = mainLooper.getThread();
    public Thread uiThread = mainThread;
    public Handler mainHandler = new Handler(mainLooper);
    public Handler uiHandler = mainHandler;

    /** Reads the children of the current element, each through the parser registered for its tag. */
    public static void parseElement(AdContext context, XmlPullParser parser) {
        String tag = parser.getName();
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals(tag)) {
                    return;
                }
                if (event == XmlPullParser.START_TAG) {
                    Evaluator evaluator = context.nodeParsers.get(parser.getName());
                    if (evaluator != null) {
                        evaluator.evaluate(parser);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** An image of the ad's resources for a view, loaded by the engine's bitmap loader. */
    public BitmapRequest loadImage(View owner, int level, String path) {
        String key = basePath + path;
        BitmapRequest request = new BitmapRequest(controller.bitmapLoader, key, scale);
        controller.bitmapLoader.requests.put(com.zk.adengine.bitmap.BitmapLoader.buildKey(key, scale), request);
        HashSet<View> owners = imageViews.get(request);
        if (owners == null) {
            imageViews.put(request, owners = new HashSet<>());
        }
        owners.add(owner);
        return request;
    }

    public void setVariable(String name, String value) {
        variables.setValueOnUiThread(name, value);
    }

    public void addVariableListener(String name, ValueListener listener) {
        Variable variable = variables.getVariable(name);
        if (variable == null) {
            variables.getVariableValue(name);
            variable = variables.getVariable(name);
        }
        variable.listeners.add(listener);
    }

    public void applyPendingUpdate() {
        String[] update = pendingUpdate;
        pendingUpdate = null;
        setVariable(update[0], update[1]);
    }

    /** Starts the frame loop of the root view. */
    public void startRender() {
        paused = false;
        if (rootView != null) {
            rootView.invalidate();
        }
    }

    /** Stops the ad's sounds and the frame loop. */
    public void stopAll() {
        paused = true;
        if (controller != null && controller.soundPool != null) {
            controller.soundPool.autoPause();
        }
    }

    public void playSound(String name, boolean loop, boolean stack) {
        controller.playSound(basePath + name, 1.0f, loop, stack);
    }
}

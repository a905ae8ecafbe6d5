/*
 * Builds and owns the runtime for one ad scene. The constructor wires an AdContext (shared
 * variable store, task manager, main-thread handler and a table of XML tag parsers) into an
 * AdEngineBridge, measures the screen, and starts a BitmapLoader sized to the requested or screen
 * dimensions. loadView asks the bridge for the root view once and caches it. Sounds go through a
 * lazily created SoundPool keyed by path, and sensors through a lazily created SensorController.
 * resume applies any pending scene update, starts rendering and registers sensors; destroy
 * releases the bridge, bitmap loader, sound pool and sensor registrations.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.heytap.mspsdk.proxy.ProxyHelper;
import com.zk.adengine.bitmap.BitmapLoader;
import com.zk.adengine.lk_animation.Triple;
import com.zk.adengine.lk_expression.FunctionEvaluator;
import com.zk.adengine.lk_interfaces.GestureListener;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_sdk.XmlNodeParser;
import com.zk.adengine.lk_sensor.SensorController;
import com.zk.adengine.lk_sensor.SensorItem;
import com.zk.adengine.lk_sensor.SensorLoadThread;
import com.zk.adengine.lk_view.AdViewController;
import com.galbetec.PluginStatsManager;
import valtetra.opensdk.AdEngineBridge;
import unnamed.TaskHandler;

public final class AdEngineController {
    public final Context context;
    /**
     * Created on the first startSensors call and never nulled here; destroy only empties its item
     * map.
     */
    public SensorController sensorController;
    /**
     * Set true by resume and never cleared in this class; registerSensors requires it, and
     * startSensors hands its current value to the load thread.
     */
    public boolean resumed;
    /**
     * Its host field holds the AdContext built in the constructor, which resume reads back by
     * casting.
     */
    public final AdEngineBridge bridge;
    public AdViewController rootView;
    public BitmapLoader bitmapLoader;
    /**
     * Maps a sound path to the sample id returned by SoundPool.load; created on the first
     * loadSound call.
     */
    public HashMap soundIds;
    /**
     * Stream id of the most recent play call, 0 when none is tracked; only this one stream can be
     * stopped by a later non-stacking play.
     */
    public int streamId;
    public SoundPool soundPool;
    /**
     * Filled only when the constructor receives a zero width or height and a non-null context;
     * otherwise both defaults stay 0.
     */
    public int defaultHeight;
    public int defaultWidth;
    /**
     * Replaced on every loadView call, even when the cached view is returned.
     */
    public GestureListener gestureListener;
    public boolean muted = false;

    /**
     * @Description: 创建各种功能所需变量
     * @param context
     * @param width
     * @param height
     */
    public AdEngineController(Context context, int width, int height) {
        this.context = context;

        bridge = new AdEngineBridge();

        AdContext scene = new AdContext();
        scene.frameInterval = 16L;
        scene.debugEnabled = false;
        scene.touchLocked = false;
        scene.longPressTimeout = 2000;
        scene.clickCount = 0;
        scene.context = context;
        scene.controller = this;

        /**
         * @Description: 获取屏幕分辨率尺寸 通过二次重新加载宽高的方式 适配部分全面屏的手机
         */
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        // The metrics size is the fallback; getRealSize, called by reflection, replaces it when it
        // succeeds, and a failure there is only printed.
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int wid = dm.widthPixels;
        int hit = dm.heightPixels;
        try {
            Point pt = new Point();
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealSize", Point.class);
            method.invoke(display, pt);
            wid = pt.x;
            hit = pt.y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wid > hit) {//将短的值一直作为宽度
            int temp = wid;
            wid = hit;
            hit = temp;
        }
        // These fields are static, so each new controller overwrites the values seen by every
        // scene.
        AdContext.screenWidth = wid;
        AdContext.screenHeight = hit;
        // Ratio of the short side to the long side. Example: 1080x1920 gives 0.5625 and sets
        // wideScreen; 1080x2340 gives about 0.46 and leaves the field unchanged.
        if (1f * wid / hit >= 0.562f) {
            scene.wideScreen = true;
        }

        // One ProxyHelper serves as both scene.proxy and scene.variables, so both reach the same
        // map, and it points back to the scene.
        final ProxyHelper store = new ProxyHelper();
        store.store = new HashMap<>();
        store.context = scene;
        scene.proxy = store;
        // The task manager holds the scene, a task list and a TaskHandler on the main looper, and
        // is itself passed to that handler.
        final Triple taskManager = new Triple();
        taskManager.first = scene;
        taskManager.second = new ArrayList();
        taskManager.third = new TaskHandler(taskManager, Looper.getMainLooper(), 7);

        scene.taskManager = taskManager;
        scene.elements = new HashMap<>();
        scene.variables = store;
        scene.updateListeners = new CopyOnWriteArrayList<>();
        scene.commands = new ArrayList();
        scene.elementsById = new HashMap<>();
        scene.pendingTasks = new ArrayList<>();
        scene.frameListeners = new ArrayList<>();
        scene.resourceCache = new HashMap<>();
        Looper looper = Looper.getMainLooper();
        scene.mainLooper = looper;
        scene.mainThread = looper.getThread();
        scene.mainHandler = new Handler(looper);
        scene.touchTargets = new ArrayList<>();
        scene.touchEndY = -1;
        scene.touchEndX = -1;
        scene.touchLastY = -1;
        scene.touchLastX = -1;
        scene.touchStartY = -1;
        scene.touchStartX = -1;
        // Maps each template XML tag name to its parser; every tag uses XmlNodeParser with a
        // distinct integer except UnlockerView, which uses FunctionEvaluator.
        scene.nodeParsers = new HashMap<>();

        scene.nodeParsers.put("Lockscreen", new XmlNodeParser(scene, 11));
        scene.nodeParsers.put("Root", new XmlNodeParser(scene, 12));
        scene.nodeParsers.put("Var", new XmlNodeParser(scene, 13));
        scene.nodeParsers.put("ExternalCommands", new XmlNodeParser(scene, 14));
        scene.nodeParsers.put("VarArray", new XmlNodeParser(scene, 0));
        scene.nodeParsers.put("Group", new XmlNodeParser(scene, 1));
        scene.nodeParsers.put("Image", new XmlNodeParser(scene, 2));
        scene.nodeParsers.put("Frame", new XmlNodeParser(scene, 3));
        scene.nodeParsers.put("ImageNumber", new XmlNodeParser(scene, 4));
        scene.nodeParsers.put("Text", new XmlNodeParser(scene, 5));
        scene.nodeParsers.put("Button", new XmlNodeParser(scene, 6));
        scene.nodeParsers.put("Slider", new XmlNodeParser(scene, 7));
        scene.nodeParsers.put("VariableBinders", new XmlNodeParser(scene, 8));
        scene.nodeParsers.put("UnlockerView", new FunctionEvaluator(scene));

        scene.nodeParsers.put("Video", new XmlNodeParser(scene, 9));
        scene.nodeParsers.put("ParticleView", new XmlNodeParser(scene, 10));
        bridge.host = scene;

        /**
         * @Description: 图片管理相关工具类初始化
         */
        BitmapLoader loader = new BitmapLoader();
        loader.cache = new HashMap<>();
        loader.fallbackLoader = new PluginStatsManager();
        AdEngineBridge loaderBridge = new AdEngineBridge();
        loaderBridge.host = new HashMap<>();
        loader.remoteLoader = loaderBridge;
        loader.mainHandler = new Handler(Looper.getMainLooper());
        loader.lruList = new ArrayList<>();
        loader.sizes = new HashMap<>();
        loader.reqWidth = -1;
        loader.reqHeight = -1;
        loader.maxLevel = 4;
        loader.destroyed = false;
        loader.enabled = true;
        (loader.loaderThread = new HandlerThread("BitmapManager", -1)).start();
        loader.requests = new HashMap<>();
        loader.snapshots = new HashSet<>();
        this.bitmapLoader = loader;

        // A zero width or height means the screen size is used. The swap below makes the longer
        // side displayWidth, so the result is portrait. Example: 2340x1080 gives width 1080 and height
        // 2340.
        if (width == 0 || height == 0) {
            Context ctx = this.context;
            if (ctx != null) {
                Display defaultDisplay = ((WindowManager) ctx.getSystemService("window")).getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                int displayWidth = displayMetrics.widthPixels;
                int displayHeight = displayMetrics.heightPixels;
                try {
                    Point pt = new Point();
                    Class displayClass = Class.forName("android.view.Display");
                    Method method = displayClass.getMethod("getRealSize", Point.class);
                    method.invoke(defaultDisplay, pt);
                    displayWidth = pt.x;
                    displayHeight = pt.y;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (displayWidth <= displayHeight) {
                    int temp = displayWidth;
                    displayWidth = displayHeight;
                    displayHeight = temp;
                }
                defaultWidth = displayHeight;
                defaultHeight = displayWidth;
            }
            // With a null context the defaults stay 0, so width and height pass on as 0.
            width = defaultWidth;
            height = defaultHeight;
        }
        BitmapLoader bitmapLoader = this.bitmapLoader;
        synchronized (bitmapLoader) {
            // 480x853 的屏幕按 854 的高度处理
            int adjustedHeight = width == 480 && height == 853 ? 854 : height;
            bitmapLoader.reqWidth = width;
            bitmapLoader.reqHeight = adjustedHeight;
        }
        // start runs only after the size is written; sdkWrapper is assigned afterwards, and
        // destroy clears it again.
        this.bitmapLoader.start();
        this.bitmapLoader.sdkWrapper = this;
    }

    /**
     * @Description: 初始化视图数据
     * @param path 模板地址
     * @param listener 点击事件回调
     * */
    public final synchronized View loadView(final String path, final GestureListener listener) {
        gestureListener = listener;
        // Because the method is synchronized, only one caller can see rootView as null and create
        // it; after that the path argument is ignored until destroy nulls rootView.
        if (rootView == null) {
            rootView = bridge.createView(path, listener);
        }
        return rootView;
    }

    /**
     * @Description: 加载音频
     * @param path 音频地址
     * */
    public final void loadSound(String path) {
        try {
            if (soundIds == null) {
                soundIds = new HashMap();
            }
            if (soundPool == null) {
                // Up to 10 simultaneous streams on stream type 3, the music stream; the pool lives
                // until destroy.
                soundPool = new SoundPool(10, 3, 0);
            }
            // load returns a sample id at once while decoding continues in the background; a throw
            // is swallowed and leaves no entry, and loading the same path again replaces the
            // stored id.
            soundIds.put(path, Integer.valueOf(soundPool.load(path, 1)));
        } catch (Throwable ignored) {
        }
    }

    /**
     * @Description: 播放音频
     * @param path 音频地址
     * @param volume 音频音量
     * @param loop 是否循环
     * @param stack 是否重叠
     * */
    public final void playSound(String path, float volume, boolean loop, boolean stack) {
        int loopCount = 0;
        if (!this.muted) {
            try {
                // Without stack the tracked stream is stopped first; with stack the old stream
                // keeps playing but is no longer tracked once streamId is overwritten.
                if (!stack && this.streamId != 0) {
                    soundPool.stop(streamId);
                    streamId = 0;
                }
                if (loop) {
                    // SoundPool treats -1 as loop forever and 0 as play once.
                    loopCount = -1;
                }
                Integer num = soundIds == null ? null : (Integer) soundIds.get(path);
                // An unknown path is loaded on demand. If the sample is not decoded yet, play
                // returns 0, which becomes streamId; a failed load leaves the map or id null and
                // the resulting exception is swallowed.
                if (num == null) {
                    loadSound(path);
                    num = (Integer) soundIds.get(path);
                }
                streamId = soundPool.play(num, volume, volume, 0, loopCount, 1.0f);
            } catch (Throwable th) {
            }
        }
    }


    /**
     * @Description: 注册传感器监听事件
     * @param path 模板地址
     * @param dataPoints 关联数据
     * */
    public final void startSensors(String path, String[] dataPoints) {
        try {
            // The controller is built once and reused; each call resets it and starts a new
            // SensorLoadThread for the given path and data points.
            if (this.sensorController == null) {
                Context context = this.context;
                AdEngineBridge adEngineBridge = this.bridge;
                SensorController newController = new SensorController();
                newController.sensorItems = new HashMap<>();
                newController.bridge = adEngineBridge;
                newController.context = context;
                newController.sensorManager = (SensorManager) context.getSystemService("sensor");
                this.sensorController = newController;
            }
            SensorController controller = this.sensorController;
            boolean isResumed = this.resumed;
            try {
                controller.reset();
                if (controller.sensorManager == null) {
                    controller.sensorManager = (SensorManager) controller.context.getSystemService("sensor");
                }
                // Without a sensor service no load thread starts, and the call only resets the
                // controller.
                if (controller.sensorManager != null) {
                    new SensorLoadThread(controller, path, dataPoints, isResumed).start();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * @Description: 资源的释放操作
     * */
    public final void destroy() {
        // All steps share one try, so a throw from an earlier release skips every later one.
        try {
            bridge.release();
            BitmapLoader bitmapLoader = this.bitmapLoader;
            if (bitmapLoader != null) {
                synchronized (bitmapLoader) {
                    bitmapLoader.destroy();
                    bitmapLoader.requests = null;
                    bitmapLoader.sdkWrapper = null;
                }
                this.bitmapLoader = null;
            }
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
                streamId = 0;
            }
            if (soundIds != null) {
                soundIds.clear();
                soundIds = null;
            }
            // Listeners are unregistered before the item map is cleared, because unregisterSensors
            // finds registered sensors through that map.
            unregisterSensors();
            if (sensorController != null) {
                try {
                    // An empty map is kept; only a non-empty one is cleared and dropped.
                    if (sensorController.sensorItems != null && sensorController.sensorItems.size() > 0) {
                        sensorController.sensorItems.clear();
                        sensorController.sensorItems = null;
                    }
                } catch (Throwable th) {
                }
            }
            rootView = null;
        } catch (Throwable th) {
        }
    }

    /**
     * @Description: 页面显示的回调
     * */
    public final void resume() {
        try {
            resumed = true;
            AdContext adContext = (AdContext) bridge.host;
            if (adContext.pendingUpdate != null) {
                adContext.applyPendingUpdate();
            }
            // The scene's own resumed flag keeps repeat calls from starting rendering twice; a
            // paused scene is marked resumed but not started.
            if (!adContext.resumed) {
                adContext.resumed = true;
                if (!adContext.paused) {
                    adContext.startRender();
                }
            }
            // Runs after resumed is set, which registerSensors checks.
            registerSensors();
        } catch (Throwable th) {
        }
    }

    /**
     * @Description: 传感器注册
     * */
    public final void registerSensors() {
        if (resumed && sensorController != null) {
            try {
                if (sensorController.sensorItems != null && sensorController.sensorItems.size() > 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) sensorController.sensorItems.entrySet()) {
                        SensorItem item = (SensorItem) entry.getValue();
                        // Items without a sensor or already registered are skipped, so repeated
                        // resume calls register each sensor once; values are reset before events
                        // arrive.
                        if (!(sensorController.sensorManager == null || item == null || item.sensor == null || item.registered)) {
                            item.registered = true;
                            item.resetValues();
                            // Rate 2 is SensorManager.SENSOR_DELAY_UI, and the controller itself
                            // is the listener for every sensor.
                            sensorController.sensorManager.registerListener(sensorController, item.sensor, 2);
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * @Description: 传感器解注册
     * */
    public final void unregisterSensors() {
        // Does not check resumed; items stay in the map with registered cleared, so
        // registerSensors can register them again.
        if (sensorController != null) {
            try {
                if (sensorController.sensorItems != null && sensorController.sensorItems.size() > 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) sensorController.sensorItems.entrySet()) {
                        SensorItem item = (SensorItem) entry.getValue();
                        if (!(sensorController.sensorManager == null || item == null || item.sensor == null || !item.registered)) {
                            item.registered = false;
                            sensorController.sensorManager.unregisterListener(sensorController, item.sensor);
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    }
}

/*
 * Connects an ad rendering engine to its host objects, either as a lazily created shared instance
 * or wrapped around a view group. onReset reads the ad's size and position through the host view's
 * nested bridge and posts a ViewAttacher to the main thread. createView builds one
 * AdViewController per context, starts the context's bitmap loader and launches a background
 * resource load. getBitmap shares one decoder per path and scale. release is the teardown
 * counterpart: it stops playback, empties the context's collections and recycles its bitmaps, and
 * the other GestureListener callbacks do nothing.
 */
package valtetra.opensdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Scroller;

import com.heytap.mspsdk.proxy.ProxyHelper;
import com.zk.adengine.bitmap.BitmapDecoder;
import com.zk.adengine.bitmap.BitmapLoadHandler;
import com.zk.adengine.bitmap.BitmapLoader;
import com.zk.adengine.lk_animation.Triple;
import com.zk.adengine.lk_command.Action;
import com.zk.adengine.lk_interfaces.GestureListener;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_sdk.ResourceLoadTask;
import com.zk.adengine.lk_sdkwrapper.FloatingAdView;
import com.zk.adengine.lk_sdkwrapper.ViewAttacher;
import com.zk.adengine.lk_view.AdViewController;
import com.zk.adengine.lk_view.AnimationItem;
import com.zk.adengine.lk_view.FrameTask;
import com.zk.adengine.lk_view.LabelView;
import com.zk.adengine.lk_view.PictureView;
import com.zk.adengine.lk_view.ViewGestureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.TaskHandler;
import unnamed.WorkerThread;

public final class AdEngineBridge implements GestureListener {

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed instance.
     */
    public volatile static AdEngineBridge sInstance;
    // The wrapped object; each method casts it to the type it works with
    public Object host;

    public AdEngineBridge(ViewGroup viewGroup) {
        this.host = viewGroup;
    }

    public AdEngineBridge() {

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one. The instance made here has a
     * null host.
     */
    public static AdEngineBridge getInstance() {
        if (sInstance == null) {
            synchronized (AdEngineBridge.class) {
                if (sInstance == null) {
                    sInstance = new AdEngineBridge();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent, int x, int y) {
    }

    @Override
    public void onScene(String scene) {
    }

    @Override
    public void onReset() {
        // Here the host must be a FloatingAdView; the four values are read through its nested
        // bridge and truncated to int. Any exception while reading them is printed and nothing is
        // posted.
        FloatingAdView adView = (FloatingAdView) host;
        try {
            int width = (int) adView.viewLoader.bridge.getFloatValue("ad_width");
            int height = (int) adView.viewLoader.bridge.getFloatValue("ad_height");
            int x = (int) adView.viewLoader.bridge.getFloatValue("ad_x");
            int y = (int) adView.viewLoader.bridge.getFloatValue("ad_y");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ViewAttacher(this, width, height, x, y));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdEvent(final String name, final int action, int x, int y, final HashMap params) {
    }

    @Override
    public void onTrigger(String name, int action, int x, int y, HashMap params) {
    }

    @Override
    public void onPlay(String name, int x, int y, final HashMap params) {
    }

    @Override
    public void onSetValue(String key, int type, String value) {
    }

    @Override
    public void onCommand(String name, int action, int x, int y, final HashMap params) {
    }

    @Override
    public void onTouchUp(MotionEvent motionEvent, int x, int y) {
    }

    public float getFloatValue(String name) {
        // A missing variable yields 0 without using the scale; otherwise the text is parsed and
        // scaled, so "20" at scale 2 gives 40. Unparsable text throws NumberFormatException to the
        // caller.
        AdContext adContext = (AdContext) host;
        String variableValue = adContext.proxy.getVariableValue(name);
        return variableValue == null ? 0.0f : ((float) Float.parseFloat(variableValue)) * adContext.scale;
    }

    public Bitmap getBitmap(String path, float scale, int width, int height, byte[] data) {
        BitmapDecoder bitmapDecoder;
        // The key pairs path and scale, so "a.png" at 1.0 and at 2.0 get separate decoders. Width
        // and height are stored only when a key's decoder is first made, and later calls with
        // other sizes reuse it.
        String key = path + "_" + scale;
        // Lookup, creation and fetch share this lock so concurrent callers with the same key end
        // up with one decoder; decoding itself runs after the lock is released.
        synchronized (this) {
            if (((HashMap) host).get(key) == null) {
                BitmapDecoder decoder = new BitmapDecoder();
                decoder.source = path;
                decoder.scale = scale;
                decoder.width = width;
                decoder.height = height;
                ((HashMap) host).put(key, decoder);
            }
            bitmapDecoder = (BitmapDecoder) ((HashMap) host).get(key);
        }
        return bitmapDecoder.decode(data);
    }

    public AdViewController createView(String basePath, GestureListener listener) {
        AdContext adContext = (AdContext) host;
        // A context builds its view only once; any later call returns null.
        if (adContext.initialized) {
            return null;
        }
        adContext.initialized = true;
        adContext.gestureListener = listener;
        AdViewController controller = new AdViewController(adContext.context);
        controller.startTime = 0L;
        controller.lastX = 0.0F;
        controller.lastY = 0.0F;
        controller.adContext = adContext;
        controller.views = new ArrayList<>();
        controller.layers = new CopyOnWriteArrayList<>();
        controller.viewMap = new HashMap<>();
        controller.pendingTasks = new CopyOnWriteArrayList<>();
        controller.frameListeners = new CopyOnWriteArrayList<>();
        ArrayList frameTasks = controller.frameTasks = new ArrayList<>();
        controller.handler = new TaskHandler(controller, Looper.getMainLooper(), 10);
        BounceInterpolator interpolator = new BounceInterpolator();
        controller.scroller = new Scroller(adContext.context, interpolator);
        // The gesture detector and the first FrameTask are made here only on the context's UI
        // thread; on any other thread an Action for the controller is posted to the UI handler
        // instead.
        if (Thread.currentThread() == adContext.uiThread) {
            controller.gestureDetector = new GestureDetector(controller.getContext(), new ViewGestureListener(controller));
            frameTasks.add(new FrameTask(controller, 0));
        } else {
            Action action = new Action(controller, 9);
            adContext.uiHandler.post(action);
        }
        adContext.rootView = controller;
        adContext.basePath = basePath;
        // The loader's handler is created lazily on the loader thread's looper, under the loader's
        // lock so concurrent starters cannot both create one, and is then resumed.
        if (!adContext.loaderStarted) {
            adContext.loaderStarted = true;
            BitmapLoader loader = adContext.controller.bitmapLoader;
            synchronized (loader) {
                if (loader.loadHandler == null) {
                    loader.loadHandler = new BitmapLoadHandler(loader, loader.loaderThread.getLooper());
                }
                loader.loadHandler.resume();
            }
        }
        // Normalised before the worker starts, so "ads/res" becomes "ads/res/" by the time
        // ResourceLoadTask runs.
        if (!adContext.basePath.endsWith("/")) {
            adContext.basePath += "/";
        }
        // Loading runs on its own thread at Thread.MAX_PRIORITY; the root view is returned at once
        // while resources are still loading.
        Thread thread = new WorkerThread(new ResourceLoadTask(adContext, 1));
        thread.setPriority(10);
        thread.start();
        return adContext.rootView;
    }

    public void setValueOnUiThread(String key, String value) {
        AdContext adContext = (AdContext) host;
        if (adContext.proxy != null) {
            ProxyHelper proxy = adContext.proxy;
            proxy.setValueOnUiThread(key, value);
        }
    }

    public String getValue(String tagName) {
        AdContext adContext = (AdContext) host;
        if (adContext.proxy != null) {
            return adContext.proxy.getVariableValue(tagName);
        }
        return null;
    }

    /**
     * Teardown order: the released flag is set and stopAll is called before any collection is
     * emptied.
     */
    public void release() {
        AdContext adContext = (AdContext) host;
        adContext.released = true;
        adContext.stopAll();
        try {
            // An error from one player is swallowed so the remaining players are still stopped,
            // and an error in the walk itself is swallowed so teardown continues.
            Iterator it = adContext.viewMap.entrySet().iterator();
            while (it.hasNext()) {
                PictureView pictureView = (PictureView) ((Map.Entry) it.next()).getValue();
                LabelView videoPlayer = pictureView.player;
                if (videoPlayer != null) {
                    try {
                        videoPlayer.stop();
                        if (videoPlayer.surface != null) {
                            videoPlayer.surface.release();
                            videoPlayer.surface = null;
                        }
                    } catch (Throwable th) {
                    }
                    pictureView.player = null;
                }
            }
        } catch (Throwable releaseError) {
        }
        // The proxy is locked directly, so it must be non-null at this point.
        ProxyHelper proxy = adContext.proxy;
        synchronized (proxy) {
            ((HashMap) proxy.store).clear();
        }
        Triple triple = adContext.taskManager;
        ((ArrayList) triple.second).clear();
        Handler handler = (TaskHandler) triple.third;
        handler.removeMessages(0);
        adContext.animations.clear();
        adContext.viewMap.clear();
        adContext.pictureQueue.clear();
        adContext.timers.clear();
        adContext.labels.clear();
        adContext.rootView = null;
        // Every held bitmap is recycled before the list is cleared, so none may be drawn
        // afterwards.
        Iterator bitmapIterator = adContext.bitmaps.iterator();
        while (bitmapIterator.hasNext()) {
            ((Bitmap) bitmapIterator.next()).recycle();
        }
        adContext.bitmaps.clear();
        adContext.scratch.clear();

        // Items already marked released are skipped, and a bitmap is recycled only if present and
        // not yet recycled, so a repeated release never recycles twice.
        for (int i = 0; i < adContext.items.size(); i++) {
            if (adContext.items.get(i) != null && !((AnimationItem) adContext.items.get(i)).released) {
                Bitmap bitmap = ((AnimationItem) adContext.items.get(i)).bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    ((AnimationItem) adContext.items.get(i)).bitmap.recycle();
                }
                ((AnimationItem) adContext.items.get(i)).data = null;
                ((AnimationItem) adContext.items.get(i)).released = true;
            }
        }
        adContext.items.clear();
        // The receiver reference is nulled only after a successful unregister; a failure is
        // printed and leaves it set.
        if (adContext.context != null && adContext.receiver != null) {
            try {
                adContext.context.unregisterReceiver(adContext.receiver);
                adContext.receiver = null;
            } catch (Throwable unregisterError) {
                unregisterError.printStackTrace();
            }
        }
    }
}

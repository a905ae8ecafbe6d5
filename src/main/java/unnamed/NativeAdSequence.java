/*
 * Loads a native ad by trying ad platforms one at a time, in the order held in platformList. Each
 * loadNextProvider call takes the first name, builds that platform's loader with its app id and
 * the shared handler, starts it with the current context and then removes the name from the list.
 * When the name is unknown or its app id is empty, it posts message 1002 to the handler instead,
 * and the handler's MessageRouter decides what follows. release drops pending messages, the
 * context and the remaining platforms.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * 广告加载 根据传入策略去选择顺序去执行加载
 */

public final class NativeAdSequence {


    public Object adObject;
    public FragmentManager fragmentManager;

    public Context context;
    public boolean loading;
    public ViewGroup container;


    public AdLoadErrorHandler adListener;
    public final ArrayList<String> platformList = new ArrayList<>();

    /**
     * An empty id makes loadNextProvider skip that platform and post 1002.
     */
    public String gdtAppId = "";
    public String csjAppId = "";
    public String huaweiAppId = "";
    public String honorAppId = "";
    public String vivoAppId = "";
    public String oppoAppId = "";

    /**
     * Built with the constructor that takes no Looper, so it binds to the Looper of the thread
     * that creates this object, and that thread must have one. Every loader gets this same
     * handler.
     */
    public final Handler handler = new Handler(new MessageRouter(this, 10));


    // 释放资源
    public final void release() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        context = null;
        platformList.clear();
    }

    // 加载下一个广告
    public final void loadNextProvider() {
        // With no platforms left the call does nothing and sends no message.
        if (!platformList.isEmpty()) {
            // The wrapper holds the loader so the VIVO and OPPO listeners built below can reach
            // it.
            ValueWrapper requestCallback = new ValueWrapper();
            boolean error = true;
            // Names must match exactly, case included; any other name leaves value null and error
            // true.
            switch (platformList.get(0)) {
                case "HONOR":
                    Log.d("libs_ad", "请求荣耀广告");
                    if (honorAppId.length() > 0) {
                        requestCallback.value = new PictureTextAdTask(honorAppId, handler);
                        error = false;
                    }
                    break;
                case "CSJ":
                    Log.d("AdManager", "请求穿山甲广告");
                    if (csjAppId.length() > 0) {
                        requestCallback.value = new CsjAdProvider(csjAppId, handler);
                        error = false;
                    }
                    break;

                case "HUAWEI":
                    Log.d("AdManager", "请求华为广告");
                    if (huaweiAppId.length() > 0) {
                        requestCallback.value = new AdController(huaweiAppId, handler);
                        error = false;
                    }
                    break;
                case "GDT":
                    Log.d("AdManager", "请求广点通广告");
                    if (gdtAppId.length() > 0) {
                        requestCallback.value = new GdtNativeAdLoader(gdtAppId, handler);
                        error = false;
                    }
                    break;
                case "VIVO":
                    Log.d("libs_ad", "请求Vivo广告");
                    if (vivoAppId.length() > 0) {
                        requestCallback.value = new VivoNativeAdLoader(vivoAppId, handler);
                        ((VivoNativeAdLoader) requestCallback.value).expressAd = new ActionHandler(this, 13, requestCallback, false);
                        error = false;
                    }
                    break;
                case "OPPO":
                    Log.d("libs_ad", "请求OPPO广告");
                    if (oppoAppId.length() > 0) {
                        requestCallback.value = new NativeTemplateAdLoader(oppoAppId, handler);
                        ((NativeTemplateAdLoader) requestCallback.value).holder = new TaskDispatcher(this, 13, requestCallback, false);
                        error = false;
                    }
                    break;
            }
            // Every provider built above must be a PlatformAdLoader, or this cast throws. It loads with
            // the current context, which release sets to null.
            if (requestCallback.value != null) {
                ((PlatformAdLoader) requestCallback.value).load(context);
                error = false;
            }
            // The head is removed whether or not a loader started, so the next call moves on to
            // the following platform.
            platformList.remove(0);
            if (error) {
                Message message = Message.obtain();
                // 1002 is the code posted when this platform could not be requested.
                message.what = 1002;
                handler.sendMessage(message);
            }
        }
    }
}

/*
 * Creates the two ad view kinds and records each in viewMap by its view id. createView builds,
 * sets up and optionally starts an AdResourceLoader at once. createSplashView returns an
 * AdBitmapView immediately, after adding an optional background image and reporting its expected
 * total display time, and leaves setup, recording and start to a ViewLoader posted to the main
 * thread. Both return null while context is unset.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wrapper.ZkViewSDK;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils3;

/**
 * @Description: 工具类
 */
public final class ViewFactory {
    // Context
    public Context context;
    // 控件管理
    public HashMap viewMap;

    /**
     * @Description: 创建布局容器
     * @param activity
     * @param templateCode 模板地址
     * @return 相应的广告布局，自定义view
     * */
    public final AdResourceLoader createView(Activity activity,
                                             String templateCode, int durationTime, int type, boolean closeIcon, HashMap mgr, ZkViewSDK.ActionCallBack timerCallback, int time, Map clickListener) {
        if (context == null) {
            return null;
        }

        AdResourceLoader adBitmapBackgroundVideoView = new AdResourceLoader(activity, context, 1, templateCode, mgr, time, clickListener, timerCallback);
        adBitmapBackgroundVideoView.setup(durationTime, type);

        HashMap map = viewMap;
        // With a null viewMap the view is still returned, just not recorded.
        if (map != null) {
            map.put(adBitmapBackgroundVideoView.getViewId(), adBitmapBackgroundVideoView);
        }

        // closeIcon decides whether the view is started here.
        if (closeIcon) {
            adBitmapBackgroundVideoView.start();
        }

        return adBitmapBackgroundVideoView;
    }

    /**
     * @Description: 创建视图，后续初始化在主线程中异步完成
     * */
    public final AdBitmapView createSplashView(Activity activity, String templateCode, boolean closeIcon, HashMap mgr, ZkViewSDK.ActionCallBack timerCallback, int time, Map clickListener) {
        if (context == null) {
            return null;
        }

        AdBitmapView adBitmapView = new AdBitmapView(activity, context, 2, templateCode, mgr, time, clickListener, timerCallback);
        String path = adBitmapView.templatePath;

        // Unless a no_first_draw marker file exists for the template, bj.jpg from the template
        // path is shown full size and center-cropped; a decode or view failure is swallowed and
        // leaves no background.
        if (!new File(CommonUtils3.appendStringsToBuilder(new StringBuilder(), path, "no_first_draw")).exists()) {
            try {
                //直接创建一个背景View把Bitmap添加上去
                ImageView imageView = new ImageView(adBitmapView.hostContext);
                adBitmapView.bitmap = BitmapFactory.decodeFile(path + "bj.jpg");
                imageView.setImageBitmap(adBitmapView.bitmap);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adBitmapView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } catch (Throwable th) {
            }
        }

        if (adBitmapView.actionCallBack != null) {
            // 预加载信息：展示总时长（毫秒）
            HashMap hashMap = new HashMap();

            int num;
            HashMap extrasMap = adBitmapView.extras;
            Object skipTime;
            // Skip time is in seconds. Example: an Integer 5 gives 5000 ms; a missing or
            // non-Integer value falls back to 6000 when an isVideo marker exists, else 4000.
            if (extrasMap != null && (skipTime = extrasMap.get(ZkViewSDK.KEY.KEY_SKIP_TIME)) instanceof Integer) {
                num = 1000 * (Integer) skipTime;
            } else {
                num = new File(CommonUtils3.appendStringsToBuilder(new StringBuilder(), path, "isVideo")).exists() ? 6000 : 4000;
            }
            hashMap.put("total_time", Integer.valueOf(num));
            adBitmapView.actionCallBack.preLoadInfo(adBitmapView.preloadKey, hashMap);
        }

        Handler runOnUiThread = new Handler(Looper.getMainLooper());
        // Setup runs later on the main thread, so the returned view is not yet set up or in
        // viewMap when this method returns.
        runOnUiThread.post(new ViewLoader(this, adBitmapView, closeIcon));

        return adBitmapView;
    }
}

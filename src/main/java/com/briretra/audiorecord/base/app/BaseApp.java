/*
 * Application subclass that keeps a static instance, installs MultiDex before onCreate, and
 * registers activity lifecycle callbacks that track every activity. The callbacks add and remove
 * activities in AppManager, register activities implementing NetChangeObserver with
 * NetworkStateReceiver, and report page starts and ends to MobclickAgent. They also keep four
 * static counters for started, resumed, paused and stopped activities, which leave out
 * SplashActivity and PrivacyActivity. isApplicationInForeground and isApplicationVisible compare
 * these counters in pairs. A separate count of started activities posts an EventBus event when the
 * first activity starts and when the last one stops. exit unregisters the network listener and
 * calls AppExit on AppManager.
 */
package com.briretra.audiorecord.base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.multidex.MultiDex;

import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.mvp.ui.activity.SplashActivity;
import com.briretra.audiorecord.utils.AppManager;
import com.briretra.audiorecord.utils.netstate.NetChangeObserver;
import com.briretra.audiorecord.utils.netstate.NetWorkUtil;
import com.briretra.audiorecord.utils.netstate.NetworkStateReceiver;
import com.briretra.audiorecord.utils.permission.XPermissionUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import unnamed.MiscUtils3;
import unnamed.LoggerPrinter;

public class BaseApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static BaseApp instance;

    /**
     * These counters only grow and are never reset here, so state comes from comparing pairs. For
     * example, A resumes (resumed=1), then A pauses (paused=1) and B resumes (resumed=2), so 2 > 1
     * means foreground.
     */
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    public static final String ENCRYPT_PREFS = "briretra_audio";
    public static boolean DEBUG = true;
    public static final String TAG = BaseApp.class.getSimpleName();

    public static BaseApp getInstance() {
        return instance;
    }

    public static int getPaused() {
        return paused;
    }

    public static int getResumed() {
        return resumed;
    }

    public static int getStarted() {
        return started;
    }

    public static int getStopped() {
        return stopped;
    }

    public static void setPaused(int paused) {
        BaseApp.paused = paused;
    }

    public static void setResumed(int resumed) {
        BaseApp.resumed = resumed;
    }

    public static void setStarted(int started) {
        BaseApp.started = started;
    }

    public static void setStopped(int stopped) {
        BaseApp.stopped = stopped;
    }

    /**
     * True while more activities have resumed than paused; splash and privacy screens never change
     * either count.
     */
    public static boolean isApplicationInForeground()
    {
        return resumed > paused;
    }

    public static boolean isApplicationVisible()
    {
        return started > stopped;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so code that runs from them can already use
        // getInstance.
        instance = this;

        registerActivityLifecycle();
    }

    /**
     * 初始化网络监听
     */
    public void initNetStateListener(Context context) {
        NetWorkUtil.init(context);
    }
    /**
     * 初始化 webView
     */
    public void initWebView() {
        // WebView.setDataDirectorySuffix exists only from API 28. Only a process whose name
        // differs from the package name (not the main process) gets its own name as suffix, so
        // that process gets its own WebView data directory. Android requires this call before any
        // WebView is created in that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = getPackageName();
            Log.e("webview","初始化，processName="+processName+",packageName="+packageName);
            if (processName != null) {
                if (!packageName.equals(processName)) {
                    try {
                        WebView.setDataDirectorySuffix(processName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * 获取进程 name 名字
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for the entry whose pid matches this process and returns its name; returns null
        // when no entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts every started activity, splash and privacy included, unlike the started and
            // stopped counters.
            private int refCount = 0;
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if(!(activity instanceof SplashActivity) && !(activity instanceof PrivacyActivity))
                    MobclickAgent.setScenarioType(activity, MobclickAgent.EScenarioType.E_UM_NORMAL);

                AppManager.getAppManager().addActivity(activity);
                if(activity instanceof NetChangeObserver)
                    NetworkStateReceiver.registerObserver((NetChangeObserver)activity);

                //针对 API >= 35的适配
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && (activity instanceof ComponentActivity)){
                    try {
                        EdgeToEdge.enable((ComponentActivity)activity);
                    }catch (Exception e){

                    }
                }
                LoggerPrinter.setThreadValue(TAG)
                        .log("lifecycleCallbacks \n当前创建的activity：  " +
                                activity +
                                "\n当前堆栈的大小:" + AppManager.getAppManager().size() +
                                "\n当前网络监听集合的大小:" + NetworkStateReceiver.size()
                        );
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A change from 0 to 1 means the first visible activity of the app has started.
                if (++refCount == 1) {
                    //切换到前台
                    MiscUtils3.postEvent(94, EventBus.getDefault());
                }
                // Returns only after refCount has changed, so splash and privacy screens still
                // count toward the foreground and background events.
                if( (activity instanceof SplashActivity) ||(activity instanceof PrivacyActivity))
                    return ;
                setStarted(getStarted() + 1);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if( (activity instanceof SplashActivity) ||(activity instanceof PrivacyActivity))
                    return ;
                setResumed(getResumed() + 1);
                MobclickAgent.onResume(activity);
                MobclickAgent.onPageStart(activity.getLocalClassName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A drop back to 0 means no started activity remains.
                if (--refCount == 0) {
                    //切到后台
                    MiscUtils3.postEvent(43, EventBus.getDefault());
                }
                if( (activity instanceof SplashActivity) ||(activity instanceof PrivacyActivity))
                    return ;
                setStopped(getStopped() +1);
            }


            @Override
            public void onActivityPaused(Activity activity) {
                if( (activity instanceof SplashActivity) ||(activity instanceof PrivacyActivity))
                    return ;
                setPaused(getPaused()+ 1);
                MobclickAgent.onPause(activity);
                MobclickAgent.onPageEnd(activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
                if (activity instanceof NetChangeObserver)
                    NetworkStateReceiver.removeRegisterObserver((NetChangeObserver) activity);
                // Releases the permission listener for every destroyed activity except
                // SplashActivity; PrivacyActivity is not exempt here.
                if(! (activity instanceof SplashActivity))
                    XPermissionUtils.releaseListener();

                LoggerPrinter.setThreadValue(TAG)
                        .log("lifecycleCallbacks \n当前移除的activity：" +
                                activity+
                                "\n当前堆栈大小:" + AppManager.getAppManager().size()+
                                "\n当前网络监听集合的大小:" + NetworkStateReceiver.size());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }

    /**
     * Unregisters the network listener, then AppManager.AppExit ends the app.
     */
    public static void exit() {
        NetWorkUtil.unRegister(getInstance());
        AppManager.getAppManager().AppExit();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any code in onCreate uses them.
        MultiDex.install(this);

    }

}

/*
 * Starts the app's third-party SDKs, but only after the user has agreed to the privacy policy:
 * onCreate calls initSdks only when AppConfig.isPrivacyAgreed() is true. initSdks first installs
 * the crash handler, screen adaptation, toasts, MobSDK, FlyVerify, LitePal, UMeng, the CacheConfig
 * setup, RxFFmpeg and the web view. It then reads the channel from AppConfig.getChannel and
 * decides which ad SDKs to start. Each ad network has its own channel test, so one channel can
 * start several: "FM" passes the GDT, TTAdSdk, Huawei, vivo and oppo tests. Every step runs in
 * order on the calling thread, except one StartupTask that goes to a single-thread executor.
 */
package com.briretra.audiorecord.app;

import android.util.Log;

import cn.peldevo.verify.FlyVerify;

import com.lorradex.agw.JumpUnknownSourceActivity;
import com.lorradex.ox.Stub_Activity;
import com.lorradex.ox.Stub_SingleTask_Activity;
import com.lorradex.ox.Stub_SingleTask_Activity_T;
import com.lorradex.ox.Stub_Standard_Activity;
import com.lorradex.ox.Stub_Standard_Activity_T;
import com.lorradex.ox.Stub_Standard_Landscape_Activity;
import com.lorradex.ox.Stub_Standard_Portrait_Activity;
import com.lorradex.pzw.AppDetailInfoActivity;
import com.lorradex.pzw.AppPrivacyPolicyActivity;
import com.lorradex.qco.JumpKllkActivity;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.huawei.hms.ads.HwAds;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.mob.MobSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.litepal.LitePal;

import unnamed.AdHelper2;
import unnamed.AdLoadErrorHandler;
import unnamed.AdSdkInitCallback;
import unnamed.AdsInitializer;
import unnamed.CacheConfig;
import unnamed.CrashHandler;
import unnamed.ProgressBarFooterCreator;
import unnamed.EmptyCallback;
import unnamed.AudioPathUtils;
import unnamed.GdtInitLogger;
import unnamed.MiscUtils3;
import unnamed.NubiaRomAdapter;
import unnamed.VivoPrivacyController;
import unnamed.SonicConfig;
import unnamed.StartupTask;
import unnamed.TtCustomController;

/**
 * The static block runs once when the class loads, before any SmartRefreshLayout is built, so
 * every refresh layout gets these header and footer creators.
 */
public class MyApplication extends BaseApp {

    static {
        //使用统一的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new EmptyCallback());
        //使用统一的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new ProgressBarFooterCreator());
    }

    public static boolean initialized;

    @Override
    public final void onCreate() {
        // BaseApp's own setup runs before any SDK here starts.
        super.onCreate();

        //用户同意隐私政策后，再初始化第三方sdk
        if (com.briretra.audiorecord.AppConfig.isPrivacyAgreed()) {
            // When consent is missing, no SDK starts at process start. initSdks is public, so code
            // outside this class can also run it.
            initSdks();
        }

    }

    /**
     * Order matters here: the crash handler is installed before the SDKs, so an uncaught exception
     * thrown while any later SDK starts reaches crashHandler.
     */
    public final void initSdks() {
        AudioPathUtils.application = this;
        LogUtil.initLogger(false);
        // Reuses the existing CrashHandler.instance; deviceInfo and dateFormat are set only when it is
        // first created. The formatter yields dash-separated year-month-day-hour-minute-second
        // text with no spaces or colons.
        CrashHandler crashHandler = CrashHandler.instance;
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
            crashHandler.deviceInfo = new HashMap<>();
            crashHandler.dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            CrashHandler.instance = crashHandler;
        }
        crashHandler.application = this;
        // The previous default handler is read before it is replaced. If the two lines were
        // swapped, crashHandler would be stored as its own default.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        AutoSize.checkAndInit(this);
        //开启全局的小吐司
        ToastUtil.init(this);
        MobSDK.init(this);
        //告知SDK隐私政策状态
        MobSDK.submitPolicyGrantResult(true);
        // The key and secret are passed as literal strings; the policy result for FlyVerify is
        // reported right after, as it is for MobSDK.
        FlyVerify.init(this, "YOUR_FLYVERIFY_APP_KEY", "YOUR_FLYVERIFY_APP_SECRET");
        //告知SDK隐私政策状态
        FlyVerify.submitPolicyGrantResult(true);

        LitePal.initialize(this);
        String channel = com.briretra.audiorecord.AppConfig.getChannel(this);
        // The channel is logged at error level with tag "dev", so it shows even under strict log
        // filters.
        Log.e("dev", "channel==" + channel);
        // UMeng reports under the same channel string; the last argument, the push secret, is
        // null.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setCatchUncaughtExceptions(true);

        boolean isInit = false;
        // CacheConfig.instance is read while holding the CacheConfig class lock. init runs only
        // when no instance exists yet, so a second call to initSdks keeps the first configuration.
        synchronized (CacheConfig.class) {
            if (CacheConfig.instance != null) {
                isInit = true;
            }
        }
        if (!isInit) {
            CacheConfig.init(new SonicRuntimeImpl(this), new SonicConfig());
        }

        RxFFmpegInvoke.getInstance().setDebug(false);

        initWebView();

        //GDT
        String gdtChannel = com.briretra.audiorecord.AppConfig.getChannel(this);
        // The literal is on the left of equals, so a null channel passes this test and GDT starts.
        // Only honor, vivo and oppo skip it.
        if (!"honor".equals(gdtChannel) && !"vivo".equals(gdtChannel) && !"oppo".equals(gdtChannel)) {
            // All GlobalSetting values are set before GDTAdSdk.initWithoutStart, so they are in
            // place when the SDK starts. Every privacy-info key is set to false.
            GlobalSetting.setEnableCollectAppInstallStatus(false);

            HashMap<String, Boolean> agreeReadPrivacyInfoMap = new HashMap<>();
            agreeReadPrivacyInfoMap.put("cell_id", false);
            agreeReadPrivacyInfoMap.put("mac_address", false);
            agreeReadPrivacyInfoMap.put("android_id", false);
            agreeReadPrivacyInfoMap.put("device_id", false);
            agreeReadPrivacyInfoMap.put("wipaddr", false);
            agreeReadPrivacyInfoMap.put("mipaddr", false);
            GlobalSetting.setAgreeReadPrivacyInfo(agreeReadPrivacyInfoMap);

            HashMap<String, Boolean> convOptimizeMap = new HashMap<>();
            convOptimizeMap.put("hieib", false);
            GlobalSetting.setConvOptimizeInfo(convOptimizeMap);

            HashMap<String, String> userData = new HashMap<>();
            userData.put("sensor_ts","0");
            GlobalSetting.setExtraUserData(userData);

            //分开初始化
            GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
            // Start-up is split into two steps: initWithoutStart registers the app id, and start
            // begins the SDK, reporting the result to GdtInitLogger.
            GDTAdSdk.start(new GdtInitLogger());
        }

        initNetStateListener(this);

        try {
            // The try block keeps a failure in setting the adapt listener from aborting the rest
            // of initSdks.
            AutoSizeConfig.getInstance().setOnAdaptListener(new AdLoadErrorHandler(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ExecutorService startupExecutor = Executors.newSingleThreadExecutor();
        // StartupTask runs on its own background thread, at the same time as the rest of this
        // method, so it cannot rely on any later step having finished.
        startupExecutor.execute(new StartupTask(2));
        String appId = "YOUR_CSJ_APP_ID";
        String channel1 = com.briretra.audiorecord.AppConfig.getChannel(this);
        boolean isInitPangle = false;
        // honor, baidu and vivo skip this SDK; oppo depends on the server-side switch
        if (!"honor".equals(channel1) && !"baidu".equals(channel1) && !"vivo".equals(channel1)) {
            if ("oppo".equals(channel1) && !(boolean) SPUtils.get("csj_sdk_init", false)) {
                // The log line joins a fixed message with the channel and the stored switch value.
                // SPUtils is read a second time just for this log.
                LogUtil.e(MiscUtils3.concat("TTADSDK.\u4e0d\u9700\u8981\u521d\u59cb\u5316,\u6e20\u9053\u53f7\uff1achannel=",
                        channel1, ",\u540e\u53f0\u63a7\u5236\u80fd\u5426\u521d\u59cb\u5316\uff1a")
                        .append((boolean) SPUtils.get("csj_sdk_init", false)).toString());
            } else {
                isInitPangle = true;
            }
        }
        if (isInitPangle) {
            String appName = getString(R.string.app_name);
            // The numeric options 1 and 4 are passed through as given. TtCustomController decides
            // what device data the SDK may use.
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(false)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .customController(new TtCustomController());
            TTAdSdk.init(this, builder.build());
            // init must run before start. AdSdkInitCallback receives the outcome of start.
            TTAdSdk.start(new AdSdkInitCallback());
            try {
                // The listed activities are excluded from AutoSize scaling, so their layouts keep
                // their own sizing. The exclusion is added only when the TTAdSdk was started.
                AutoSizeConfig.getInstance().getExternalAdaptManager()
                        .addCancelAdaptOfActivity(Stub_Activity.class)
                        .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class)
                        .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class)
                        .addCancelAdaptOfActivity(Stub_Standard_Activity.class)
                        .addCancelAdaptOfActivity(Stub_Standard_Activity_T.class)
                        .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class)
                        .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class)
                        .addCancelAdaptOfActivity(AppPrivacyPolicyActivity.class)
                        .addCancelAdaptOfActivity(AppDetailInfoActivity.class)
                        .addCancelAdaptOfActivity(TTDelegateActivity.class)
                        .addCancelAdaptOfActivity(JumpKllkActivity.class)
                        .addCancelAdaptOfActivity(DownloadTaskDeleteActivity.class)
                        .addCancelAdaptOfActivity(JumpUnknownSourceActivity.class)
                ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //华为Ads sdk初始化
        try {

            String chn = com.briretra.audiorecord.AppConfig.getChannel(this);
            // Huawei ads start only for the "huawei" and "FM" channels. Any exception is printed
            // and then swallowed, so the steps after this still run.
            if ("huawei".equals(chn) || "FM".equals(chn)) {
                HwAds.init(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //荣耀Ads sdk初始化
        try {
            // The Honor test uses AppUtil.isHonor(this) instead of the channel string, so a
            // channel named "honor" does not by itself decide it.
            if (AppUtil.isHonor(this)) {
                AdsInitializer.initAds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //vivo Ads sdk初始化
        {
            String chn = com.briretra.audiorecord.AppConfig.getChannel(this);
            // This block has no try/catch, unlike the Huawei, Honor and oppo blocks. An exception
            // here leaves initSdks, and so onCreate, and skips the oppo setup.
            if ("vivo".equals(chn) || "FM".equals(chn)) {
                VivoPrivacyController privacyController = new VivoPrivacyController();
                VAdConfig vAdConfig = new VAdConfig.Builder()
                        .setMediaId("YOUR_VIVO_MEDIA_ID")
                        .setDebug(false)
                        .setCustomController(privacyController)
                        .build();
                VivoAdManager.getInstance().init(this, vAdConfig, new AdHelper2(7));
            }
        }

        {
            //OPPO Ads sdk初始化
            String chn = com.briretra.audiorecord.AppConfig.getChannel(this);
            // oppo ads start for the "oppo" and "FM" channels. Any failure is printed and
            // swallowed, and this is the last step of initSdks.
            if ("oppo".equals(chn) || "FM".equals(chn)) {
                try {
                    InitParams initParams = new InitParams.Builder().setDebug(false).build();
                    MobAdManager.getInstance().init(this, "YOUR_OPPO_APP_ID", initParams, new NubiaRomAdapter(7));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

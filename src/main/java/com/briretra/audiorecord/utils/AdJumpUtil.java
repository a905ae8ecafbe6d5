/*
 * Dispatches an ad entry to one of three destinations chosen by its ad type: "1" opens the go URL
 * in the in-app web view, "3" launches an app activity described by the module URL, and "4"
 * launches a WeChat mini program from the entry's details. A single lazily created instance,
 * reached through getInstance, also holds the most recently saved home-page and my-page entries,
 * which callers store with the save methods and read back with the load methods.
 */
package com.briretra.audiorecord.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.game.ActParam;
import com.briretra.audiorecord.bean.game.AdClassInfo;
import com.briretra.audiorecord.bean.game.GameInfo;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import unnamed.AppConfigHolder;

/*
        * 所有可跳转的广告统一入口
        *
        * 微信广告
        * */
public class AdJumpUtil {

    /**
     * Last entry passed to saveHomeGame, read back by loadHomeGame; it is null until then and
     * shared by every caller because the class has one instance.
     */
    private GameInfo mHomeGame;
    private GameInfo mMyPageGame;

    private AdJumpUtil() {}

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which the JVM
     * does once and thread-safely, so getInstance needs no locking.
     */
    public static class WxUtilInstance{
        private static final AdJumpUtil INSTANCE = new AdJumpUtil();

        private WxUtilInstance() {}

        public static AdJumpUtil get() {
            return INSTANCE;
        }
    }

    public static AdJumpUtil getInstance(){
        return WxUtilInstance.get();
    }

    /**
     * 判断是否安装微信
     *
     * @param context 上下文
     * */
    private boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for the basic info of every installed package; the loop looks for the WeChat
        // package name, and a null list or no match gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开固定的Activity
     *
     * @param context 上下文
     * @param gameInfo 游戏信息
     * */
    private void openAppActivity(Context context, GameInfo gameInfo) {
        try {
            // The module URL is parsed as JSON into the target class name, extras and optional
            // action; any exception thrown anywhere in this block is only printed, so the ad
            // simply does not open.
            AdClassInfo adClassInfo = GsonUtil.toObject(gameInfo.getModule_url(), AdClassInfo.class);
            // Entries whose is_login is "1" need a signed-in user; without one the login screen
            // opens instead and the ad is not shown.
            if ("1".equals(gameInfo.getIs_login())) {
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                if (!AppConfig.isUserLoggedIn()) {
                    AppManager.startLoginActivity(context);
                    return;
                }
            }
            // These two module URLs are matched as whole class-name strings before any reflective
            // loading, and both open the VIP recharge screen.
            if ("com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity".equals(gameInfo.getModule_url())) {
                VipRechargeActivity.start(context);
                return;
            }
            if ("com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity".equals(gameInfo.getModule_url())) {
                VipRechargeActivity.start(context);
                return;
            }
            // The target class is resolved by name through the caller context's class loader, so a
            // name that cannot be found throws ClassNotFoundException and ends in the catch.
            Intent intent = new Intent(context, context.getClass().getClassLoader().loadClass(adClassInfo.getClassName()));
            if (adClassInfo.getParamter() != null && adClassInfo.getParamter().size() > 0) {
                for (ActParam param : adClassInfo.getParamter()) {
                    String type = param.getType();
                    // Each value is converted by its declared type, e.g. type "integer" with value
                    // "5" puts int 5 under its key; unknown types are skipped, while a null type
                    // or an unparsable value throws and aborts the whole launch.
                    switch (type) {
                        case "integer":
                            intent.putExtra(param.getTypeKey(), Integer.parseInt(param.getTypeValue()));
                            break;
                        case "float":
                            intent.putExtra(param.getTypeKey(), Float.parseFloat(param.getTypeValue()));
                            break;
                        case "byte":
                            intent.putExtra(param.getTypeKey(), Byte.parseByte(param.getTypeValue()));
                            break;
                        case "double":
                            intent.putExtra(param.getTypeKey(), Double.parseDouble(param.getTypeValue()));
                            break;
                        case "string":
                            intent.putExtra(param.getTypeKey(), param.getTypeValue());
                            break;
                    }
                }
            }
            // The action is added only when non-empty; the intent still names the loaded class as
            // its explicit target.
            if (!TextUtil.isEmpty(adClassInfo.getAction())) {
                intent.setAction(adClassInfo.getAction());
            }
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 打开URL的广告
     *
     * @param context 上下文
     * @param url     连接url
     */
    private void openWebViewActivity(Context context, String url) {
        WebviewActivity.start(context, url);
    }

    /**
     * 打开微信小程序
     *
     * @param context        上下文
     * @param appId          微信APPID
     * @param originId       小程序原始ID
     * @param path           小程序路径
     */
    private void openWxGame(Context context, String appId, String originId, String path) {
        // Without WeChat installed, a toast is shown and no request is sent.
        if (!isWeixinAvilible(context)) {
            ToastUtil.showString(context.getString(R.string.toast_wx_start_fail));
            return;
        }
        // The API object uses the ad's own app ID, the original ID names the mini program, and
        // miniprogramType 0 selects its release build.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        req.path = path;
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    public GameInfo loadHomeGame(){
        return mHomeGame;
    }

    public GameInfo loadMyPageGame(){
        return mMyPageGame;
    }

    public void saveHomeGame(GameInfo gameInfo){
        mHomeGame = gameInfo;
    }

    public void saveMyPageGame(GameInfo gameInfo){
        mMyPageGame = gameInfo;
    }

    /**
     * 广告跳转
     *
     * */
    public void openAd(Context context, GameInfo gameInfo){
        // Type "2" and any other value do nothing, and type "4" is ignored when details is null; a
        // null ad type throws NullPointerException because the switch is on a String.
        switch (gameInfo.getAd_type()){
            case "1":
                openWebViewActivity(context, gameInfo.getGo_url());
                break;
            case "3":
                openAppActivity(context, gameInfo);
                break;
            case "4":
                if (gameInfo.getDetails() != null){
                    openWxGame(context, gameInfo.getDetails().getApp_id(),gameInfo.getDetails().getOriginal_id(),gameInfo.getDetails().getPath());
                }
                break;
        }
    }
}

/*
 * Detects the phone maker from Build.BRAND and opens that maker's auto-start or background-run
 * settings screen. When no known screen can be started, it falls back to this app's system details
 * page. goToSystemSetting picks the brand, calls the matching go...Setting method, and returns a
 * short step-by-step text for the user. Each brand method tries one or more package or component
 * targets in order, each inside its own try, so an exception from one launch passes to the next
 * target. A separate group of methods checks and requests exemption from battery optimization
 * through PowerManager and the system request screen.
 */
package com.briretra.audiorecord.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class FcfrtAppBhUtils {

    /**
     * Each brand test compares the lowercased Build.BRAND for an exact match, and a null brand
     * gives false; this one also accepts "honor".
     */
    public static boolean isHuawei(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("huawei") || brand.toLowerCase().equals("honor");
    }
    public static boolean isXiaomi(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("xiaomi");
    }

    public static boolean isOPPO(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("oppo");
    }
    public static boolean isVIVO(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("vivo");
    }
    public static boolean isMeizu(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("meizu");
    }
    public static boolean isSamsung(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("samsung");
    }
    public static boolean isLeTV(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("letv");
    }
    public static boolean isSmartisan(){
        String brand = Build.BRAND;
        if(brand == null){
            return false;
        }
        return brand.toLowerCase().equals("smartisan");
    }




    /**
     * 到达设置界面
     */
    public static String goToSystemSetting(Context context){
        // Brands are tested in a fixed order and the first match wins; an unknown brand opens the
        // app details page and gets the generic steps text. The returned text only describes menu
        // steps and does not report whether any screen opened.
        String ttsStr ;
        if(isHuawei()){
            goHuaweiSetting(context);
            ttsStr = "操作步骤：应用启动管理 -> 关闭应用开关 -> 打开允许自启动";
        }else if(isXiaomi()){
            goXiaomiSetting(context);
            ttsStr = "操作步骤：授权管理 -> 自启动管理 -> 允许应用自启动";
        }else if(isOPPO()){
            goOPPOSetting(context);
            ttsStr = "操作步骤：权限隐私 -> 自启动管理 -> 允许应用自启动";
        }else if(isVIVO()){
            goVIVOSetting(context);
            ttsStr = "操作步骤：权限管理 -> 自启动 -> 允许应用自启动";
        }else if(isMeizu()){
            goMeizuSetting(context);
            ttsStr = "操作步骤：权限管理 -> 后台管理 -> 点击应用 -> 允许后台运行";
        }else if(isSamsung()){
            goSamsungSetting(context);
            ttsStr = "操作步骤：自动运行应用程序 -> 打开应用开关 -> 电池管理 -> 未监视的应用程序 -> 添加应用";
        }else if(isLeTV()){
            goLetvSetting(context);
            ttsStr = "操作步骤：自启动管理 -> 允许应用自启动";
        }else if(isSmartisan()){
            goSmartisanSetting(context);
            ttsStr = "操作步骤：自启动管理 -> 允许应用自启动";
        } else{
            gotoAppDetailIntent(context);
            ttsStr = "操作步骤：自启动管理 -> 允许应用自启动";
        }
        return ttsStr;
    }

    /**
     * Tries the startup manager list first, then the boot start screen, and then the app details
     * page.
     */
    public static void goHuaweiSetting(Context context) {
        try {
            showActivity(context,"com.huawei.systemmanager","com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                showActivity(context,"com.huawei.systemmanager","com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
            } catch (Exception ex) {
                gotoAppDetailIntent(context);
            }
        }
    }


    public static void goXiaomiSetting(Context context) {
        try {
            showActivity(context,"com.miui.securitycenter","com.miui.permcenter.autostart.AutoStartManagementActivity");
        } catch (Exception e) {
            gotoAppDetailIntent(context);
        }
    }

    /**
     * Tries three package launch entries in turn, then the app details page, and a fourth package
     * only if that call throws.
     */
    public static void goOPPOSetting(Context context) {
        try {
            showActivity(context,"com.coloros.safecenter");
        } catch (Exception e) {
            try {
                showActivity(context,"com.oppo.safe");
            } catch (Exception ex) {
                try {
                    showActivity(context,"com.coloros.oppoguardelf");
                } catch (Exception exx) {
                    try {
                        gotoAppDetailIntent(context);
                    } catch (Exception exxx) {
                        showActivity(context,"com.coloros.phonemanager");
                    }
                }
            }
        }

    }

    public static void goVIVOSetting(Context context) {
        try {
            showActivity(context,"com.iqoo.secure");
        } catch (Exception e) {
            gotoAppDetailIntent(context);
        }

    }

    public static void goMeizuSetting(Context context) {
        try {
            showActivity(context,"com.meizu.safe");
        } catch (Exception e) {
            gotoAppDetailIntent(context);
        }

    }

    /**
     * Tries the sm_cn package before sm, then the app details page.
     */
    public static void goSamsungSetting(Context context) {
        try {
            showActivity(context,"com.samsung.android.sm_cn");
        } catch (Exception e) {
            try {
                showActivity(context,"com.samsung.android.sm");
            } catch (Exception ex) {
                gotoAppDetailIntent(context);
            }
        }

    }

    public static void goLetvSetting(Context context) {
        try {
            showActivity(context,"com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity");
        } catch (Exception e) {
            gotoAppDetailIntent(context);
        }

    }
    public static void goSmartisanSetting(Context context) {
        try {
            showActivity(context,"com.smartisanos.security");
        } catch (Exception e) {
            gotoAppDetailIntent(context);
        }
    }

    /**
     * 跳转到指定应用的首页
     */
    private static void showActivity(Context context,@NonNull String packageName) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry.
        Intent intent =context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定应用的指定页面
     */
    private static void showActivity(Context context,@NonNull String packageName, @NonNull String activityDir) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityDir));
        // NEW_TASK lets the screen be started from a non-Activity context such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转至对应app的详情
     */
    public static void gotoAppDetailIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the package URI for this app's own package, which tells the details screen which
        // app to show.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        try {
            // Failures are only printed, so callers that use this as a last fallback get no
            // exception from startActivity here.
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判读当前app是否已被加入白名单（是否已在白名单中）
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations(@NonNull Context context) {
        // Stays false when the PowerManager service is unavailable. Because of RequiresApi,
        // callers must check for Android M or later before calling.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 请求加入白名单  前提是当前手机未被加入白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimizations(Context context) {
        try {
            // Opens the system dialog that asks to exempt this app, using a package: URI; callers
            // must check for Android M or later, and exceptions are printed and dropped.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 申请忽略电池优化权限
     * @param context  上下文
     */
    public static void ignoreBatteryOptimization(Activity context) {
        // Unlike the two methods above, this one checks the SDK level itself and shows the request
        // only when the app is not yet exempt; exceptions from startActivity are not caught here.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        }
    }

}

package com.briretra.audiorecord.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Checks, when the app goes to the background, whether it was left for the home screen or the
 * lock screen, or whether another app covered it (a possible hijacking).
 */
public class AntiHijackingUtil {

    private static String foregroundPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.pkgList != null && info.pkgList.length > 0) {
                return info.pkgList[0];
            }
        }
        return null;
    }

    /** Whether this app is still the one in front. */
    public static boolean checkActivity(Context context) {
        return context.getPackageName().equals(foregroundPackage(context));
    }

    /** Whether a launcher (home screen) is in front. */
    public static boolean isHome(Context context) {
        String front = foregroundPackage(context);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : homes) {
            if (info.activityInfo.packageName.equals(front)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the screen is locked. */
    public static boolean isReflectScreen(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}

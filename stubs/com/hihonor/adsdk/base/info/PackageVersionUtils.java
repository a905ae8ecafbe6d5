// Stand-in for the Honor ad SDK (not served): PackageVersionUtils, only the members its callers use: an installed package's
// version code and name from the PackageManager.
package com.hihonor.adsdk.base.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageVersionUtils {
    private PackageVersionUtils() {
    }

    private static PackageInfo getPackageInfo(Context context, String packageName)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0);
    }

    public static String getVersionCode(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return String.valueOf(getPackageInfo(context, packageName).getLongVersionCode());
    }

    public static String getVersionName(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return getPackageInfo(context, packageName).versionName;
    }
}

/*
 * Background task that builds the app list shown by AppInfoActivity. doInBackground scans
 * installed packages and asks each ApplicationInfo, through reflection, whether audio playback
 * capture is allowed. It fills activity.appItems, and pendingItems when fromHome is false,
 * directly from the worker thread. The list it returns is the activity's own appItems object.
 * onPostExecute then refreshes the adapter and switches the loading layout either to the list or
 * to an empty-state message.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.appinfo.AppInfo;
import com.briretra.audiorecord.mvp.ui.activity.AppInfoActivity;
import com.briretra.audiorecord.utils.PinyinUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class AppScanTask extends AsyncTask {
    public final AppInfoActivity activity;

    public AppScanTask(AppInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        AppInfoActivity activity = this.activity;
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
        // 反射绕过限制
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                Method forName = Class.class.getDeclaredMethod("forName", new Class[]{String.class});
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", new Class[]{String.class, Class[].class});
                Class ref = ((Class)forName.invoke(null, "dalvik.system.VMRuntime"));
                Method getRuntime = ((Method)getDeclaredMethod.invoke(ref, "getRuntime", null));
                Method setHiddenApiExemptions = ((Method)getDeclaredMethod.invoke(ref, "setHiddenApiExemptions", new Class[]{String[].class}));
                setHiddenApiExemptions.invoke(getRuntime.invoke(null, null), new Object[]{new String[]{"L"}});
            } catch (Throwable throwable) {
                Log.e("lzr", "reflect bootstrap failed:", throwable);
            }
        }
        for (PackageInfo packageInfo : installedPackages) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            boolean b = false;
            try {
                // isAudioPlaybackCaptureAllowed is looked up by reflection; if it is missing,
                // inaccessible or throws, the app counts as not allowing capture.
                Method method = ApplicationInfo.class.getMethod("isAudioPlaybackCaptureAllowed");
                method.setAccessible(true);
                b = (Boolean) method.invoke(appInfo);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                b = false;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                b = false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                b = false;
            }
            String appName = appInfo.loadLabel(packageManager).toString();
            // When not opened from home the flag is inverted, so the list shows apps that do not
            // allow capture. The four listed packages then go into pendingItems with the call
            // warning whatever their flag or system status, and skip the filter below.
            if (!activity.fromHome) {

                b = !b;
                // 通话不支持内录场景，针对微信、QQ、快手、抖音在显示上追加提示
                String packageName = appInfo.packageName;
                if ("com.tencent.mm".equals(packageName)
                        || "com.tencent.mobileqq".equals(packageName)
                        || "com.smile.gifmaker".equals(packageName)
                        || "com.ss.android.ugc.aweme".equals(packageName)) {
                    AppInfo appItem = new AppInfo();
                    appItem.setAppName(appName);
                    appItem.setToast("（通话不支持录制）");
                    appItem.setPinyin(PinyinUtils.getPinyin(appName));
                    appItem.setAppIcon(appInfo.loadIcon(packageManager));
                    appItem.setAllow(true);
                    activity.pendingItems.add(appItem);
                    continue;
                }
            }
            // Only apps with the flag set, a label without '.', and no FLAG_SYSTEM bit are added.
            // In fromHome mode the four listed packages also reach this check and get the warning
            // only if they pass it.
            if (b && !(appName.contains(".")) && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { // 用户应用
                AppInfo appItem = new AppInfo();
                String packageName = appInfo.packageName;
                boolean e = "com.tencent.mm".equals(packageName)
                        || "com.tencent.mobileqq".equals(packageName)
                        || "com.smile.gifmaker".equals(packageName)
                        || "com.ss.android.ugc.aweme".equals(packageName);
                if(e) {
                    appItem.setToast("（通话不支持录制）");
                }
                appItem.setAppName(appName);
                appItem.setPinyin(PinyinUtils.getPinyin(appName));
                appItem.setAppIcon(appInfo.loadIcon(packageManager));
                appItem.setAllow(true);
                activity.appItems.add(appItem);
                Log.e("lzr", "当前应用：" + appName + "，是否可以内录：" + b);
                Log.e("lzr", "加入后包名：" + appInfo.packageName);
            }
        }
        // Sorting happens before pendingItems are inserted at index 0, so warned apps stay on top
        // in scan order while the rest follow the comparator's order.
        Collections.sort(activity.appItems, new SortComparator(0));
        if (activity.pendingItems.size() > 0) {
            activity.appItems.addAll(0, activity.pendingItems);
        }
        return activity.appItems;
    }

    @Override
    public final void onPostExecute(Object param1) {
        List list = (List) param1;
        super.onPostExecute(list);
        AppInfoActivity activity = this.activity;
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Without a loading layout only the adapter is refreshed. A null or empty result shows an
        // empty-state text chosen by fromHome and sets layout status 1.
        if (activity.loadingLayout == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            activity.loadingLayout.setVisibility(View.GONE);
        } else {
            if (this.activity.fromHome) {
                activity.loadingLayout.setNoDataToast(activity.getString(R.string.toast_sup_internal_empty));
            } else {
                activity.loadingLayout.setNoDataToast(activity.getString(R.string.toast_nosup_internal_empty));
            }
            activity.loadingLayout.setLayoutStatus(1);
        }
    }
}

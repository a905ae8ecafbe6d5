/*
 * Installs the APK held by MainActivity when the app may install packages, and otherwise shows the
 * install-failed toast.
 */
package unnamed;

import com.allenliu.versionchecklib.utils.AppUtils;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.utils.AppInstallUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class InstallApkRunnable implements Runnable {
   public final MainActivity activity;

   public InstallApkRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity activity = this.activity;
      // Without install permission the code falls through to the failure toast below. With
      // permission, a thrown exception is logged and reported with the same toast, and success
      // returns silently.
      if (AppInstallUtil.isHasInstallPermissionWithO(activity)) {
         try {
            AppUtils.installApk(activity, activity.apkFile);
            return;
         } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.s(activity.getString(R.string.toast_install_fail));
            return;
         }
      }
      ToastUtil.s(activity.getString(R.string.toast_install_fail));
   }
}

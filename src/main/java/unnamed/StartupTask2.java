/*
 * Runs one startup job on a context, chosen by mode. Mode 0 calls ProfileInstallerInitializer.c
 * and mode 1 calls ProfileInstallerInitializer.b. Any other value clears five keys from the
 * sp_common_file preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.heytap.mspsdk.log.MspLog;

public final class StartupTask2 implements Runnable {
    public final int mode;
    public final Context context;

    public StartupTask2(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        if (i == 0) {
            ProfileInstallerInitializer.c(context);
        } else if (i != 1) {
            // All removals go through one editor and are written with apply, which saves
            // asynchronously. An exception here is only logged, so a preferences failure does not
            // escape run.
            try {
                SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("sp_common_file", 0).edit();
                edit.remove("key_version_code");
                edit.remove("key_version_name");
                edit.remove("key_crash_count");
                edit.remove("key_launch_count");
                edit.remove("key_process_name");
                edit.apply();
            } catch (Exception e) {
                MspLog.e("AppCrashManager", e);
            }
        } else {
            ProfileInstallerInitializer.b(context);
        }
    }
}

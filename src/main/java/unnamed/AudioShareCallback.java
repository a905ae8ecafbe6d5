/*
 * Shares the edited audio file through the system chooser. It reads the path, title and type from
 * the activity's current AudioBean and moves the file to a name under the edit temp directory that
 * carries the app name. It then builds a URI for whichever file is usable and launches a send
 * intent. A missing bean or an empty path ends with a failure toast instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;

/**
 * 处理音频分享功能
 */
public final class AudioShareCallback implements DialogUtils.DialogCallback {

    public final AudioEditActivity activity;

    public AudioShareCallback(AudioEditActivity audioEditActivity) {
        this.activity = audioEditActivity;
    }

    @Override
    public final void onExportOrShare() {
        AudioEditActivity audioEditActivity = activity;
        AudioBean audioBean = audioEditActivity.audioBean;
        if (audioBean != null) {
            String filePath = audioBean.getFilePath();
            String title = audioEditActivity.audioBean.getTitle();
            String type = activity.audioBean.getType();
            // An empty path stops here with its own toast, which differs from the missing-bean
            // toast at the end of the method.
            if (TextUtil.isEmpty(filePath)) {
                ToastUtil.showString(activity.getString(R.string.toast_file_share_fail_nopath));
                return;
            }
            // The app-name prefix is added only when the title lacks it, avoiding a double prefix.
            // For example, title rec with type MP3 becomes tempDir + appName + "_rec.mp3". Title
            // and type must be non-null or this line throws.
            String sb = title.contains(activity.getString(R.string.app_name)) ? AudioPathUtils.getEditTempDir() + title + "." + type.toLowerCase() : AudioPathUtils.getEditTempDir() + activity.getString(R.string.app_name) + "_" + title + "." + type.toLowerCase();
            File file = new File(filePath);
            File shareFile = new File(sb);
            AudioPathUtils.moveFile(file, shareFile);
            // File.length() is 0 when the file does not exist, so an empty or failed move falls
            // back to sharing the original path.
            if (shareFile.length() > 0) {
                file = shareFile;
            }
            Uri shareUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file) : Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            // The wildcard MIME type lets every app that accepts a shared stream appear in the
            // chooser.
            intent.setType("*/*");
            // The flag gives the receiving app temporary read permission on the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final AudioEditActivity hostActivity = activity;
            hostActivity.startActivity(Intent.createChooser(intent, hostActivity.getString(R.string.other_share_title)));
            // The shared config is notified only after the chooser has been launched.
            AppConfigHolder.defaultConfig.onShareStarted();
            return;
        }
        ToastUtil.showString(activity.getString(R.string.toast_file_share_fail));
    }
}

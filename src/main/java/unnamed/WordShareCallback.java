/*
 * Receives the result of creating a Word file for sharing: a failure or an empty path shows a
 * toast, and a real path is sent through the system share chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.WordUtils;

import java.io.File;

public final class WordShareCallback implements WordUtils.CallBack {
    public final Activity activity;

    public WordShareCallback(Activity audioToTextActivity) {
        this.activity = audioToTextActivity;
    }

    @Override
    public final void failed() {
        ToastUtil.showString(this.activity.getString(R.string.toast_file_share_fail_create));
    }

    @Override
    public final void success(String filePath) {
        // An empty path counts as failure even though success was called.
        boolean empty = TextUtil.isEmpty(filePath);
        Activity audioToTextActivity = this.activity;
        if (empty) {
            ToastUtil.showString(audioToTextActivity.getString(R.string.toast_file_share_fail_nofile));
            return;
        }
        File file = new File(filePath);
        // From API 24 the file is exposed as a content URI through the app's FileProvider
        // authority, which must be declared in the manifest; older levels use a plain file URI.
        Uri uriForFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(audioToTextActivity, "com.briretra.audiorecord.provider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        // The wildcard MIME type lets any app that accepts sends appear in the chooser.
        intent.setType("*/*");
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        audioToTextActivity.startActivity(Intent.createChooser(intent, audioToTextActivity.getString(R.string.other_share_title)));
    }
}

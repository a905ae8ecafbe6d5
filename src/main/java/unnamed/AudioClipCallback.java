/*
 * Routes three kinds of user action on the audio clip screen back to the owning AudioClipActivity:
 * a speech-to-text request, export or share, and decoder progress. It reads and writes the
 * activity's fields directly (audioBean, speedLevel, listPosition, isDecoding), so it holds no
 * state of its own beyond the mode fixed at construction. In onExportOrShare, mode 0 hands the
 * bean to processAudio, and any other mode builds an app-prefixed share file and opens the system
 * chooser. reportProgress posts each progress value to the UI thread and returns the activity's
 * current isDecoding flag to the decoder.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;

import java.io.File;

public final class AudioClipCallback implements DialogUtils.DialogCallback, SoundFile.ProgressListener, AudioCallback {
    /**
     * Fixed at construction; 0 sends export requests to processAudio, and every other value takes
     * the share branch.
     */
    public final int mode;

    public final AudioClipActivity owner;

    public AudioClipCallback(AudioClipActivity audioClipActivity, int mode) {
        this.mode = mode;
        this.owner = audioClipActivity;
    }

    @Override
    public void onAudioToTextRequested(int type) {
        AudioClipActivity audioClipActivity = this.owner;
        // The chosen type is kept on the activity as speedLevel before the text screen opens,
        // along with the current bean and its list position.
        audioClipActivity.speedLevel = type;
        AudioToTextActivity.launch(audioClipActivity, audioClipActivity.audioBean, type, audioClipActivity.listPosition, "1");
        NetworkUtils.sendEventWithType(audioClipActivity, "audio_to_text", "音频编辑-功能按钮-入口");
    }

    @Override
    public void onExportOrShare() {
        int mode = this.mode;
        AudioClipActivity audioClipActivity = this.owner;
        switch (mode) {
            case 0:
                AudioBean audioBean = audioClipActivity.audioBean;
                // A null bean means no file is loaded, so only a failure toast is shown and
                // nothing is processed.
                if (audioBean != null) {
                    audioClipActivity.processAudio(audioBean);
                    return;
                } else {
                    ToastUtil.s(audioClipActivity.getString(R.string.toast_file_checkout_fail));
                    return;
                }
            default:
                AudioBean shareBean = audioClipActivity.audioBean;
                if (shareBean != null) {
                    String filePath = shareBean.getFilePath();
                    String title = audioClipActivity.audioBean.getTitle();
                    String type = audioClipActivity.audioBean.getType();
                    // An empty path stops the share before any file is built.
                    if (TextUtil.isEmpty(filePath)) {
                        ToastUtil.s(audioClipActivity.getString(R.string.toast_file_share_fail_nopath));
                    } else {
                        String sharePath;
                        // The app name is added only once. Example: title "Memo", app name "Rec",
                        // type "MP3" gives editTempDir + "Rec_Memo.mp3", while title "Rec_Memo"
                        // gives editTempDir + "Rec_Memo.mp3" with no second prefix.
                        if (title.contains(audioClipActivity.getString(R.string.app_name))) {
                            sharePath = AudioPathUtils.getEditTempDir() + title + "." + type.toLowerCase();
                        } else {
                            sharePath = AudioPathUtils.getEditTempDir() + audioClipActivity.getString(R.string.app_name) + "_" + title + "." + type.toLowerCase();
                        }
                        File file = new File(filePath);
                        File shareFile = new File(sharePath);
                        AudioPathUtils.moveFile(file, shareFile);
                        // Share the named copy when it was written, else the original file
                        if (shareFile.length() > 0) {
                            file = shareFile;
                        }
                        Uri sharedUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sharedUri = FileProvider.getUriForFile(audioClipActivity.getApplicationContext(), audioClipActivity.getPackageName() + ".provider", file);
                        } else {
                            sharedUri = Uri.fromFile(file);
                        }
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", sharedUri);
                        // The wildcard MIME type lets any app that accepts SEND appear in the
                        // chooser.
                        intent.setType("*/*");
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                        // read the shared URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        audioClipActivity.startActivity(Intent.createChooser(intent, audioClipActivity.getString(R.string.other_share_title)));
                        // The share is recorded as soon as the chooser is started, whether or not
                        // the user picks a target.
                        AppConfigHolder.defaultConfig.onShared();
                    }
                } else {
                    ToastUtil.s(audioClipActivity.getString(R.string.toast_file_share_fail));
                }
                return;
        }
    }

    @Override // com.briretra.audiorecord.utils.transcodeaudio.SoundFile.ProgressListener
    public boolean reportProgress(double progress) {
        int flag = AudioClipActivity.NO_FLAG;
        AudioClipActivity audioClipActivity = this.owner;
        // runOnUiThread runs the task on the main thread, so the decoder can report progress from
        // any thread.
        audioClipActivity.runOnUiThread(new ReportProgressTask(audioClipActivity, progress, 0));
        // The decoder receives the activity's isDecoding flag as it stands at the time of this
        // call.
        return audioClipActivity.isDecoding;
    }
}

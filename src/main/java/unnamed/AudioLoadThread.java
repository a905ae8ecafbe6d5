/*
 * Decodes an audio file on a background thread and reports the result back to the clip activity
 * through the activity's handler. run builds a SoundFile from the path and stores it on the
 * activity, then dismisses the activity's editDialog. It then posts one of three runnables: a
 * SwitchTaskRunnable when decoding succeeded and isDecoding is set, an ErrorDialogRunnable when
 * create returned null, or a DecodeErrorRunnable carrying any exception thrown. The activity
 * fields isDecoding, loadingFlag, editDialog, audioBean and handler are read here from the worker
 * thread.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;

public final class AudioLoadThread extends Thread {
    public final String filePath;
    public final AudioClipCallback listener;
    public final AudioClipActivity activity;

    public AudioLoadThread(AudioClipActivity audioClipActivity, String path, AudioClipCallback audioClipCallback) {
        super();
        this.filePath = path;
        this.listener = audioClipCallback;
        this.activity = audioClipActivity;
    }

    @Override
    public final void run() {
        AudioClipActivity audioClipActivity = this.activity;
        Exception error = null;
        SoundFile soundFile = null;
        try {
            // The result is assigned to the activity before any check, so a null result also
            // replaces an earlier soundFile.
            soundFile = SoundFile.create(this.filePath, this.listener);
            audioClipActivity.soundFile = soundFile;
        } catch (Exception e) {
            error = e;
        }
        if (error == null) {
            BaseDialog loadingDialog = audioClipActivity.editDialog;
            if (soundFile != null) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // isDecoding (still wanted) takes priority over loadingFlag (cancelled, finish).
                // If neither is set, the thread just ends.
                if (audioClipActivity.isDecoding) {
                    // The switch is posted to the activity handler instead of being run here,
                    // because this method runs on the worker thread.
                    audioClipActivity.handler.post(new SwitchTaskRunnable(this, 2));
                    return;
                }
                if (audioClipActivity.loadingFlag) {
                    audioClipActivity.finish();
                    return;
                }
                return;
            }
            // A null SoundFile with no exception is treated as an unsupported file. The lowercased
            // title is split on dots to tell a missing extension from an unknown one: "song.MP3"
            // gives two parts, while "song" gives one.
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                String[] split = audioClipActivity.audioBean.getTitle().toLowerCase().split("\\.");
                if (split.length < 2) {
                    audioClipActivity.getResources().getString(R.string.no_extension_error);
                } else {
                    audioClipActivity.getResources().getString(R.string.bad_extension_error);
                    String extension = split[split.length - 1];
                }
                audioClipActivity.handler.post(new ErrorDialogRunnable(this));
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        // This point is reached only when create or the extension handling threw, so error is
        // non-null here.
        BaseDialog loadingDialog = audioClipActivity.editDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        error.printStackTrace();
        audioClipActivity.handler.post(new DecodeErrorRunnable(this, error));
    }
}

/*
 * FFmpeg listener for a two-stage stereo mix driven by StereoMixTask: mode 0 follows the first
 * command, and any other mode follows the final amix command. When mode 0 finishes, it starts the
 * amix run with a new mode-1 listener on the same task. When that run finishes, a non-empty output
 * file is saved as a record, announced and shown in a success dialog. An empty or missing file, or
 * any error, goes to the task's failure handler. Progress in each stage is shown on the activity
 * with a stage-specific label.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public final class MixProgressCallback extends FfmpegLogListener {
    public final StereoMixTask holder;
    public final int mode;

    public MixProgressCallback(StereoMixTask task, int stage) {
        super();
        this.mode = stage;
        this.holder = task;
    }

    @Override
    public void onError(String message) {
        switch (this.mode) {
            case 0:
                StereoMixFailureHandler info = this.holder.info;
                if (info != null) {
                    info.onMixFailed();
                }
                break;
            default:
                StereoMixFailureHandler failureHandler = this.holder.info;
                if (failureHandler != null) {
                    failureHandler.onMixFailed();
                    break;
                }
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (this.mode) {
            case 0:
                StereoMixTask copyState = this.holder;
                String targetName = copyState.targetName;
                String tempPath = copyState.tempPath;
                String displayName = copyState.displayName;
                MixProgressCallback mixProgressCallback = new MixProgressCallback(copyState, 1);
                // -y overwrites an existing output, and duration=longest makes the mix as long as
                // the longer input. Each of the three paths is passed as a single argument.
                FfmpegCommandRunner.runFfmpeg(new String[]{"ffmpeg", "-y", "-i", targetName, "-i", tempPath, "-filter_complex", "amix=inputs=2:duration=longest", "-strict", "-2", displayName}, mixProgressCallback);
                break;
            default:
                // File.length() returns 0 for a missing file, so a missing output counts as a
                // failure. If info is null, nothing is reported in either branch.
                File file = new File(this.holder.displayName);
                long size = file.length();
                StereoMixFailureHandler info = this.holder.info;
                if (size > 0) {
                    if (info != null) {
                        String outputPath = this.holder.displayName;
                        AudioStereoMixActivity activity = info.activity;
                        activity.dismissProgressDialog();
                        File outputFile = new File(outputPath);
                        // The length is checked again on the same path; if it is 0 here, the
                        // progress dialog has already been dismissed but nothing else happens.
                        if (outputFile.length() > 0) {
                            String title = RecordUtils.createRecordAudioBeanWithTitle(outputPath, outputFile, true, activity.defaultTitle, "0", "").getTitle();
                            AppConfigHolder.defaultConfig.setLastTitle(title);
                            // Posts EventMessage(1) on the default EventBus and sends the
                            // "record_complete" event.
                            EventBus.getDefault().post(new EventMessage(1));
                            NetworkUtils.sendEvent("record_complete");
                            // The dialog is created once and kept on the activity; later mixes
                            // reuse it and only replace its listener.
                            if (activity.mixTask == null) {
                                WeakReference weakReference = new WeakReference(activity);
                                SaveSuccessDialog mixDialog = new SaveSuccessDialog();
                                mixDialog.initDialog((Activity) weakReference.get());
                                activity.mixTask = mixDialog;
                            }
                            SaveSuccessDialog successDialog = activity.mixTask;
                            successDialog.listener = new MixDialogAction(activity, 6);
                            successDialog.show();
                            break;
                        }
                    }
                } else if (info != null) {
                    info.onMixFailed();
                }
                break;
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        switch (this.mode) {
            case 0:
                // Both stages call super.onProgress first and differ only in the label shown.
                super.onProgress(progress, progressTime);
                StereoMixFailureHandler info = this.holder.info;
                if (info != null) {
                    info.activity.updataProgress(progress, "音频2声音处理中");
                    break;
                }
                break;
            default:
                super.onProgress(progress, progressTime);
                StereoMixFailureHandler failureHandler = this.holder.info;
                if (failureHandler != null) {
                    failureHandler.activity.updataProgress(progress, "音频合成中");
                    break;
                }
                break;
        }
    }
}

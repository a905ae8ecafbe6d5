/*
 * Handles the end of an audio extraction for a VideoChooseActivity, whose audioPath names the
 * output file. Every callback first dismisses the activity's dialog. onFinish treats a non-empty
 * file as success and branches on comeType: 12 saves a MusicInfo record and closes the activity,
 * 16 sends a clip of acceptable length to CloneUploadActivity, and any other value discards the
 * file and reopens the source video in AudioExtractActivity. onError and onCancel delete the
 * output file and reset audioPath to an empty string.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.bean.media.VideoInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioExtractActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AudioExtractCallback extends FfmpegLogListener {
    public final VideoChooseActivity activity;

    public AudioExtractCallback(VideoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        VideoChooseActivity videoChooseActivity = this.activity;
        videoChooseActivity.dismissDialog();
        // A missing file also reports length 0, so it takes the failure branch, which deletes the
        // file and clears audioPath.
        if (new File(videoChooseActivity.audioPath).length() > 0) {
            int i = videoChooseActivity.comeType;
            if (i == 12) {
                ToastUtil.showString(videoChooseActivity.getString(R.string.toast_audio_extract_suc));
                File file = new File(videoChooseActivity.audioPath);
                long duration = MediaPlayerWrapper.extractDuration(videoChooseActivity.audioPath);
                LogUtil.e("获取提取时长==" + duration);
                // At 500 or less, the failure toast follows the success toast shown above, and the
                // method returns before anything is saved. The file stays on disk, audioPath is
                // kept and the activity stays open.
                if (duration <= 500) {
                    ToastUtil.showString(videoChooseActivity.getString(R.string.toast_audio_extract_fail));
                    return;
                }
                String fileNameNoExtension = FileUtil.getFileNameNoExtension(videoChooseActivity.audioPath);
                // Strip the leading dot of hidden file names
                String audioName = !TextUtils.isEmpty(fileNameNoExtension) && fileNameNoExtension.length() > 1
                        && fileNameNoExtension.startsWith(".") ? fileNameNoExtension.substring(1) : fileNameNoExtension;
                MusicInfo musicInfo = new MusicInfo();
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                musicInfo.setUserId(appConfig.getUserId());
                musicInfo.setSinger(videoChooseActivity.getString(R.string.app_name));
                musicInfo.setMusic_url(videoChooseActivity.audioPath);
                int selectedIndex = videoChooseActivity.selectedIndex;
                // -1 means no video is selected, so the icon URL is left unset. Any other index
                // must lie inside videoData.
                if (selectedIndex != -1) {
                    musicInfo.setIconUrl(((VideoInfo) videoChooseActivity.videoData.get(selectedIndex)).getPath());
                }
                musicInfo.setTime_length(duration);
                // The upload time is the current epoch time in milliseconds, stored as a decimal
                // string.
                StringBuilder sb = new StringBuilder("");
                sb.append(System.currentTimeMillis());
                musicInfo.setUpload_time(sb.toString());
                musicInfo.setName(audioName);
                // The record is saved before the event with code 52 is posted and before the
                // activity finishes.
                musicInfo.save();
                EventBus.getDefault().post(new EventMessage(52));
                videoChooseActivity.finish();
            } else if (i == 16) {
                long clipDuration = MediaPlayerWrapper.extractDuration(videoChooseActivity.audioPath);
                // Only durations from 5000 to 60000 inclusive go on to upload. For example 4999 or
                // 60001 shows the dialog instead.
                if (clipDuration < 5000 || clipDuration > 60000) {
                    // The dialog is built once, through a weak reference to the activity, and kept
                    // in pendingTask, so later out-of-range results reuse it.
                    if (videoChooseActivity.pendingTask == null) {
                        Reference reference = new WeakReference<>(videoChooseActivity);
                        CloneRecordToastDialog dialog = new CloneRecordToastDialog();
                        dialog.initDialog((Activity) reference.get());
                        videoChooseActivity.pendingTask = dialog;
                    }
                    videoChooseActivity.pendingTask.show();
                    return;
                }
                String extractedPath = videoChooseActivity.audioPath;
                int i4 = CloneUploadActivity.DEFAULT_CODE;
                // Throws NullPointerException if the path is null, before any Intent is built.
                extractedPath.getClass();
                Intent intent = new Intent(videoChooseActivity, CloneUploadActivity.class);
                // The extra named "audio_bean" carries only the file path string.
                intent.putExtra("audio_bean", extractedPath);
                videoChooseActivity.startActivity(intent);
            } else {
                // The extracted file is dropped, and AudioExtractActivity receives the original
                // videoPath and startTime instead.
                FileUtil.deleteFile(new File(videoChooseActivity.audioPath));
                videoChooseActivity.audioPath = "";
                AudioExtractActivity.start(videoChooseActivity, videoChooseActivity.videoPath, videoChooseActivity.startTime);
            }
        } else {
            ToastUtil.showString(videoChooseActivity.getString(R.string.toast_audio_extract_fail));
            FileUtil.deleteFile(new File(videoChooseActivity.audioPath));
            videoChooseActivity.audioPath = "";
        }
    }

    @Override
    public final void onError(String message) {
        // Logs the message first. The cleanup that follows matches onCancel, plus a failure toast.
        LogBuilder.logMessage("音频提取：", message);
        VideoChooseActivity videoChooseActivity = this.activity;
        videoChooseActivity.dismissDialog();
        ToastUtil.showString(videoChooseActivity.getString(R.string.toast_audio_extract_fail));
        FileUtil.deleteFile(new File(videoChooseActivity.audioPath));
        videoChooseActivity.audioPath = "";
    }

    @Override
    public final void onCancel() {
        // A cancel shows no toast. It only removes the partial output and clears the path.
        VideoChooseActivity videoChooseActivity = this.activity;
        videoChooseActivity.dismissDialog();
        FileUtil.deleteFile(new File(videoChooseActivity.audioPath));
        videoChooseActivity.audioPath = "";
    }
}

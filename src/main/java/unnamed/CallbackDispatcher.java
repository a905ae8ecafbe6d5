/*
 * Runs one of many deferred tasks chosen by a number: a caller pairs a target object with an
 * action value, and run switches on that value, casts the target and acts on it. Most cases only
 * hand the target to a static method of its own class. Several cases start audio work for an
 * editing screen: they copy or move the source audio into the edit temp directory, then hand the
 * path to a copier or to NetworkUtils.executor with a callback that holds the screen. Others show
 * a dialog, finish an activity, draw a waveform or show a toast.
 */
package unnamed;

import android.app.Activity;


import com.hihonor.adsdk.banner.api.BannerView;
import com.hihonor.adsdk.base.action.ActionAdView;
import com.hihonor.adsdk.base.net.glide.GlideLoadBuild;
import com.hihonor.adsdk.base.widget.AdReduceSizeTextView;
import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView;
import com.hihonor.adsdk.box.carousel.BoxCarouselBannerAdView;
import com.hihonor.adsdk.interstitial.InterstitialActivity;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.Audio3dRemixPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;

import java.io.File;
import java.io.IOException;

/**
 * Single Runnable shared by many callers. action picks the case, and target must be of the type
 * that case casts to, or run throws ClassCastException. Each case does one thing and returns.
 * Case 9 (the audio-editor UI kit's own task) is in the left-out
 * CallbackDispatcherLibraryTasks.
 */
public final class CallbackDispatcher implements Runnable {
    /**
     * Fixed at construction and read only in run, so one instance takes the same branch every time
     * it runs.
     */
    public final int action;
    /**
     * Typed Object so one class can carry every kind of receiver. The cast happens only inside
     * run, so a wrong pairing fails when the task runs, not when it is built.
     */
    public final Object target;

    // The action argument is ignored; this always selects the FmodChangeFragment case.
    public CallbackDispatcher(FmodChangeFragment holder, int action) {
        this.action = 20;
        this.target = holder;
    }

    /**
     * Stores both values as given, with no check that target fits the action. For example, (view,
     * 2) needs an AdFlagCloseView.
     */
    public CallbackDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;

        // Any action without its own case, including negatives and values above 29, falls through
        // to default and is treated as a MineFragment.
        // Actions 1, 13, 15, 16, 17, 21 and 25 were androidx's own lambdas (ActivityCompat, Carousel,
        // ComponentActivity/Dialog, ConstraintTrackingWorker, FullyDrawnReporter, Room's
        // InvalidationTracker); the app never creates them and the libraries run their own.
        switch(action) {
            // This case and the other single-call cases only cast target and pass it to a static
            // method of that class, so all their behaviour lives in the target's own class.
            case 0: {
                Object target = this.target;
                ActionAdView.c(((ActionAdView)target));
                return;
            }
            case 2: {

                Object closeView = this.target;
                AdFlagCloseView.b(((AdFlagCloseView)closeView));
                return;
            }
            case 3: {

                Object reduceSizeTextView = this.target;
                AdReduceSizeTextView.a(((AdReduceSizeTextView)reduceSizeTextView));
                return;
            }
            case 4: {

                Object remixPanelFragment = this.target;
                Audio3dRemixPanelFragment.refresh(((Audio3dRemixPanelFragment)remixPanelFragment));
                return;
            }
            case 5: {

                // isDecoding is set before the copy starts, so the flag is already true for the
                // whole copy. FileCopyListener receives both the activity and the temp file.
                AudioClipActivity clipActivity = (AudioClipActivity)this.target;
                clipActivity.isDecoding = true;
                String tempDir = AudioPathUtils.getEditTempDir();
                StringBuilder nameBuilder = new StringBuilder();
                // The temp name comes from CommonUtils2.appendTimestamp with the .mp3 suffix and a
                // fresh builder. The file is placed under the edit temp directory.
                String timestamp = CommonUtils2.appendTimestamp(".mp3", nameBuilder);
                File tempFile = new File(tempDir, timestamp);
                CopyUtil copyUtil = CopyUtil.getInstance();
                copyUtil.copySingleFile(clipActivity.audioBean.getFilePath(), tempFile, new FileCopyListener(clipActivity, tempFile));
                return;
            }
            case 6: {

                // The cast comes first, so a wrong target throws before the progress dialog
                // appears.
                AudioEditActivity editActivity = (AudioEditActivity)this.target;
                int state = AudioEditActivity.STATE_DEFAULT;
                // The progress dialog is shown on the calling thread before any file is moved or
                // any job is given to the executor.
                editActivity.showFFmpegProgressDialog(editActivity.getString(R.string.dialog_title_edit ));
                String filePath = editActivity.audioBean.getFilePath();
                String title = editActivity.audioBean.getTitle();
                // The check is on the title, but the file moved is the one at getFilePath. When
                // the title fails, the audio is moved under a timestamped .mp3 name in the edit
                // temp directory and filePath switches to that new absolute path. Otherwise the
                // original path is passed on unchanged.
                if (!FileUtil.isValidFatFilename(title)) {
                    String editTempDir = AudioPathUtils.getEditTempDir();
                    StringBuilder nameBuilder = new StringBuilder();
                    String timestamp = CommonUtils2.appendTimestamp(".mp3", nameBuilder);
                    File file = new File(editTempDir, timestamp);
                    String srcPath = editActivity.audioBean.getFilePath();
                    File src = new File(srcPath);
                    AudioPathUtils.moveFile(src, file);
                    filePath = file.getAbsolutePath();
                }
                // TranscodeCallback gets the same path the executor works on, so both refer to the
                // moved file whenever a move happened.
                NetworkUtils.executor.execute(
                        filePath,
                        new TranscodeCallback(editActivity, filePath)
                );
                return;
            }
            case 7: {

                Object exportActivity = this.target;
                AudioExportActivity.notifyExportFinished(((AudioExportActivity)exportActivity));
                return;
            }
            case 8: {

                AudioSeparationActivity separationActivity = (AudioSeparationActivity)this.target;
                BaseDialog vipDialog = separationActivity.vipDialog;
                // Nothing happens while vipDialog is null. Otherwise it is shown with the dp_300
                // dimension converted to pixels by the activity's resources.
                if (vipDialog != null) {
                    vipDialog.show(separationActivity.getResources().getDimensionPixelSize(R.dimen.dp_300));
                    return;
                }
                return;
            }
            case 10: {

                AudioWaveLayout waveLayout = (AudioWaveLayout)this.target;
                long duration = waveLayout.duration;
                // Waveforms are made only for audio shorter than one hour (3,600,000 ms). At or
                // above that, the case returns without doing anything.
                if (duration < 3600000L) {
                    String editTempDir = AudioPathUtils.getEditTempDir();
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(editTempDir);
                    pathBuilder.append(System.currentTimeMillis());
                    pathBuilder.append(".png");
                    // The image path is the temp directory string with the current milliseconds
                    // and .png appended, with no separator added. For example, directory "/t/" at
                    // 12345 ms gives "/t/12345.png".
                    String imagePath = pathBuilder.toString();
                    File imageFile = new File(imagePath);
                    // A failed createNewFile is only printed. The waveform request still goes
                    // ahead with the same path.
                    try {
                        imageFile.createNewFile();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                    // stateCache is a shared static holder, so each new waveform request
                    // overwrites its payload and holder. They are set before generation starts, so
                    // they already hold this request's callback and image path.
                    AudioTaskHolder taskHolder = DeviceHelper.stateCache;
                    String audioPath = waveLayout.filePath;
                    WaveCallback waveCallback = new WaveCallback(waveLayout);

                    StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("波形图.音频：");
                    logBuilder.append(audioPath);
                    logBuilder.append(",图片：");
                    logBuilder.append(imagePath);
                    LogUtil.e(logBuilder.toString());

                    taskHolder.payload = waveCallback;
                    taskHolder.holder = imagePath;
                    // Audio paths that pass the FAT filename check go straight to the holder's
                    // generateWaveform. Any other path goes to a new AudioLoadTask, given 3 and
                    // the audio and image paths, and started with execute.
                    if (FileUtil.isValidFatFilename(audioPath)) {
                        taskHolder.generateWaveform(audioPath, imagePath);
                    }
                    else {
                        new AudioLoadTask(3, audioPath, imagePath).execute(new Void[0]);
                    }
                }
                return;
            }
            case 11: {

                Object bannerView = this.target;
                BannerView.e(((BannerView)bannerView));
                return;
            }
            case 12: {

                Object carouselBannerView = this.target;
                BoxCarouselBannerAdView.b(((BoxCarouselBannerAdView)carouselBannerView));
                return;
            }
            case 14: {

                CloneRecordActivity cloneActivity = (CloneRecordActivity)this.target;
                int flag = CloneRecordActivity.DEFAULT_FLAG;
                // Closes the clone recording screen and does nothing else.
                cloneActivity.finish();
                return;
            }
            case 18: {

                Object previewFragment = this.target;
                EditPreviewFragment.P(((EditPreviewFragment)previewFragment));
                return;
            }
            case 19: {

                EditSplitFragment splitFragment = (EditSplitFragment)this.target;
                // Follows the same show-dialog, move-if-needed, then execute flow as the
                // AudioEditActivity case. Here the job is finished by an AudioTaskHolder built
                // from the fragment, 8, the final path and false.
                splitFragment.showFFmpegProgressDialog(splitFragment.getString(R.string.dialog_title_edit));
                String filePath = splitFragment.audioBean.getFilePath();
                String title = splitFragment.audioBean.getTitle();
                if (!FileUtil.isValidFatFilename(title)) {
                    String editTempDir = AudioPathUtils.getEditTempDir();
                    StringBuilder nameBuilder = new StringBuilder();
                    String timestamp = CommonUtils2.appendTimestamp(".mp3", nameBuilder);
                    File file = new File(editTempDir, timestamp);
                    String srcPath = splitFragment.audioBean.getFilePath();
                    File src = new File(srcPath);
                    AudioPathUtils.moveFile(src, file);
                    filePath = file.getAbsolutePath();
                }
                NetworkUtils.executor.execute(
                        filePath,
                        new AudioTaskHolder(splitFragment, 8, filePath, false)
                );
                return;
            }
            case 20: {

                FmodChangeFragment changeFragment = (FmodChangeFragment)this.target;
                ExportDelegate audioEditor = changeFragment.audioEditor;
                // Nothing runs while audioEditor is null. Otherwise the editor executes a
                // CallbackHandler bound to this fragment with 18.
                if (audioEditor != null) {
                    audioEditor.execute(new CallbackHandler(changeFragment, 18));
                    return;
                }
                return;
            }
            case 22: {

                Object glideLoadBuild = this.target;
                GlideLoadBuild.a(((GlideLoadBuild)glideLoadBuild));
                return;
            }
            case 23: {

                Object homeFragment = this.target;
                HomeFragment.initEditType(((HomeFragment)homeFragment));
                return;
            }
            case 24: {

                Object interstitialActivity = this.target;
                InterstitialActivity.c(((InterstitialActivity)interstitialActivity));
                return;
            }
            case 26: {

                Object webView = this.target;
                JsBridgeWebView.a(((JsBridgeWebView)webView));
                return;
            }
            case 27: {

                Object timelineView = this.target;
                MLTimelineView.refreshWidth(((MLTimelineView)timelineView));
                return;
            }
            case 29: {
                // The real-time screen's audio export (ConvertTask 9) ended: where the copy went,
                // or that it failed.
                RealTimeRecordActivity activity = (RealTimeRecordActivity) this.target;
                String out = activity.audioBean.getCheckoutPath();
                // A checkout path that TextUtil.isEmpty treats as empty shows the failure text.
                // Otherwise the success text is formatted with the path as its argument.
                ToastUtil.showString(TextUtil.isEmpty(out) ? activity.getString(R.string.toast_realtime_export_fail) : activity.getString(R.string.toast_realtime_export_suc, out));
                return;
            }
            case 28: {

                // The cast comes before any UI step, so a wrong target fails before the progress
                // dialog is shown.
                MainEditActivity mainActivity = (MainEditActivity)this.target;
                int state = MainEditActivity.DEFAULT_STATE;
                mainActivity.showFFmpegProgressDialog(mainActivity.getString(R.string.dialog_title_edit));
                AudioBean sourceBean = mainActivity.audioBean;
                // Each getClass call throws NullPointerException if audioBean is null at that
                // point, before its getter runs.
                sourceBean.getClass();
                String filePath = sourceBean.getFilePath();
                AudioBean titleBean = mainActivity.audioBean;
                titleBean.getClass();
                String title = titleBean.getTitle();
                // Here the temp name is built inline as the current milliseconds plus .mp3. For
                // example, 12345 ms gives "12345.mp3" inside the edit temp directory, and the
                // moved file's absolute path then replaces filePath.
                if (!FileUtil.isValidFatFilename(title)) {
                    StringBuilder tempBuilder = new StringBuilder();
                    String tempDir = AudioPathUtils.getEditTempDir();
                    tempBuilder.append(System.currentTimeMillis());
                    tempBuilder.append(".mp3");
                    File tempFile = new File(tempDir, tempBuilder.toString());
                    AudioBean movedBean = mainActivity.audioBean;
                    movedBean.getClass();
                    String srcPath = movedBean.getFilePath();
                    File srcFile = new File(srcPath);
                    AudioPathUtils.moveFile(srcFile, tempFile);
                    filePath = tempFile.getAbsolutePath();
                }
                // SaveCallback receives the activity and the final path, which is the moved file's
                // path whenever the title failed the check.
                NetworkUtils.executor.execute(
                        filePath,
                        new SaveCallback(mainActivity, filePath)
                );
                return;
            }
            default: {

                Object mineFragment = this.target;
                MineFragment.initAd(((MineFragment)mineFragment));
            }
        }
    }
}

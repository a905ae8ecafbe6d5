/*
 * Shows the original recording and its denoised version as two waveform rows, lets the user
 * compare them, and saves the result as a new recording. initDatas reads the AudioBean from the
 * intent and sizes both rows from the audio duration. It then opens a progress dialog that outside
 * taps cannot cancel, posts the first message to handler, and asks DeviceHelper.stateCache to
 * render the source waveform into a PNG under the denoise folder. Saving needs a non-empty file at
 * resultPath; non-VIP users are sent to the VIP dialog, either directly when the user id is "-1"
 * or after a praise-info query. onDestroy deletes the denoise folder and releases both players and
 * all dialogs.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.praise.PraiseInfo;
import com.briretra.audiorecord.mvp.presenter.VipDialogPresenter;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.DenoiseLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.PcmSampleConverter;
import unnamed.CallbackDispatcher2;
import unnamed.CallbackDispatcher4;
import unnamed.CallbackHandler;
import unnamed.AskDialog;
import unnamed.DenoiseProgressDialog;
import unnamed.DenoiseTouchListener;
import unnamed.AudioPathUtils;
import unnamed.MediaPlayerWrapper;
import unnamed.MessageDispatcher;
import unnamed.MiscUtils3;
import unnamed.MultiTaskCallback;
import unnamed.RecordUtils;
import unnamed.VipDialogView;
import unnamed.TextBuilderUtil;
import unnamed.VipAskDialog;
import unnamed.VipDialogShowTask;
import unnamed.DeviceHelper;
import org.greenrobot.eventbus.EventBus;

//降噪
public class DenoiseActivity extends MvpBaseActivity implements View.OnClickListener, VipDialogView {

    public ImageView topLeftView;
    public TextView titleView, saveView;
    public TextView contrastView;//对比
    public DenoiseLayout waveLayout;

    /**
     * Recording passed in through the audio_bean extra; its title, type and path feed the wave
     * layout, and its translation fields are copied into the saved record.
     */
    public AudioBean audioBean;
    public AskDialog backDialog;
    public File saveFile;
    public DenoiseProgressDialog denoiseDialog;
    /**
     * Path of the denoised output; save accepts it only when it is non-empty and names a file with
     * non-zero length.
     */
    public String resultPath;
    /**
     * Path of the source audio, used for the duration, the waveform image and the wave layout.
     */
    public String filePath;

    public VipAskDialog vipDialogView;

    @Override
    public BasePresenter createPresenter() {
        return new VipDialogPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_denoise;
    }

    @Override
    public void initDatas() {
        topLeftView = findViewById(R.id.top_left_view);
        titleView = findViewById(R.id.top_title_text);
        saveView = findViewById(R.id.top_right_save);
        contrastView = findViewById(R.id.noise_contrast);
        waveLayout = findViewById(R.id.noise_wave_layout);
        topLeftView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // A missing extra ends the activity at once; the return keeps the rest of setup from
        // dereferencing a null bean.
        audioBean = (AudioBean) getIntent().getSerializableExtra("audio_bean");
        if (audioBean==null){
            ToastUtil.s(getString(R.string.toast_audio_file_error));
            finish();
            return;
        }
        filePath = audioBean.getFilePath();
        topLeftView.setVisibility(View.VISIBLE);
        saveView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.noise_title));
        // Shown name is the title plus the lowercase type, e.g. "Memo" and "MP3" give "Memo.mp3".
        waveLayout.setAudioName(audioBean.getTitle() + "." + audioBean.getType().toLowerCase());
        CallbackDispatcher4 waveCallback = new CallbackDispatcher4(this, 15);
        waveLayout.audioPath = filePath;
        Context context = waveLayout.context;
        // Sizes are converted from dp to pixels for the current density; at density 3, 30 dp is 90
        // px and 150 dp is 450 px.
        int lineHeight = DisplayUtil.dip2px(context, 0.5F);
        int sideOffset = DisplayUtil.dip2px(context, 30.0F);
        int waveTop = DisplayUtil.dip2px(context, 50.0F);
        int waveHeight = DisplayUtil.dip2px(context, 80.0F);
        int imageHeight = DisplayUtil.dip2px(context, 150.0F);
        // The duration is treated as milliseconds, which the division by 30 below and the division
        // by 1000 for durationSeconds rely on.
        waveLayout.audioDuration = MediaPlayerWrapper.extractDuration(filePath);
        waveLayout.durationText.setText(TimeUtils.toTime(waveLayout.audioDuration));
        // one pixel of wave per 30 ms of audio, capped
        long waveLength = waveLayout.audioDuration / 30L;
        LogUtil.e("降噪：mAudioDuration=" + waveLayout.audioDuration + ",duration=" + waveLength);
        // Example: 60 000 ms gives 2000 px, while 200 000 ms gives 6666 px, which the cap cuts to
        // 5500.
        if (waveLength > 5500L) {
            waveLength = 5500L;
        }
        // Size string for the image renderer in width-X-height form, e.g. "2000X450" at density 3.
        waveLayout.waveSize = waveLength + "X" + imageHeight;
        // Each side spacer is half the screen width minus 30 dp; on a 1080 px screen at density 3
        // that is 540 - 90 = 450 px, so a 2000 px wave makes the row 450 + 2000 + 450 = 2900 px
        // wide.
        int sideWidth = DisplayUtil.getScreenWidth(context) / 2 - sideOffset;
        int totalWidth = (int) (sideWidth * 2 + waveLength);
        int waveWidth = waveLayout.waveWidth = (int) waveLength;
        // Source row: fixed top margin, a spacer on each side with the wave between them, a
        // full-size content overlay and a vertically centered horizontal line.
        FrameLayout.LayoutParams srcLayoutParams = new FrameLayout.LayoutParams(totalWidth, waveHeight);
        srcLayoutParams.topMargin = waveTop;
        waveLayout.srcWaveLayout.setLayoutParams(srcLayoutParams);
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(sideWidth, 10);
        waveLayout.srcLeftSpace.setLayoutParams(spaceParams);
        waveLayout.srcRightSpace.setLayoutParams(spaceParams);
        LinearLayout.LayoutParams waveParams = new LinearLayout.LayoutParams(waveWidth, waveHeight);
        waveLayout.srcWaveView.setLayoutParams(waveParams);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        waveLayout.srcWaveContent.setLayoutParams(contentParams);
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, lineHeight);
        lineParams.gravity = Gravity.CENTER_VERTICAL;
        waveLayout.srcCenterLine.setLayoutParams(lineParams);
        // The denoised row reuses the same parameter objects, so both rows always get identical
        // geometry and line up for comparison.
        FrameLayout.LayoutParams denoiseLayoutParams = new FrameLayout.LayoutParams(totalWidth, waveHeight);
        denoiseLayoutParams.topMargin = waveTop;
        waveLayout.denoiseWaveLayout.setLayoutParams(denoiseLayoutParams);
        waveLayout.denoiseLeftSpace.setLayoutParams(spaceParams);
        waveLayout.denoiseRightSpace.setLayoutParams(spaceParams);
        waveLayout.denoiseWaveView.setLayoutParams(waveParams);
        waveLayout.denoiseWaveContent.setLayoutParams(contentParams);
        waveLayout.denoiseCenterLine.setLayoutParams(lineParams);
        // The progress dialog is built once and kept; the weak reference is dereferenced
        // immediately, so the dialog's init receives the activity itself.
        if (denoiseDialog == null) {
            WeakReference<Activity> activityRef = new WeakReference<>(this);
            DenoiseProgressDialog dialog = new DenoiseProgressDialog();
            dialog.title = getString(R.string.dialog_title_denoise);
            dialog.initDialog(activityRef.get());
            denoiseDialog = dialog;
        }
        // Outside taps may not cancel the dialog while processing runs.
        denoiseDialog.setOutsideCancelable(false);
        denoiseDialog.audioListener = new PcmSampleConverter();
        denoiseDialog.show(getResources().getDimensionPixelSize(R.dimen.dp_250));
        // Progress state is reset before the first message is posted, so the handler starts from
        // zero and has the length in whole seconds (e.g. 61 500 ms gives 61).
        progress = 0;
        durationSeconds = MediaPlayerWrapper.extractDuration(filePath) / 1000;
        handler.sendEmptyMessage(0);
        // The timestamped name keeps each render distinct; the file lives in the denoise folder,
        // which onDestroy deletes.
        String srcWavePath = AudioPathUtils.getDenoiseDir() + "src_wave_" + System.currentTimeMillis() + ".png";
        DeviceHelper.stateCache.makeWaveImage(waveLayout.waveSize, filePath, srcWavePath, new MultiTaskCallback(7, waveLayout, waveCallback));
        // Touches on the contrast view are handled by a DenoiseTouchListener bound to this
        // activity.
        contrastView.setOnTouchListener(new DenoiseTouchListener(this));

    }

    @Override
    public void onClick(View v) {
        // When allowClick returns true, the click is dropped.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.top_left_view) {
            showBackDialog();
        } else if (id == R.id.top_right_save) {
            // Saving makes two checks: first for a null or empty path, then for a file of length
            // 0, which File.length also reports for a missing file; both failures show the same
            // toast.
            if (TextUtil.isEmpty(resultPath)) {
                ToastUtil.s(getString(R.string.toast_resume_record_error));
                return;
            }
            saveFile = new File(resultPath);
            if (saveFile.length() == 0) {
                ToastUtil.s(getString(R.string.toast_resume_record_error));
                return;
            }
            // Non-VIP users never reach the save. A user id of "-1" opens the VIP dialog with the
            // experience entry hidden, and any other id sends a praise-info query whose answer
            // arrives in onPraiseInfo.
            if (!AppConfigHolder.defaultConfig.isVip()) {
                String userId = AppConfigHolder.defaultConfig.getUserId();
                if (userId.equals("-1")) {
                    showVipDialog(0);
                    return;
                } else {
                    HashMap paramsMap = TextBuilderUtil.singletonMap("member_id", userId);
                    paramsMap.put("channel", AppConfig.getChannel(this));//渠道
                    paramsMap.put("target", "a_lyds");
                    paramsMap.put("current_version", AppVersionHolder.appVersion);//当前版本
                    ((VipDialogPresenter) getPresenter()).queryPraiseInfo(paramsMap);
                    return;
                }
            }
            // Event 87 is posted before the record is saved and event 1 after it; then a toast is
            // shown and the activity closes.
            MiscUtils3.fastEventAsync(87, EventBus.getDefault());
            // The new record takes the denoised file and path and copies the translation fields of
            // the source bean.
            RecordUtils.createRecordAudioBean(saveFile, resultPath, audioBean.getTranslate(), audioBean.getTranslateFilePath(), true).save();
            MiscUtils3.fastEventAsync(1, EventBus.getDefault());
            ToastUtil.s(getString(R.string.toast_bean_save_suc));
            finish();
        }
    }

    /**
     * Builds the VIP dialog on first use and reuses it afterwards; position 1 shows its experience
     * entry and any other value hides it, e.g. a praise answer with entry_open 0.
     */
    public void showVipDialog(final int position) {
        if (vipDialogView == null) {
            WeakReference<Activity> activityRef = new WeakReference<>(this);
            VipAskDialog dialog = new VipAskDialog();
            dialog.content = getString(R.string.dialog_vip_content2);
            dialog.sureText = getString(R.string.dialog_vip_right2);
            dialog.initDialog(activityRef.get());
            vipDialogView = dialog;
        }
        View experienceView = vipDialogView.experienceView;
        if (position == 1) {
            experienceView.setVisibility(View.VISIBLE);
        } else {
            experienceView.setVisibility(View.GONE);
        }
        // The dialog is shown by a task posted on topLeftView 100 ms later, so the listener set on
        // the next line is already in place when the task runs.
        topLeftView.postDelayed(new VipDialogShowTask(this), 100);
        vipDialogView.listener = new CallbackDispatcher2(this, 14);
    }

    /**
     * Empty: messages passed to showToast are dropped here.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onVipRequired() {
        showVipDialog(0);
    }

    @Override
    public void onPraiseInfo(PraiseInfo response) {
        // Stores the praise detail, tutorial and tip globally before entry_open decides whether
        // the dialog shows the experience entry.
        AppConfigHolder.defaultConfig.setPraiseDetail(response.getDetail(), response.getTutorial(), response.getTip());
        showVipDialog(response.getEntry_open());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK counts; if the user is still not VIP afterwards,
        // the recharge screen opens with code 14.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            if (!AppConfigHolder.defaultConfig.isVip()) {
                VipRechargeActivity.startWithAct(this, 14);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is redirected to the confirmation dialog instead of finishing.
        showBackDialog();
    }

    /**
     * The confirmation dialog is built once, and its listener is replaced on every show.
     */
    public void showBackDialog() {
        if (backDialog == null) {
            WeakReference<Activity> activityRef = new WeakReference<>(this);
            AskDialog dialog = new AskDialog();
            dialog.message = getString(R.string.noise_back_content);
            dialog.cancelText = getString(R.string.audio_del_cancel);
            dialog.sureText = getString(R.string.lfile_OK);
            dialog.initDialog(activityRef.get());
            backDialog = dialog;
        }
        backDialog.listener = new CallbackHandler(this, 15);
        backDialog.show();
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * The progress counter and durationSeconds are set in initDatas before the first handler
     * message.
     */
    public int progress = 0;

    /**
     * Messages to this handler go to a MessageDispatcher built with this activity and code 8.
     */
    public final Handler handler = new Handler(new MessageDispatcher(this, 8));
    public boolean isProcessing = false;

    public long durationSeconds;


    @Override
    public void onDestroy() {
        // The denoise folder, which holds the rendered waveform image, is deleted first.
        FileUtil.deleteFolder(AudioPathUtils.getDenoiseDir());
        // Playback is stopped and every pending callback on the layout's handler is removed before
        // the players are released, so no queued layout callback runs afterwards.
        if (waveLayout!=null){
            waveLayout.stopPlay();
            Handler layoutHandler = waveLayout.handler;
            if (layoutHandler != null) {
                layoutHandler.removeCallbacksAndMessages(null);
            }
            MediaPlayerWrapper srcPlayer = waveLayout.srcPlayer;
            // Each player is paused and its timers stopped before release, then the field is
            // cleared so a later pass finds null and skips it.
            if (srcPlayer != null) {
                srcPlayer.pauseAndStopTimers();
                waveLayout.srcPlayer.release();
                waveLayout.srcPlayer = null;
            }
            MediaPlayerWrapper denoisePlayer = waveLayout.denoisePlayer;
            if (denoisePlayer != null) {
                denoisePlayer.pauseAndStopTimers();
                waveLayout.denoisePlayer.release();
                waveLayout.denoisePlayer = null;
            }
        }
        // Dialogs are released last; the back and VIP dialog fields are cleared afterwards, and
        // super.onDestroy runs at the end.
        if (denoiseDialog != null) {
            denoiseDialog.release();
        }
        if (backDialog != null) {
            backDialog.release();
            backDialog = null;
        }
        if (vipDialogView != null) {
            vipDialogView.release();
            vipDialogView = null;
        }
        super.onDestroy();
    }
}

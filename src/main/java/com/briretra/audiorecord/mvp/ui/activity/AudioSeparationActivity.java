/*
 * Shows the vocal and accompaniment tracks of a separation result and exports them, gated by VIP
 * status. initDatas reads the AudioBean list from the "contacts_bean" extra and picks the vocal
 * and accompaniment beans by markers in their file names. It sizes both wave views in
 * SeparationLayout from the track duration and starts rendering a wave image behind a loading
 * dialog. The export-all button calls exportBean on the available beans. Non-VIP users go through
 * a member-level query in SepPresenter or the VIP dialog; VIP users get a WAV conversion when the
 * bean type requires it, then separation. onActivityResult turns a VIP request that comes back
 * without VIP into the recharge screen, and onDestroy stops both players and deletes the
 * separation folder.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpViewBindingBaseActivity;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.ActivityAudioSeparationBinding;
import com.briretra.audiorecord.databinding.IncludeAppTopBarBinding;
import com.briretra.audiorecord.mvp.presenter.SepPresenter;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.SeparationLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionHandler;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioView;
import unnamed.CallbackDispatcher;
import unnamed.CoreUtilsKt;
import unnamed.DispatchCallback;
import unnamed.AudioPathUtils;
import unnamed.MediaPlayerWrapper;
import unnamed.ActionDispatcher3;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.RetrofitProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.TextBuilderUtil;
import unnamed.TextMatcher;
import unnamed.ThrowHelper2;
import unnamed.ToastDialog;
import unnamed.VipAskDialog;
import unnamed.WaveExportCallback;
import unnamed.DeviceHelper;

public final class AudioSeparationActivity
        extends
        MvpViewBindingBaseActivity
        implements
        View.OnClickListener, AudioView {
    /**
     * Filled in initDatas from the intent extra and iterated there to find the two tracks.
     */
    public List<AudioBean> audioBeans;
    public VipAskDialog vipDialog;
    public ToastDialog exportDialog;
    /**
     * The last bean whose name contains the vocal marker, or null when none matched; exportBean
     * and the export-all button read it.
     */
    public AudioBean vocalBean;
    /**
     * The last bean whose name contains the accompaniment marker, or null when none matched.
     */
    public AudioBean accompBean;
    /**
     * True when both beans existed at the last export-all click; false when at most one did.
     */
    public boolean exportAll;
    public boolean exporting;
    public final int MODE_VOCAL = 1;
    public final int MODE_ACCOMP = 2;
    /**
     * Chooses the recharge entry in onActivityResult: DEFAULT_MODE gives 16, MODE_VOCAL gives 17
     * and any other value gives 18.
     */
    public int exportMode = DEFAULT_MODE;
    /**
     * Request code matched in onActivityResult before the VIP status is checked again.
     */
    public final int REQUEST_VIP_CODE = 1002;

    /**
     * The exportMode initializer above can use this because static constants are set before any
     * instance field.
     */
    public static final int DEFAULT_MODE = 0;

    @Override
    public final ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_audio_separation, null, false);
        int id = R.id.mSeparationLayout;
        SeparationLayout separationLayout = ViewBindings.findChildViewById(view, id);
        if (separationLayout != null) {
            id = R.id.mTopBar;
            View topBarView = ViewBindings.findChildViewById(view, id);
            if (topBarView != null) {
                IncludeAppTopBarBinding topBar = IncludeAppTopBarBinding.bind(topBarView);
                return new ActivityAudioSeparationBinding((ConstraintLayout) view, separationLayout, topBar);
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SepPresenter(this);
    }

    @Override
    public final LifecycleTransformer bindLifecycle() {
        // The presenter applies this transformer to its requests, tying them to this activity's
        // lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public final void initDatas() {
        // A failed read or cast of the extra is caught: a toast is shown and finish is called.
        try {
            Serializable com_briretra_audiorecord_audioSeparationActivity_audioBean = getIntent().getSerializableExtra("contacts_bean");
            audioBeans = (List<AudioBean>) com_briretra_audiorecord_audioSeparationActivity_audioBean;
        } catch (Exception e) {
            ToastUtil.s(getString(R.string.toast_audio_file_error));
            this.finish();
            e.printStackTrace();
        }
        ((ActivityAudioSeparationBinding) getBinding()).topBar
                .topLeftView
                .setVisibility(View.VISIBLE);
        ((ActivityAudioSeparationBinding) getBinding()).topBar
                .topRightChange
                .setVisibility(View.VISIBLE);
        ((ActivityAudioSeparationBinding) getBinding()).topBar
                .topTitleText
                .setText(this.getString(R.string.main_home_vocal_separation));
        ((ActivityAudioSeparationBinding) getBinding()).topBar
                .topRightChange
                .setText(
                        this.getString(R.string.separation_export_all)
                );
        ((ActivityAudioSeparationBinding) getBinding()).topBar
                .topRightChange
                .setTextColor(
                        ContextCompat.getColor(this, R.color.color_font_333)
                );
        ((ActivityAudioSeparationBinding) getBinding()).topBar
                .topLeftView
                .setOnClickListener(this);
        ((ActivityAudioSeparationBinding) getBinding()).topBar
                .topRightChange
                .setOnClickListener(this);
        // An empty string means the track was not found; the length checks below depend on empty
        // strings rather than null.
        String com_briretra_audiorecord_audioSeparationActivity_voicePath = "";
        String com_briretra_audiorecord_audioSeparationActivity_accompPath = "";

        List<AudioBean> beans = audioBeans;
        // With several matching beans the last one wins. A name that contains both markers fills
        // both the vocal and the accompaniment slot, because the two checks are independent.
        for (AudioBean bean : beans) {
            String name = FileUtil.getFileNameNoExtension(bean.getFilePath());
            // Hidden files start with a dot, which is stripped before matching
            if (!TextUtils.isEmpty(name) &&
                    name.length() > 1 &&
                    TextMatcher.
                            startsWith(name, ".", false
                            )
            ) {
                name = name.substring(1);
            }
            if (TextMatcher.contains(name, "_人声", false)) {
                com_briretra_audiorecord_audioSeparationActivity_voicePath = bean.getFilePath();
                this.vocalBean = bean;
            }
            if (TextMatcher.contains(name, "_伴奏", false)) {
                com_briretra_audiorecord_audioSeparationActivity_accompPath = bean.getFilePath();
                this.accompBean = bean;
            }
        }

        // Setup continues when at least one path is non-empty; when both are empty, only a failure
        // toast is shown.
        if (!(
                com_briretra_audiorecord_audioSeparationActivity_voicePath.length() == 0
                        &&
                        com_briretra_audiorecord_audioSeparationActivity_accompPath.length() == 0
        )
        ) {
            SeparationLayout layout = ((ActivityAudioSeparationBinding) getBinding()).separationLayout;
            // The callback is kept in the layout and is also handed to whichever wave rendering
            // starts below.
            WaveExportCallback callback = new WaveExportCallback(this);
            layout.voicePath = com_briretra_audiorecord_audioSeparationActivity_voicePath;
            layout.accompPath = com_briretra_audiorecord_audioSeparationActivity_accompPath;
            layout.activityRef = callback;
            Context context = layout.context;
            int lineHeight = DisplayUtil.dip2px(context, 0.5F);
            int waveHeight = DisplayUtil.dip2px(context, 150.0F);
            long duration;
            // The duration comes from the vocal file when there is one, otherwise from the
            // accompaniment; the one value feeds both total-time labels and the wave width.
            if (layout.voicePath.length() > 0) {
                duration = MediaPlayerWrapper.extractDuration(layout.voicePath);
            } else {
                duration = MediaPlayerWrapper.extractDuration(layout.accompPath);
            }
            layout.timestamp = duration;
            layout.mVoiceTotalTime.setText(layout.formatTime(duration));
            layout.mAccompTotalTime.setText(layout.formatTime(layout.timestamp));
            long audioDuration = layout.timestamp;
            // One pixel of wave per 30 ms of audio
            long waveWidth = audioDuration / 30L;
            LogUtil.e(MiscUtils3.concatBuilder(audioDuration, "降噪：mAudioDuration=", ",duration=").append(waveWidth).toString());
            // The width is capped at 5500 px. For example, 120000 ms gives 4000 px, while 200000
            // ms gives 6666 px, which is cut to 5500.
            if (waveWidth > 5500L) {
                waveWidth = 5500L;
            }
            // Written as width, "X", height; for example "4000X450" when 150 dp maps to 450 px.
            layout.waveSize = waveWidth + "X" + waveHeight;
            int halfScreenWidth = DisplayUtil.getScreenWidth(context) / 2;
            // The same width is stored in accompExportMode and used for both wave containers.
            int width = layout.accompExportMode = (int) waveWidth;
            // The half-screen spacers sit on both sides of each wave.
            LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(halfScreenWidth, 10);
            spaceParams.gravity = Gravity.BOTTOM;
            layout.mVoiceWaveResultSpace.setLayoutParams(spaceParams);
            layout.mVoiceWaveResultSpace2.setLayoutParams(spaceParams);
            // Both tracks reuse the same params objects, so the vocal and accompaniment views
            // always get identical sizes.
            LinearLayout.LayoutParams waveLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.mVoiceLayout.setLayoutParams(waveLayoutParams);
            FrameLayout.LayoutParams waveViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.mVoiceWaveResult.setLayoutParams(waveViewParams);
            // A 0.5 dp line across each wave, centred vertically.
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
            lineParams.gravity = Gravity.CENTER_VERTICAL;
            layout.mVoiceWaveTopLine.setLayoutParams(lineParams);
            layout.mAccompWaveResultSpace.setLayoutParams(spaceParams);
            layout.mAccompWaveResultSpace2.setLayoutParams(spaceParams);
            layout.mAccompLayout.setLayoutParams(waveLayoutParams);
            layout.mAccompWaveResult.setLayoutParams(waveViewParams);
            layout.mAccompWaveTopLine.setLayoutParams(lineParams);
            // A track with no path has its whole container hidden, so only the found tracks take
            // space.
            if (layout.voicePath.length() == 0) {
                layout.mVoiceLayout.setVisibility(View.GONE);
            } else {
                layout.mVoiceLayout.setVisibility(View.VISIBLE);
            }
            if (layout.accompPath.length() == 0) {
                layout.mAccompLayout.setVisibility(View.GONE);
            } else {
                layout.mAccompLayout.setVisibility(View.VISIBLE);
            }
            // The loading dialog opens before any wave rendering starts.
            showCustomDialog(getString(R.string.dialog_loading));
            // With no vocal path, the layout's exportWaveImage is called directly with the
            // callback. Otherwise the vocal wave is rendered first into a PNG named with the
            // current time in the separation folder, and ActionHandler carries on from there with
            // the layout and callback.
            if (layout.voicePath.length() == 0) {
                layout.exportWaveImage(callback);
            } else if (layout.voicePath.length() != 0) {
                String wavePath = AudioPathUtils.getSeparationDir() + "voice_wave_" + System.currentTimeMillis() + ".png";
                DeviceHelper.stateCache.makeWaveImage(layout.waveSize, layout.voicePath, wavePath, new ActionHandler(layout, 16, callback, false));
            }
        } else {
            ToastUtil.s(getString(R.string.toast_separation_fail1));
        }
    }

    @Override
    public final void showToast(String msg) {
    }

    /**
     * Builds the VIP dialog once with its content and confirm text. On every call, the experience
     * view is shown only for type 1 (exportBean passes 0); then a CallbackDispatcher is posted
     * onto the separation layout with a 100 ms delay and the dialog listener is replaced.
     */
    public final void showVipDialog(int type) {
        if (vipDialog == null) {
            WeakReference<Activity> weak = new WeakReference<>(this);
            vipDialog = new VipAskDialog();
            vipDialog.content = this.getString(R.string.dialog_vip_content2);
            vipDialog.sureText = this.getString(R.string.dialog_vip_right2);
            vipDialog.initDialog(weak.get());
        }
        if (vipDialog != null) {
            View experienceView = vipDialog.experienceView;
            if (type == 1) {
                experienceView.setVisibility(View.VISIBLE);
            } else {
                experienceView.setVisibility(View.GONE);
            }
        }
        ((ActivityAudioSeparationBinding) getBinding()).separationLayout.postDelayed(
                new CallbackDispatcher(this, 8),
                100L
        );
        if (vipDialog != null) {
            vipDialog.listener = new DispatchCallback(this, 7);
        }
    }

    @Override
    public void onClick(View v) {
        // When allowClickNonNull returns true, the click is ignored.
        if (MiscUtils3.allowClickNonNull(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.top_right_change) {
            // Export-all always resets exportMode, so a later return from the VIP screen maps to
            // recharge entry 16.
            exportMode = DEFAULT_MODE;
            // With both beans present, exportAll is set and only the vocal bean is exported here.
            // Otherwise exportAll is cleared and whichever bean exists is exported; if neither
            // exists, nothing is exported.
            if (vocalBean != null && accompBean != null) {
                exportAll = true;
                exportBean(vocalBean);
            } else {
                exportAll = false;
                if (vocalBean != null) {
                    exportBean(vocalBean);
                }
                if (accompBean != null) {
                    exportBean(accompBean);
                }
            }
            /**
             * 统计用户点击全部导出的次数
             * key：2022_separation_vip_first
             * value： 点击一次，次数+1
             */
            NetworkUtils.sendEventWithType(this, "2022_separation_vip_first", "统计用户点击全部导出的次数，点击一次，次数+1");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_VIP_CODE is handled; a user who is VIP by then goes no
        // further, and anyone else is sent to the recharge screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_VIP_CODE) {
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                if (appConfig.isVip()) {
                    return;
                }
                VipRechargeActivity.startWithAct(this, exportMode == DEFAULT_MODE ? 16 : (exportMode == MODE_VOCAL ? 17 : 18));
            }
        }
    }

    /**
     * Rejects a null bean, an empty path or a missing file, each with the same toast. A non-VIP
     * user whose ID is "-1" gets the VIP dialog; any other non-VIP user triggers a member-level
     * query, and the method returns without exporting. For a VIP user, bean types flagged by
     * isNonWavOnOppo are first converted to a WAV named by the current time in the edit temp
     * folder, with ActionHandler continuing from there; all others go straight to separateAudio.
     */
    public final void exportBean(AudioBean bean) {
        if (bean == null) {
            ToastUtil.s(getString(R.string.toast_file_checkout_fail_nopath));
            return;
        }
        String filePath = bean.getFilePath();
        if (filePath.length() == 0) {
            ToastUtil.s(getString(R.string.toast_file_checkout_fail_nopath));
            return;
        }
        if (!MiscUtils.fileExists(filePath)) {
            ToastUtil.s(getString(R.string.toast_file_checkout_fail_nopath));
            return;
        }
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (!appConfig.isVip()) {
            String memberId = appConfig.getUserId();
            if (CoreUtilsKt.equalsNullSafe(memberId, "-1")) {
                showVipDialog(0);
                return;
            }
            // Query the member level before the export is allowed
            HashMap paramsNoSign = TextBuilderUtil.singletonMap("member_id", memberId);
            paramsNoSign.put("channel", AppConfig.getChannel(this));
            paramsNoSign.put("target", "a_lyds");
            paramsNoSign.put("current_version", AppVersionHolder.appVersion);
            SepPresenter presenter = (SepPresenter) getPresenter();
            // When there is no presenter, a non-VIP export does nothing.
            if (presenter != null) {
                ((AudioView) presenter.getView()).showLoadingDialog("");
                BaseModel model = presenter.model;
                Context context = presenter.context;
                LifecycleTransformer transformer = ((AudioView) presenter.getView()).bindLifecycle();
                ActionDispatcher3 observer = new ActionDispatcher3(presenter, 10);
                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().checkMemberLevel(paramsNoSign), observer, transformer);
                return;
            }
        } else {
            if (AppConfig.isNonWavOnOppo(bean.getType())) {
                String audioPath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav";
                NetworkUtils.executor.convertToWav(bean.getFilePath(), audioPath, new ActionHandler(this, 2, bean, false));
                return;
            }
            SepPresenter presenter = (SepPresenter) getPresenter();
            if (presenter != null) {
                presenter.separateAudio(this, bean);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Stops both tracks and clears both handlers' queues before the players are paused and
        // released, so no queued message reaches a released player. The separation folder,
        // including any wave images rendered into it, is deleted last before the superclass call.
        SeparationLayout splitLayout = ((ActivityAudioSeparationBinding) getBinding()).separationLayout;
        splitLayout.stopVoice();
        splitLayout.stopAccomp();
        splitLayout.voiceHandler.removeCallbacksAndMessages(null);
        splitLayout.accompHandler.removeCallbacksAndMessages(null);
        splitLayout.voicePlayer.pauseAndStopTimers();
        splitLayout.voicePlayer.release();
        splitLayout.accompPlayer.pauseAndStopTimers();
        splitLayout.accompPlayer.release();
        if (vipDialog != null) {
            vipDialog.release();
        }
        vipDialog = null;
        FileUtil.deleteFolder(AudioPathUtils.getSeparationDir());
        super.onDestroy();
    }

}

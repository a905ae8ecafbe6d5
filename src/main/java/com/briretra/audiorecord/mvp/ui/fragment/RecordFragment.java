/*
 * Drives the recording screen: it builds the controls, starts recording after permission checks,
 * and redraws the screen for each recorder state. Most input arrives in two places. onClick
 * handles taps, and onMessageEvent handles EventBus messages on the main thread, such as time
 * ticks, volume samples, state changes and permission results. Recording settings live in shared
 * state: AppConfigHolder.defaultConfig holds recordSourceId, tempFileName and pendingPlayView,
 * RecordManager.recordState holds the recorder state, and SPUtils stores the toggles. init must
 * run before any other method: it finds the views, registers for EventBus, registers the battery
 * receiver and picks the first screen state. onDestroyView releases the dialogs, and onDestroy
 * unregisters both listeners and saves the displayed time.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.VoiceBeautifierInfo;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.bean.recordlist.RecordType;
import com.briretra.audiorecord.mvp.presenter.RecordPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AppInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordTipsActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.activity.TransparentActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.RecordTypeAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.SilentUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.CBAlignTextView;
import com.briretra.audiorecord.widget.CircleBarView;
import com.briretra.audiorecord.widget.MusicSideLayout;
import com.briretra.audiorecord.widget.NoClickLayout;
import com.briretra.audiorecord.widget.RecordWaveView;
import com.briretra.audiorecord.widget.SwitchButton;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;
import com.zyp.cardview.YcCardView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.ActionDispatcher2;
import unnamed.ProgressView;
import unnamed.FragmentRunnable;
import unnamed.LayoutListener;
import unnamed.RecordVipAskDialog;
import unnamed.DispatchRunnable5;
import unnamed.VoiceBeautifierPopup;
import unnamed.ActionDispatcher3;
import unnamed.RecordFragmentAnimListener;
import unnamed.TextBuilderUtil;
import unnamed.RecordPopDismissListener;
import unnamed.RecordTypeClickListener;
import unnamed.RecordFragmentCallback;
import unnamed.NetworkUtils;
import unnamed.MusicListClickListener;
import unnamed.SonicConfig;
import unnamed.MultiTypeHandler;
import unnamed.RecordDialogListener;
import unnamed.DispatchRunnable6;
import unnamed.DefaultOptionsHolder;
import unnamed.PoolFactory;
import unnamed.AskDialog;
import unnamed.RecordManager;
import unnamed.RecordCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.RetrofitProvider;
import unnamed.AppConfigHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.RecordIntroPopWindow;
import unnamed.AppVersionHolder;
import unnamed.MiscUtils3;
import unnamed.SwitchTaskRunnable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the presenter's ProgressView, so the presenter can show a loading dialog and bind
 * Rx streams to this fragment's lifecycle. Every view wired in init shares this one click handler,
 * which branches on the view id.
 */
public class RecordFragment extends BaseLazyFragment implements ProgressView, View.OnClickListener {

    public RecordFragment() {
        // gridSpan is final, so it can only be set here; init divides the spare row width by it
        // when spacing the record-type grid.
        gridSpan = 8;
    }

    /**
     * Every view field stays null until init runs. Several helpers return early when a view is
     * null, so calling them before init or after the views are gone does nothing.
     */
    public RelativeLayout recordRootLayout, topBarLayout, controlLayout;
    public ImageView homeRecordStart, topLeftClose, redPoint, pauseOrContinue, startCenter, musicCopyView, musicPlayCopy, denoiseIntro, beautifierIntro, tipsIntro, silentIntro, beautifierTag;
    public LinearLayout homeRecordingLayout, pauseOrContinueLayout, cancelLayout, completeLayout, musicCopyLayout, musicPlayLayout, musicPlayCopyLayout, topRecordListLayout, topRecordSettingLayout, editLayout, voiceBeautifierLayout, tipsRootLayout, botLayout;
    public TextView homeRecordTime, residueTime, musicCopyName, silenceText, supList, tipsText, denoiseText, voiceBeautifierText;
    /**
     * Updated by event 6. onDestroy copies it into AppConfig.tempFileName, and init reads it back
     * when the fragment is rebuilt mid-session.
     */
    public String recordTime = "00:00:00";
    public NoClickLayout tipsLayout, silentLayout;
    public SwitchButton tipsSwitch, silentSwitch;
    /**
     * True only while the teleprompter text is shown. It drives tipsSwitch in init and in event
     * 77.
     */
    public boolean tipsVisible = false;
    public CBAlignTextView tipsContent;
    public YcCardView tipsContentLayout;
    public MusicSideLayout musicLayout;
    public CircleBarView musicBarCopy;
    public RecordWaveView waveView;
    public RecyclerView typeList;
    public AskDialog tipsDialog;
    public View zhanweiView;
    public RecordVipAskDialog vipDialog;
    public AskDialog clearDialog;
    /**
     * Set to the microphone label in init. Events 13 and 83 compare it with the labels to choose
     * recordSourceId.
     */
    public String micName = "";
    public int screenWidth = 0; // 屏幕宽度
    /**
     * recordFinished is set by event 7 and cleared in showIdleState. While it is true, the clear
     * dialog is not offered.
     */
    public boolean recordFinished;
    /**
     * recordPaused is set by event 25 and cleared by showClearDialog or event 31, so onResume
     * offers the clear dialog once per pause.
     */
    public boolean recordPaused;
    /**
     * Remembers which paid feature triggered the VIP flow. Values 5, 6 and 12 match the
     * record-type entries built in init, 13 is denoise, and 19 selects the beautifier text for the
     * VIP dialog.
     */
    public int recordType;
    public ContainerActivity containerActivity;
    public BatteryBroadCastReceiver batteryReceiver;
    public AskDialog cancelDialog;
    public VoiceBeautifierPopup beautifierPopup;

    /**
     * Puts the recording layout in place at once, with no animation; it runs the same steps as
     * switchRecordPanel with isRecord true. musicCopyLayout shifts left by 77dp (231px at density
     * 3), and botLayout shifts down by its own height. If botLayout has not been laid out yet, its
     * height is 0 and it does not move.
     */
    public static void showRecordingPanel(RecordFragment fragment) {
        if (fragment.cancelLayout == null) return;
        fragment.cancelLayout.setVisibility(View.VISIBLE);
        fragment.completeLayout.setVisibility(View.VISIBLE);
        fragment.musicCopyLayout.setTranslationX(-DisplayUtil.dip2px(fragment.mContext, 77));
        fragment.botLayout.setTranslationY(fragment.botLayout.getHeight());
        fragment.updateMusicLayout(true);
        // The wave view is resized to 60dp before updateWaveMax, so drawing starts at the
        // recording height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.waveView.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(fragment.mContext, 60);// 设置波形视图的高度
        fragment.waveView.setLayoutParams(layoutParams);
        fragment.updateWaveMax();
    }

    /**
     * Applies the silence toggle after the silence permission screen. The switch state, the
     * silenceOn field and the "record_silence" preference all follow the result of the permission
     * check.
     */
    public static void applySilenceMode(RecordFragment fragment) {
        SwitchButton switchButton = fragment.silentSwitch;
        if (switchButton == null) return;
        if (SilentUtils.checkSilencePermission(fragment.mContext)) {
            // The assignment inside the call sets silenceOn and the switch to the same value in
            // one step.
            switchButton.setChecked(fragment.silenceOn = true);
            SPUtils.put("record_silence", Boolean.TRUE);
            // The system silent mode is switched on only when recordState is 1; in any other state
            // only the preference is stored.
            if (RecordManager.recordState == 1) {
                SilentUtils.silentSwitchOn(fragment.mContext);
            }
            ToastUtil.showString(fragment.getString(R.string.toast_record_silence_open));
        } else {
            switchButton.setChecked(fragment.silenceOn = false);
            SPUtils.put("record_silence", Boolean.FALSE);
            ToastUtil.showString(fragment.getString(R.string.toast_disturb_open_fail));
        }
    }

    /**
     * isRecord true jumps straight to the recording layout. False plays the start animations, and
     * RecordFragmentAnimListener with code 0 receives their end.
     */
    public static void switchRecordPanel(RecordFragment fragment, boolean isRecord) {
        if (fragment.cancelLayout == null) return;
        if (isRecord) {
            fragment.cancelLayout.setVisibility(View.VISIBLE);
            fragment.completeLayout.setVisibility(View.VISIBLE);
            fragment.musicCopyLayout.setTranslationX(-DisplayUtil.dip2px(fragment.mContext, 77));
            fragment.botLayout.setTranslationY(fragment.botLayout.getHeight());
            fragment.updateMusicLayout(true);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.waveView.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(fragment.mContext, 60);// 设置波形视图的高度
            fragment.waveView.setLayoutParams(layoutParams);
            fragment.updateWaveMax();
        } else {
            // Slide distance for the cancel and complete buttons. For example, with a 1080px
            // screen and a 900px control bar: 540 - 300 = 240px.
            int offset = fragment.screenWidth / 2 - fragment.controlLayout.getWidth() / 3;
            AnimUtils.getInstance().showRecordAnim(fragment.cancelLayout, fragment.completeLayout, offset);
            AnimUtils.getInstance().startRecord(fragment.mContext, fragment.waveView, fragment.botLayout, fragment.musicCopyLayout, new RecordFragmentAnimListener(fragment, 0));
        }
    }

    /**
     * Asks the server whether the user is VIP before unlocking recordType. RecordCallback receives
     * the answer along with the presenter and recordType.
     */
    public static void requestVipCheck(RecordFragment fragment, int recordType) {
        String id = AppConfigHolder.defaultConfig.getUserId();
        // A user id of "-1" skips the network call and opens the VIP dialog directly, with the
        // open-VIP layout hidden.
        if (id.equals("-1")) {
            fragment.showVipDialog(recordType, 0);
            return;
        }
        HashMap map = TextBuilderUtil.singletonMap("member_id", id);
        map.put("channel", AppConfig.getChannel(fragment.mContext));
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        RecordPresenter presenter = (RecordPresenter) fragment.getPresenter();
        // If the presenter has no view attached, the method returns before showing the loading
        // dialog or sending the request.
        if (presenter.getView() == null) return;
        ((ProgressView) presenter.getView()).showLoadingDialog("");
        BaseModel model = presenter.model;
        Context context = presenter.context;
        // bindLifecycle ends the subscription at the fragment's PAUSE event, so a reply that
        // arrives after the screen pauses is dropped.
        LifecycleTransformer lifecycle = ((ProgressView) presenter.getView()).bindLifecycle();
        RecordCallback callback = new RecordCallback(presenter, recordType);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getIsVipUser(map), callback, lifecycle);
    }

    /**
     * Logs one analytics event for the feature that triggered the free-trial tap. Any recordType
     * other than 5, 6, 12 or 13 sends nothing.
     */
    public static void reportRecordPraise(RecordFragment fragment) {
        switch (fragment.recordType) {
            case 5:
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_record_praise", "统计用户从录音，内部录音，弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
                break;
            case 6:
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_record_praise", "统计用户从录音，麦克风&内录，弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
                break;
            case 12:
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_record_praise", "统计用户从录音，远程蓝牙录音，弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
                break;
            case 13:
                NetworkUtils.sendEventWithType(fragment.mContext, "2022_record_praise", "统计用户从录音，降噪，弹出的弹窗里点击免费体验跳转次数，点击一次，次数+1");
                break;
        }
    }

    /**
     * Returns the fragment's mContext; the next three static methods return the same field.
     */
    public static Context getFragmentContext(RecordFragment fragment) {
        return fragment.mContext;
    }

    public static Context getRecordContext(RecordFragment fragment) {
        return fragment.mContext;
    }

    public static Context getHostContext(RecordFragment fragment) {
        return fragment.mContext;
    }

    public static Context getCurrentContext(RecordFragment fragment) {
        return fragment.mContext;
    }

    // 设置录音布局可用性
    public final void setControlsEnabled(boolean enabled) {
        // The argument is inverted: true disables the tips, silent, denoise and edit layouts, and
        // false enables them. The pause and resume states pass true and the idle state passes
        // false, so these options can only be changed while idle.
        if (tipsLayout == null) return;
        boolean notEnable = !enabled;
        tipsLayout.setEnabled(notEnable);
        silentLayout.setEnabled(notEnable);
        denoiseLayout.setEnabled(notEnable);
        editLayout.setEnabled(notEnable);
        // The supported-app list link shows only on Android 10 and later, and only for sources
        // other than 1001 (microphone) and 1004 (bluetooth), which in practice means 1002 and
        // 1003.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            if (appConfig.recordSourceId == 1001 || appConfig.recordSourceId == 1004) {
                supList.setVisibility(View.GONE);
            } else {
                supList.setVisibility(View.VISIBLE);
            }
        } else {
            supList.setVisibility(View.GONE);
        }
    }

    // 显示 Vip 弹窗
    public final void showVipDialog(int recordType, int close) {
        // Shows the VIP upsell for recordType. close equal to 1 shows the open-VIP layout; any
        // other value hides it.
        vipDialogShown = false;
        this.recordType = recordType;
        // The dialog is created once and cached until onDestroyView. Its content text is chosen by
        // the recordType of the first call, so later calls with another type keep that text.
        if (vipDialog == null) {
            String content = getString(R.string.dialog_vip_content);
            if (recordType == 19) {
                content = getString(R.string.dialog_vip_content_beautifier);
            }
            FragmentActivity fragmentActivity = getActivity();
            Reference<FragmentActivity> reference = new WeakReference<>(fragmentActivity);
            RecordVipAskDialog dialog = new RecordVipAskDialog();
            dialog.content = content;
            dialog.leftText = getString(R.string.dialog_vip_left);
            dialog.rightText = getString(R.string.dialog_vip_right);
            dialog.initDialog(reference.get());
            vipDialog = dialog;
        }
        View vipOpenLayout = vipDialog.vipOpenLayout;
        if (close == 1) {
            vipOpenLayout.setVisibility(View.VISIBLE);
        } else {
            vipOpenLayout.setVisibility(View.GONE);
        }
        // The extra toast view shows only for the internal-recording types, 5 and 6.
        if (recordType == 5 || recordType == 6) {
            vipDialog.toastView.setVisibility(View.VISIBLE);
        } else {
            vipDialog.toastView.setVisibility(View.GONE);
        }
        // DispatchRunnable6 with code 17 runs 100ms later. The listener assigned on the next line
        // is already in place by then.
        recordRootLayout.postDelayed(new DispatchRunnable6(this, 17), 100);
        // The listener is replaced on every call, so the dialog's buttons always act on the latest
        // recordType.
        vipDialog.listener = new RecordDialogListener(this, recordType);
    }

    /**
     * isPlay true pins the music list 15dp below the top layout. False pins it to the bottom of
     * the parent with a 100dp bottom margin.
     */
    public final void updateMusicLayout(boolean isPlay) {
        if (musicLayout == null) {
            return;
        }
        // Fresh params are built on each call, so no margin or rule from the other mode carries
        // over.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!isPlay) {
            layoutParams.bottomMargin = DisplayUtil.dip2px(mContext, 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 15);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.record_top_layout);
        }
        musicLayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns the screen to its not-recording state. It stops accompaniment playback, hides the
     * red dot and empties the waveform.
     */
    public final void showIdleState(boolean isFirst) {
        if (homeRecordStart == null || homeRecordingLayout == null) return;
        if (redPoint == null) return;
        redPoint.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        startCenter.setVisibility(View.VISIBLE);
        if (redPoint != null) redPoint.clearAnimation();
        resetMusicProgress();
        if (musicLayout != null) {
            musicLayout.resetPlayingItem();
            musicLayout.pausePlaying();
        }
        // The stored volume samples are cleared here, so the next recording starts drawing from an
        // empty wave.
        waveView.isRecording = false;
        waveView.volumes.clear();
        waveView.invalidate();
        // isFirst true lays out the idle screen at once, as on first display. False plays the stop
        // animations instead; codes 1 and 2 of RecordFragmentAnimListener receive their ends.
        if (isFirst) {
            setControlsEnabled(false);
            homeRecordingLayout.setVisibility(View.GONE);
            homeRecordStart.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.GONE);
            musicCopyLayout.setVisibility(View.VISIBLE);
            botLayout.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.GONE);
            updateMusicLayout(false);
        } else {
            AnimUtils.getInstance().stopRecord(mContext, waveView, botLayout, musicCopyLayout, new RecordFragmentAnimListener(this, 1));
            int offset = screenWidth / 2 - controlLayout.getWidth() / 3;
            AnimUtils.getInstance().hideRecordAnim(cancelLayout, completeLayout, offset, new RecordFragmentAnimListener(this, 2));
        }
        // SwitchTaskRunnable with code 19 runs 300ms later on the time view's queue, after the
        // idle animations have started.
        homeRecordTime.postDelayed(new SwitchTaskRunnable(this, 19), 300);
        recordFinished = false;
    }

    /**
     * Shows the screen with the continue icon and no red dot. If accompaniment is playing, it is
     * stopped.
     */
    public final void showResumeState(boolean isFirst) {
        if (homeRecordingLayout == null) return;
        homeRecordingLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        startCenter.setVisibility(View.GONE);
        homeRecordStart.setVisibility(View.GONE);
        redPoint.setVisibility(View.GONE);
        pauseOrContinue.setImageResource(R.drawable.bg_selector_continue);
        if (redPoint != null) redPoint.clearAnimation();
        if (musicLayout != null && musicLayout.playing) {
            musicLayout.resetPlayingItem();
            musicLayout.pausePlaying();
            // Position 1 is the item that the shortcut bar controls (musicBarCopy and
            // musicPlayCopy), so the bar is reset only when that item was playing.
            if (musicLayout.playPosition == 1) {
                musicBarCopy.setProgress(0);
                musicPlayCopy.setImageResource(R.drawable.icon_music_play);
            }
        }
        // Only the first display changes the wave view, the option toggles and the music shortcut.
        // Later calls from event 12 change only the buttons and the music.
        if (isFirst) {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            if (appConfig.isNetworkReady) {
                waveView.setVisibility(View.GONE);
            } else {
                waveView.setVisibility(View.VISIBLE);
            }
            // A pending view is clicked once and then cleared, so the same click cannot fire again
            // on a later state change.
            View view = appConfig.pendingPlayView;
            if (view != null) {
                view.performClick();
            }
            appConfig.pendingPlayView = null;
            setControlsEnabled(true);

            // Once the full music list has been opened (musicShown), the shortcut bar stays
            // hidden.
            if (musicShown) {
                musicCopyLayout.setVisibility(View.GONE);
            } else {
                musicCopyLayout.setVisibility(View.VISIBLE);
            }

            homeRecordingLayout.post(new FragmentRunnable(this, 1));
        }
    }

    /**
     * Rx streams bound through this transformer are disposed when the fragment reaches PAUSE.
     */
    @Override
    public final LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    /**
     * Shows the pause icon with a blinking red dot, and disables the option layouts through
     * setControlsEnabled(true).
     */
    public final void showPauseState(boolean isFirst) {
        if (homeRecordingLayout == null) return;
        homeRecordingLayout.setVisibility(View.VISIBLE);
        pauseOrContinue.setImageResource(R.drawable.bg_selector_pause);
        homeRecordStart.setVisibility(View.GONE);
        redPoint.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        startCenter.setVisibility(View.GONE);
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (appConfig.isNetworkReady) {
            waveView.setVisibility(View.GONE);
        } else {
            waveView.setVisibility(View.VISIBLE);
        }
        // Unlike showResumeState, this method consumes the pending view on every call, not only on
        // the first.
        View view = appConfig.pendingPlayView;
        if (view != null) {
            view.performClick();
        }
        appConfig.pendingPlayView = null;
        // The red dot fades from opaque to clear over 500ms and then reverses without end, so it
        // blinks once per second.
        if (redPoint != null) {
            Animation animation;// 设置动画
            animation = new AlphaAnimation(1f, 0f); // 透明度动画
            animation.setDuration(500); // 动画时间
            animation.setInterpolator(new LinearInterpolator()); // 可以理解为匀速
            animation.setRepeatCount(Animation.INFINITE); // 动画次数
            animation.setRepeatMode(Animation.REVERSE); // 动画模式
            redPoint.startAnimation(animation); // 添加动画
        }
        setControlsEnabled(true);
        if (musicShown) {
            musicCopyLayout.setVisibility(View.GONE);
        } else {
            musicCopyLayout.setVisibility(View.VISIBLE);
        }
        // DispatchRunnable5 gets isFirst and runs after the next layout pass of
        // homeRecordingLayout.
        homeRecordingLayout.post(new DispatchRunnable5(0, this, isFirst));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new RecordPresenter(mContext);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Source 1002 uses a wave ceiling of 1000; every other source uses 600. The ceiling is set
     * before startDraw, so drawing starts with it.
     */
    public final void updateWaveMax() {
        if (waveView == null) return;
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (appConfig.recordSourceId == 1002) {
            waveView.setMax((short) 1000);
        } else {
            waveView.setMax((short) 600);
        }
        waveView.startDraw();
    }

    // 显示清除确认弹窗
    public final void showClearDialog() {
        // Clears recordPaused first, so the onResume path and event 31 cannot both open this
        // dialog for the same pause.
        recordPaused = false;
        // The dialog is built once for the current activity and dropped again in onDestroyView.
        if (clearDialog == null) {
            FragmentActivity fragmentActivity = getActivity();
            Reference<FragmentActivity> reference = new WeakReference<>(fragmentActivity);
            AskDialog dialog = new AskDialog();
            dialog.title = mContext.getString(R.string.frg_record_clear_title);
            dialog.message = mContext.getString(R.string.frg_record_clear_content);
            dialog.cancelText = mContext.getString(R.string.frg_record_clear_left);
            dialog.sureText = mContext.getString(R.string.frg_record_clear_right);
            dialog.initDialog(reference.get());
            clearDialog = dialog;
        }
        clearDialog.show();
        // The listener is set after show() on the same thread, so it is in place before any button
        // can be pressed.
        clearDialog.listener = new ActionDispatcher3(this, 6);
    }

    /**
     * Centers an explanation bubble horizontally over targetView, 42dp above its top and pushed
     * down by a third of its height. For example, a view at x=100 that is 200px wide, with a
     * 240px-wide window, gives x = 100 + 100 - 120 = 80.
     */
    public final void showIntroPopup(View targetView, String visibleText) {
        FragmentActivity fragmentActivity = getActivity();
        RecordIntroPopWindow window = new RecordIntroPopWindow();
        window.introText = "";
        window.introText = visibleText;
        window.initPopWindow(fragmentActivity, DisplayUtil.dip2px(fragmentActivity, 85));
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int halfView = targetView.getWidth() / 2;
        int oneThird = targetView.getHeight() / 3;
        int half = window.getWidth() / 2;
        int dis = DisplayUtil.dip2px(mContext, 42);
        window.showAtLocationCus(targetView, 0, location[0] + halfView - half, location[1] - dis + oneThird);
    }

    /**
     * Checks permissions in order and starts recording only when all of them pass. Each failure
     * opens a permission screen whose type code tells the follow-up which check was missing.
     */
    public final void checkAndStartRecord() {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Bluetooth recording (source 1004) first needs both RECORD_AUDIO and bluetooth access,
        // and it stops here if either is missing.
        if (appConfig.recordSourceId == 1004) {
            if (!PermissionHelper.checkPermission(mContext, Manifest.permission.RECORD_AUDIO) || !PermissionHelper.isHasBluetooth(mContext)) {
                PermissionDialogActivity.start(mContext, getString(R.string.per_title_record_bluetooth), getString(R.string.per_title_record_bluetooth_toast), 11);
                return;
            }
        }
        if (PermissionHelper.recordPermissionCheck(mContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later, internal sources 1002 and 1003 also need a
                // mediaProjection. Without one, silent mode opens the permission dialog (type 9),
                // and otherwise TransparentActivity (type 15) opens.
                if (appConfig.recordSourceId == 1002 || appConfig.recordSourceId == 1003) {
                    if (appConfig.mediaProjection == null) {
                        if (appConfig.isSilentMode) {
                            PermissionDialogActivity.startWithWindowType(mContext, getString(R.string.per_inner_record_title), getString(R.string.per_inner_record_toast), 9, false);
                        } else {
                            TransparentActivity.start(mContext, 15);
                        }
                        return;
                    }
                }
            }
            // This point is reached only after every check above has passed.
            DefaultOptionsHolder.defaultOptions.prepareAndStart(getActivity(), false, 1, 0); // 开始录音
        } else { // 请求麦克风权限
            PermissionDialogActivity.start(mContext, getString(R.string.per_title_record), getString(R.string.per_title_record_toast), 1);
        }
    }

    // 重置音乐进度条
    public final void resetMusicProgress() {
        // Only musicBarCopy is checked for null; musicPlayCopy is found in the same init and is
        // assumed to be present with it.
        if (musicBarCopy != null) {
            musicBarCopy.setVisibility(View.GONE);
            musicBarCopy.setProgress(0);
            musicPlayCopy.setImageResource(R.drawable.icon_music_play);
        }
    }

    @Override
    public final void init() {
        // Finds every view first; the listeners, preferences and first state below all depend on
        // them.
        recordRootLayout = rootView.findViewById(R.id.record_root_layout);
        topBarLayout = rootView.findViewById(R.id.top_bar_layout); // 标题栏
        homeRecordStart = rootView.findViewById(R.id.home_record_start); // 中间开始按钮
        ImageView homeRecordCancel = rootView.findViewById(R.id.home_record_cancel); // 录音时，左边按钮
        homeRecordingLayout = rootView.findViewById(R.id.home_recording_layout); // 录音时整体图层
        topLeftClose = rootView.findViewById(R.id.top_left_close); // 标题栏左侧关闭按钮
        TextView topTitleText = rootView.findViewById(R.id.top_title_text); // 标题栏文本
        pauseOrContinueLayout = rootView.findViewById(R.id.home_record_pauseOrContinue_layout); // 中间暂停或继续键布局
        pauseOrContinue = rootView.findViewById(R.id.home_record_pauseOrContinue); // 中间暂停或继续键(根据按钮状态切换)
        ImageView homeRecordComplete = rootView.findViewById(R.id.home_record_complete); // 录音时，右边确认按钮
        homeRecordTime = rootView.findViewById(R.id.home_record_time); // 录音时录音的时间显示
        residueTime = rootView.findViewById(R.id.home_record_residue_time); // 剩余可录时间显示
        redPoint = rootView.findViewById(R.id.home_record_red_point); // 录音时红色小点
        ImageView topRedPoint = rootView.findViewById(R.id.top_red_point); // 标题栏红色小点
        cancelLayout = rootView.findViewById(R.id.home_record_cancel_layout); // 录音时左边按钮布局
        completeLayout = rootView.findViewById(R.id.home_record_complete_layout); // 录音时右边按钮布局
        silentLayout = rootView.findViewById(R.id.record_silent_layout); // 录音时静音布局
        silentSwitch = rootView.findViewById(R.id.record_silent_sb); // 静音开关
        musicLayout = rootView.findViewById(R.id.record_music_layout); // 伴奏列表
        musicCopyLayout = rootView.findViewById(R.id.record_music_copy_layout); // 启动伴奏列表布局
        musicCopyName = rootView.findViewById(R.id.record_music_copy_name); // 启动伴奏列表名称
        musicPlayLayout = rootView.findViewById(R.id.record_music_play_layout); // 伴奏下展开列表按钮
        musicPlayCopyLayout = rootView.findViewById(R.id.record_music_play_copy_layout); // 启动伴奏列表播放暂停
        musicBarCopy = rootView.findViewById(R.id.record_music_bar_copy); // 启动伴奏列表进度
        tipsSwitch = rootView.findViewById(R.id.record_tips_sb); // 录音时提词器开关
        tipsLayout = rootView.findViewById(R.id.record_tips_layout); // 录音时提词器布局
        silenceText = rootView.findViewById(R.id.record_silence_tv); // 静音文本
        supList = rootView.findViewById(R.id.record_sup_list); // 查看支持列表
        controlLayout = rootView.findViewById(R.id.record_control_layout); // 录音时control布局
        topRecordListLayout = rootView.findViewById(R.id.top_record_list_layout); // 录音时list布局
        topRecordSettingLayout = rootView.findViewById(R.id.top_record_setting_layout); // 录音时设置布局
        tipsText = rootView.findViewById(R.id.record_tips_text); // title
        tipsContent = rootView.findViewById(R.id.record_tips_content); // content
        editLayout = rootView.findViewById(R.id.record_edit_layout); // content edit
        tipsContentLayout = rootView.findViewById(R.id.record_tips_content_layout); // content
        denoiseSwitch = rootView.findViewById(R.id.record_denoise); // 降噪开关
        denoiseLayout = rootView.findViewById(R.id.record_denoise_layout); // 降噪类型布局
        denoiseText = rootView.findViewById(R.id.record_denoise_text); // 降噪文字
        denoiseTips = rootView.findViewById(R.id.record_denoise_tips); // 降噪提示
        denoiseClick = rootView.findViewById(R.id.record_denoise_click); // 降噪提示
        typeList = rootView.findViewById(R.id.record_type_list); // 录音类型列表
        waveView = rootView.findViewById(R.id.record_wave_view); // 录音波形
        botLayout = rootView.findViewById(R.id.record_bot_layout); // 底部布局
        voiceBeautifierLayout = rootView.findViewById(R.id.record_voice_beautifier_layout); // 声音美化布局
        startCenter = rootView.findViewById(R.id.record_start_center); // 中心开始按钮
        musicCopyView = rootView.findViewById(R.id.record_music_copy_view); // 启动伴奏列表查看
        musicPlayCopy = rootView.findViewById(R.id.record_music_play_copy); // 启动音乐条播放
        denoiseIntro = rootView.findViewById(R.id.record_denoise_intro); // 降噪介绍
        beautifierIntro = rootView.findViewById(R.id.record_beautifier_intro); // 美化声音介绍
        tipsIntro = rootView.findViewById(R.id.record_tips_intro); // 提词器介绍
        silentIntro = rootView.findViewById(R.id.record_silent_intro); // 背景功能介绍
        voiceBeautifierText = rootView.findViewById(R.id.record_voice_beautifier_text); // 声音美化文本
        LinearLayout topLayout = rootView.findViewById(R.id.record_top_layout); // top
        beautifierTag = rootView.findViewById(R.id.record_beautifier_tag); // 美化标签
        tipsRootLayout = rootView.findViewById(R.id.record_tips_root_layout); // 提词
        zhanweiView = rootView.findViewById(R.id.record_zhanwei_view); // 占位布局

        // Every listener here goes to onClick, which tells the views apart by id.
        topLeftClose.setOnClickListener(this);
        topRecordSettingLayout.setOnClickListener(this);
        homeRecordStart.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        pauseOrContinueLayout.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        silentLayout.setOnClickListener(this);
        musicPlayLayout.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);
        supList.setOnClickListener(this);
        topRecordListLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        denoiseLayout.setOnClickListener(this);
        denoiseClick.setOnClickListener(this);
        musicPlayCopyLayout.setOnClickListener(this);
        voiceBeautifierLayout.setOnClickListener(this);
        startCenter.setOnClickListener(this);
        denoiseIntro.setOnClickListener(this);
        beautifierIntro.setOnClickListener(this);
        tipsIntro.setOnClickListener(this);
        silentIntro.setOnClickListener(this);

        // Registered before the first state is chosen, so events sent during setup reach
        // onMessageEvent. onDestroy unregisters it.
        registerEventBus(this);

        if (topBarLayout != null) {
            topBarLayout.setBackgroundColor(Color.TRANSPARENT);
            topLeftClose.setVisibility(View.VISIBLE);
            topRecordListLayout.setVisibility(View.VISIBLE);
            topRecordSettingLayout.setVisibility(View.VISIBLE);
            topLeftClose.setImageResource(R.drawable.icon_back_black);
            screenWidth = DisplayUtil.getScreenWidth(mContext);
            // The hosting activity must be a ContainerActivity; the back button calls confirmExit
            // on it.
            containerActivity = (ContainerActivity) getActivity();

            micName = getString(R.string.frg_record_mic);

            if (tipsContentLayout != null) {
                // The teleprompter text comes from AppConfig.nickname, with null treated as empty.
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                String nickname = appConfig.nickname;
                if (nickname == null) {
                    nickname = "";
                }
                tipsContentText = nickname;
                boolean isNetworkReady = appConfig.isNetworkReady;
                // The tips panel starts visible only when the text is non-empty and isNetworkReady
                // is true. Otherwise it stays INVISIBLE, not GONE, so it still takes up its space.
                if (tipsContentText.length() > 0 && isNetworkReady) {
                    tipsContentLayout.setVisibility(View.VISIBLE);
                    tipsContent.setVisibility(View.VISIBLE);
                    tipsContent.setText(tipsContentText);
                    tipsVisible = true;
                } else {
                    tipsContentLayout.setVisibility(View.INVISIBLE);
                    tipsContent.setText("");
                    tipsVisible = false;
                }
                tipsSwitch.setChecked(tipsVisible);
                // Each switch gets its listener only after its first setChecked, so the starting
                // values are not reported to the new listeners.
                tipsSwitch.setOnCheckedChangeListener(new SonicConfig());

                // The denoise toggle defaults to off when nothing is stored.
                boolean denoiseOn = (Boolean) SPUtils.get("record_denoise", Boolean.FALSE);
                denoiseSwitch.setChecked(denoiseOn);
                denoiseSwitch.setOnCheckedChangeListener(new MultiTypeHandler(this, 4));

                silenceOn = AppConfig.isRecordSilence();
                silentSwitch.setChecked(silenceOn);
                silentSwitch.setOnCheckedChangeListener(new PoolFactory(11));
            }

            // For one channel id, the whole teleprompter row is replaced by the placeholder view.
            if ("biyadi".equals(AppConfig.getChannel(mContext))) {
                tipsRootLayout.setVisibility(View.GONE);
                zhanweiView.setVisibility(View.VISIBLE);
            }
        }

        // 伴奏
        musicItems = new ArrayList<>();

        musicLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));

        musicLayout.setOnControlClickListener(new RecordFragmentCallback(this));

        musicCopyLayout.setOnClickListener(new MusicListClickListener(this));

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registration and residueTime is set at once.
        batteryReceiver = new BatteryBroadCastReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (AppUtil.isAndroid14()) {
            // Android 14 设备上注册接收器
            ContextCompat.registerReceiver(mContext, batteryReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            // 旧版本设备上注册接收器
            mContext.registerReceiver(batteryReceiver, filter);
        }

        // 录音列表
        ArrayList<RecordType> mDatas = new ArrayList<>();
        // The numbers are the source id and a second code. The codes 0, 5, 6 and 12 match the
        // recordType cases used in the VIP flow, and every entry except the microphone passes
        // true.
        RecordType recordType = new RecordType(getString(R.string.frg_record_mic), 1001, 0, false);
        mDatas.add(recordType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 内部录音---只有Android10及以上才有内部录音功能, 麦克风&内部录音---只有Android10及以上才有麦克风&内部录音功能
            mDatas.add(new RecordType(getString(R.string.frg_record_app), 1002, 5, true));
            mDatas.add(new RecordType(getString(R.string.frg_record_app_mic), 1003, 6, true));
        }
        mDatas.add(new RecordType(getString(R.string.frg_record_bluetooth), 1004, 12, true));
        // Users without VIP are always reset to the microphone (1001), whatever source was saved.
        if (!AppConfigHolder.defaultConfig.isVip()) {
            mDatas.get(0).setClicked(true);
            supList.setVisibility(View.GONE);
            AppConfigHolder.defaultConfig.recordSourceId = 1001;
        } else {
            // VIP users get the saved source highlighted. If no entry matches, none is marked,
            // position stays 0, and the check below treats the source as 1001 and hides the list
            // link.
            int position = 0;
            for (int i = 0; i < mDatas.size(); i++) {
                RecordType type = mDatas.get(i);
                if (type.getRecordType() == AppConfigHolder.defaultConfig.recordSourceId) {
                    type.setClicked(true);
                    position = i;
                    break;
                }
            }
            int id = mDatas.get(position).getRecordType();
            if (id == 1002 || id == 1003) {
                supList.setVisibility(View.VISIBLE);
            } else {
                supList.setVisibility(View.GONE);
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        int width = DisplayUtil.getScreenWidth(mContext);
        int radius = DisplayUtil.dip2px(mContext, 80);
        int margin = DisplayUtil.dip2px(mContext, 10);
        // Spare row width after the outer margins and four 80dp items, split into gridSpan (8)
        // parts, two per column. At 1080px and density 3: (1080 - 60 - 960) / 8 = 7px.
        width = (width - margin * 2 - radius * 4) / gridSpan;
        EvenItemDecoration evenItemDecoration = new EvenItemDecoration(width);
        typeList.addItemDecoration(evenItemDecoration);
        typeList.setLayoutManager(layoutManager);
        BaseQuickAdapter<RecordType, BaseViewHolder> adapter = new RecordTypeAdapter(R.layout.item_list_record_type, mDatas);
        typeList.setAdapter(adapter);
        // The listener shares mDatas with the adapter, so changing an item's clicked state acts on
        // the displayed list.
        adapter.setOnItemClickListener(new RecordTypeClickListener(this, mDatas));

        // The first state follows the shared session. With isStartAddEnabled, recordState 1 shows
        // the pause layout and any other state restores the saved time and shows the resume
        // layout. Without it, the screen starts idle.
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (appConfig.isStartAddEnabled) {
            if (RecordManager.recordState == 1) {
                showPauseState(true);
            } else {
                // tempFileName holds the time saved by onDestroy, so the clock does not go back to
                // 00:00:00 when the view is rebuilt.
                recordTime = appConfig.tempFileName;
                homeRecordTime.setText(recordTime);
                showResumeState(true);
            }
        } else {
            showIdleState(true);
        }
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public void onClick(View view) {
        // A true result from allowClick ends the method, so that click is ignored.
        if (MiscUtils3.allowClick(view)) return;
        int id = view.getId();
        if (id == R.id.top_left_close) {
            containerActivity.confirmExit(false);
        } else if (id == R.id.record_start_center || id == R.id.home_record_start) {
            checkAndStartRecord();
            NetworkUtils.sendEvent("record_start_home");
            NetworkUtils.sendEvent("ld_start_record");
        } else if (id == R.id.home_record_cancel_layout) {
            // The cancel dialog is built once; ActionDispatcher with code 5 handles the answer.
            if (cancelDialog == null) {
                FragmentActivity fragmentActivity = getActivity();
                Reference<FragmentActivity> reference = new WeakReference<>(fragmentActivity);
                AskDialog dialog = new AskDialog();
                dialog.title = mContext.getString(R.string.dialog_title_toast);
                dialog.message = mContext.getString(R.string.frg_record_cancel_content);
                dialog.cancelText = mContext.getString(R.string.dialog_content_no);
                dialog.sureText = mContext.getString(R.string.frg_record_cancel_sure);
                dialog.initDialog(reference.get());
                cancelDialog = dialog;
            }
            cancelDialog.show();
            cancelDialog.listener = new ActionDispatcher(this, 5);
        } else if (id == R.id.home_record_pauseOrContinue_layout) {
            // Pause or continue does not change the screen directly. It only posts event 8 on the
            // default EventBus.
            MiscUtils3.postEvent(8, EventBus.getDefault());
        } else if (id == R.id.home_record_complete_layout) {
            // Stops recording through the shared options object and logs success.
            DefaultOptionsHolder.defaultOptions.stopAndReset();
            NetworkUtils.sendEvent("ld_record_success");
        } else if (id == R.id.record_music_play_layout) {
            // The list opens only if musicLayout returns a control view, and only then does
            // musicShown become true, which keeps the shortcut bar hidden.
            ImageView view1 = musicLayout.getControlView();
            if (view1 != null) {
                AnimUtils.getInstance().showMusicListAnim(view1, musicLayout, screenWidth);
                musicShown = true;
            }
        } else if (id == R.id.record_music_play_copy_layout) {
            if (musicLayout == null) return;
            // With one item in musicItems, the tap opens the picker; otherwise index 1 is the item
            // this bar plays.
            if (musicItems.size() == 1) {
                musicLayout.openMusicPicker();
            } else {
                MusicItem item = (MusicItem) musicItems.get(1);
                // Type 1 items play only when recordState is 1 and silence is off. Otherwise a
                // toast explains why, and other item types open the picker.
                if (item.getMusicType() == 1) {
                    if (RecordManager.recordState != 1) {
                        ToastUtil.showString(getString(R.string.toast_need_record_play));
                    } else if (AppConfig.isRecordSilence()) {
                        ToastUtil.showString(getString(R.string.toast_add_music_close_silent));
                    } else {
                        // Tapping again while item 1 is playing stops it and resets the bar.
                        // isOpen records the choice, so event 10 knows whether to resume it.
                        if (musicLayout.playing && musicLayout.playPosition == 1) {
                            musicLayout.resetPlayingItem();
                            musicLayout.pausePlaying();
                            resetMusicProgress();
                            musicLayout.isOpen = false;
                        } else {
                            musicLayout.resetPlayingItem();
                            musicLayout.pausePlaying();
                            // Any other playing item is stopped before the position moves to 1, so
                            // only one item plays at a time.
                            musicLayout.setPlayPosition(1);
                            musicLayout.playMusic(item.getPath());
                            musicBarCopy.setVisibility(View.VISIBLE);
                            musicPlayCopy.setImageResource(R.drawable.icon_music_puase);
                            musicLayout.isOpen = true;
                        }
                    }
                } else {
                    musicLayout.openMusicPicker();
                }
            }
        } else if (id == R.id.record_sup_list) {// 查看支持列表
            AppInfoActivity.start(mContext, true);
        } else if (id == R.id.top_record_setting_layout) {// 右侧，设置，跳转设置页面
            gotoActivity(SettingActivity.class);
        } else if (id == R.id.top_record_list_layout) {// 右侧，文件管理
            ContainerActivity.start(mContext, 8);
            if (AppConfig.isUserLoggedIn()) {
                if (AppConfigHolder.defaultConfig.isVip()) {
                    NetworkUtils.sendEventWithType(mContext, "2021_main_home", "VIP_文件管理");
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_main_home", "普通用户_文件管理");
                }
            } else {
                NetworkUtils.sendEventWithType(mContext, "2021_main_home", "未登录_文件管理");
            }
        } else if (id == R.id.record_edit_layout) {// 编辑提词内容
            Intent intent = new Intent(getActivity(), RecordTipsActivity.class);
            // The current teleprompter text goes to the editor under the key "act_content".
            intent.putExtra("act_content", tipsContentText);
            startActivity(intent);
        } else if (id == R.id.record_denoise_click) {
            // Hides the denoise hint and its tap area; nothing here shows them again.
            denoiseTips.setVisibility(View.GONE);
            denoiseClick.setVisibility(View.GONE);
        } else if (id == R.id.record_denoise_layout) {
            // Tapping the row flips the denoise switch, and the switch's own listener handles the
            // change.
            denoiseSwitch.setChecked(!denoiseSwitch.checked);
        } else if (id == R.id.record_tips_layout) {
            // INVISIBLE means the tips panel is off. Turning it on shows the text, or opens a
            // dialog when there is no text yet.
            int visibility = tipsContentLayout.getVisibility();
            if (visibility == View.INVISIBLE) {
                tipsSwitch.setChecked(true);
                if (tipsContentText.length() > 0) {
                    tipsContentLayout.setVisibility(View.VISIBLE);
                    tipsContent.setText(tipsContentText);
                    // tipsHeight is the height saved when the panel was last hidden; it is 0 if
                    // the panel has never been hidden.
                    AnimUtils.getInstance().moveViewDown(tipsContentLayout, tipsHeight, null);
                } else {
                    if (tipsDialog == null) {
                        Activity activity = (Activity) mContext;
                        Reference<Activity> reference = new WeakReference<>(activity);
                        AskDialog dialog = new AskDialog();
                        dialog.title = getString(R.string.dialog_title_tips);
                        dialog.message = getString(R.string.dialog_content_tips);
                        dialog.sureText = getString(R.string.dialog_btn_open);
                        dialog.cancelText = getString(R.string.audio_del_cancel);
                        dialog.initDialog(reference.get());
                        tipsDialog = dialog;
                    }
                    tipsDialog.setOutsideCancelable(false);
                    tipsDialog.show();
                    // The dialog cannot be dismissed by tapping outside, so the user has to pick a
                    // button; ActionDispatcher2 with code 10 handles the choice.
                    tipsDialog.listener = new ActionDispatcher2(this, 10);
                }
            } else {
                tipsSwitch.setChecked(false);
                // The height is read before the slide-up animation, so the next reveal can move
                // the panel down by the same amount.
                tipsHeight = tipsContentLayout.getHeight();
                AnimUtils.getInstance().moveViewUp(mContext, tipsContentLayout, new RecordFragmentAnimListener(this, 3));
            }
        } else if (id == R.id.record_silent_layout) {
            // Unlike applySilenceMode, this path also turns silence off, and it applies the change
            // immediately only when recordState is 1.
            if (SilentUtils.checkSilencePermission(mContext)) {
                silentSwitch.setChecked(silenceOn = !silenceOn);
                SPUtils.put("record_silence", silenceOn);
                if (silenceOn) ToastUtil.showString(getString(R.string.toast_record_silence_open));
                if (RecordManager.recordState == 1) {
                    if (silenceOn) {
                        SilentUtils.silentSwitchOn(mContext);
                    } else {
                        SilentUtils.silentSwitchOff(mContext);
                    }
                }
            } else {
                PermissionDialogActivity.start(mContext, getString(R.string.per_silence_title), getString(R.string.per_silence_toast), 7);
            }
        } else if (id == R.id.record_voice_beautifier_layout) {
            // The voice beautifier needs Android 7.0 (API 24) or later; older devices only get a
            // toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (beautifierPopup == null) {
                    FragmentActivity fragmentActivity = getActivity();
                    FragmentActivity activity = fragmentActivity;
                    beautifierPopup = new VoiceBeautifierPopup();
                    beautifierPopup.initPopWindow(activity);
                }
                // 列表选中
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                int index = appConfig.voiceIndex;
                VoiceBeautifierInfo info = null;
                // Clears every selection, then marks the entry whose type id equals voiceIndex; if
                // several entries match, the last one is marked.
                for (VoiceBeautifierInfo voiceInfo : (ArrayList<VoiceBeautifierInfo>) beautifierPopup.voiceInfos) {
                    voiceInfo.setClick(false);
                    if (voiceInfo.getTypeId() == index) {
                        info = voiceInfo;
                    }
                }
                if (info != null) {
                    info.setClick(true);
                }
                RecyclerView.Adapter adapter = beautifierPopup.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                beautifierPopup.showBottom(recordRootLayout);
                // A new dismiss listener is set each time the popup is shown, and
                // RecordPopDismissListener gets this fragment.
                beautifierPopup.setOnDismissListener(new RecordPopDismissListener(this));
                NetworkUtils.sendEventWithType(mContext, "2023_voice_beautifier", "统计用户在录音页面点击声音美化功能的次数，点击一次，次数+1");
            } else {
                ToastUtil.showString(getString(R.string.toast_voice_beautifier_notuse));
            }
        } else if (id == R.id.record_denoise_intro) {
            // Each explanation bubble is placed over the label of its option, not over the tapped
            // icon.
            showIntroPopup(denoiseText, "录音过程中，降低周围噪音");
        } else if (id == R.id.record_beautifier_intro) {
            showIntroPopup(voiceBeautifierText, "录音过程中，美化声音");
        } else if (id == R.id.record_tips_intro) {
            showIntroPopup(tipsText, "录音过程中，显示提词器的文本");
        } else if (id == R.id.record_silent_intro) {
            showIntroPopup(silenceText, "录音过程中，背景功能暂停使用");
        }
    }

    @Override
    public final void onDestroy() {
        // Stops event delivery first, so no handler runs while the fragment is torn down.
        unregisterEventBus(this);
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        // Saves the displayed time for init to restore when the fragment is created again.
        appConfig.tempFileName = recordTime;
        // The receiver was registered on mContext in init, so it is unregistered on the same
        // context.
        if (batteryReceiver != null) {
            mContext.unregisterReceiver(batteryReceiver);
        }
        // The beautifier's presenter is released only if the popup was ever opened and created
        // one.
        if (beautifierPopup != null && beautifierPopup.presenter != null) {
            beautifierPopup.presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Stops accompaniment and clears every queued message on its handler (a null token removes
        // all), so nothing updates the views after they are gone.
        if (musicLayout != null) {// 停止音乐播放
            musicLayout.pausePlaying();
            if (musicLayout.handler != null)
                musicLayout.handler.removeCallbacksAndMessages(null);
        }
        // The cached dialogs are released and nulled, so the next show builds them again against
        // the current activity.
        if (vipDialog != null) {
            vipDialog.release();
            vipDialog = null;
        }
        if (clearDialog != null) {
            clearDialog.release();
            clearDialog = null;
        }
        if (tipsDialog != null) {
            tipsDialog.release();
            tipsDialog = null;
        }
        if (cancelDialog != null) {
            cancelDialog.release();
            cancelDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public final int setContentView() {
        // Layout inflated by the base fragment; init looks up its views in rootView.
        return R.layout.fragment_record;
    }

    // 收到事件之后，根据事件类型隐藏控件或显示控件,更新录音时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Runs on the main thread, so it can update views directly. Every case handles one event
        // type; types without a case are ignored.
        switch (event.getEventType()) {
            case 6:// 更新录音时间
                // Event 6 carries the formatted time. The field is updated even when the view is
                // null, so onDestroy still saves the latest time.
                recordTime = event.getRecordTime();
                if (homeRecordTime != null) {
                    homeRecordTime.setText(recordTime);
                }
                break;
            case 7:
                // Event 7 marks the recording finished, which stops the clear dialog from being
                // offered until showIdleState resets it.
                recordFinished = true;
                break;
            case 9:
                showPauseState(false);
                break;
            case 10: {
                // Event 10 returns early if the views have not been created yet.
                if (pauseOrContinue == null) break;
                pauseOrContinue.setImageResource(R.drawable.bg_selector_pause);
                if (redPoint.getVisibility() != View.VISIBLE) {
                    redPoint.setVisibility(View.VISIBLE);
                }
                if (redPoint != null) {
                    Animation animation;// 设置动画
                    animation = new AlphaAnimation(1f, 0f); // 透明度动画
                    animation.setDuration(500); // 动画时间
                    animation.setInterpolator(new LinearInterpolator()); // 可以理解为匀速
                    animation.setRepeatCount(Animation.INFINITE); // 动画次数
                    animation.setRepeatMode(Animation.REVERSE); // 动画模式
                    redPoint.startAnimation(animation); // 添加动画
                }
                // 恢复伴奏播放
                if (musicLayout != null && musicLayout.isOpen) {
                    if (musicLayout.musicPlayer != null && musicLayout.playPosition != -1) {
                        int size = musicLayout.musicItems.size();
                        int position = musicLayout.playPosition;
                        if (size > position) {
                            int progress = musicLayout.musicItems.get(position).getProgress();
                            musicLayout.musicItems.get(musicLayout.playPosition).setPlaying(true);
                            RecyclerView.Adapter musicAdapter = musicLayout.musicAdapter;
                            if (musicAdapter != null) {
                                musicAdapter.notifyItemChanged(musicLayout.playPosition);
                            }
                            // Seeks to the saved percentage of the duration. For example, progress
                            // 35 with duration 200000 seeks to 0.35 * 200000 = 70000.
                            int seekPosition = (int) (Arith.div(progress, 100.0, 2) * musicLayout.duration);
                            musicLayout.musicPlayer.seekTo(seekPosition);
                            musicLayout.playing = true;
                        }
                    }
                    // Position 1 is the shortcut bar's item, so its icon changes to pause as well.
                    if (musicLayout.playPosition == 1) {
                        musicPlayCopy.setImageResource(R.drawable.icon_music_puase);
                    }
                }
                break;
            }
            case 11:
                showIdleState(false);
                break;
            case 12:
                showResumeState(false);
                break;
            case 13: {
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // Event 13 applies the pending feature only for VIP users; others are sent to the
                // recharge screen with the same recordType.
                if (appConfig.isVip()) {
                    // Type 13 turns denoise on and stores it. Any other type picks the source from
                    // micName: the internal label gives 1002, the bluetooth label gives 1004, and
                    // anything else gives 1003.
                    if (recordType == 13) {
                        denoiseSwitch.setChecked(true);
                        SPUtils.put("record_denoise", true);
                    } else {
                        if ("内部录音".equals(micName)) {
                            appConfig.recordSourceId = 1002;
                            supList.setVisibility(View.VISIBLE);
                        } else if (getString(R.string.frg_record_bluetooth).equals(micName)) {
                            appConfig.recordSourceId = 1004;
                            supList.setVisibility(View.GONE);
                        } else {
                            appConfig.recordSourceId = 1003;
                            supList.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    VipRechargeActivity.startWithAct(mContext, recordType);
                }
                break;
            }
            case 25:
                recordPaused = true;
                break;
            case 31: // 录音页面清除弹窗
                recordPaused = false;
                // Event 31 offers the clear dialog only if recording is not finished and the
                // teleprompter has non-blank text; the text is trimmed first.
                if (!recordFinished && tipsContent != null) {
                    tipsContentText = tipsContent.getText().toString().trim();
                    if (tipsContentText.length() > 0) {
                        showClearDialog();
                    }
                }
                break;
            case 33: {
                // Event 33 shows the idle screen when isStartAddEnabled is set and the pause
                // screen otherwise.
                boolean isStartAddEnabled = AppConfigHolder.defaultConfig.isStartAddEnabled;
                if (isStartAddEnabled) {
                    showIdleState(false);
                } else {
                    showPauseState(false);
                }
                break;
            }
            case 62:// 重新检查权限并开始录音
                // Event 62 starts only when the event carries the record flag; event 105 starts
                // with no further check.
                if (event.isRecord()) {
                    checkAndStartRecord();
                }
                break;
            case 105:// Bluetooth recording's microphone and Bluetooth permissions granted (PermissionDialogActivity type 11)
                checkAndStartRecord();
                break;
            case 77: {// 提词器内容更新
                // Event 77 rereads the teleprompter text from AppConfig.nickname, with null
                // treated as empty.
                String text = AppConfigHolder.defaultConfig.nickname;
                if (text == null) {
                    text = "";
                }
                tipsContentText = text;
                int length = tipsContentText.length();
                if (length > 0) {
                    tipsContentLayout.setVisibility(View.VISIBLE);
                    tipsVisible = true;
                    // The drop-down animation runs only if the text view is GONE, so a panel that
                    // is already showing is not animated again.
                    if (tipsContent.getVisibility() == View.GONE) {
                        AnimUtils.getInstance().downTipsAnim(mContext, tipsContent);
                    }
                    // The text view's measured flag, line list and last text are reset before
                    // setText.
                    tipsContent.measured = false;
                    tipsContent.lines.clear();
                    tipsContent.lastText = "";
                    tipsContent.setText(tipsContentText);
                } else {
                    tipsContentLayout.setVisibility(View.INVISIBLE);
                    tipsVisible = false;
                    tipsContent.setText("");
                }
                tipsSwitch.setChecked(tipsVisible);
                break;
            }
            case 83:
                // Event 83 applies the same feature choice as event 13 but skips the VIP check.
                if (recordType == 13) {
                    denoiseSwitch.setChecked(true);
                    SPUtils.put("record_denoise", true);
                } else {
                    if ("内部录音".equals(micName)) {
                        AppConfigHolder.defaultConfig.recordSourceId = 1002;
                        supList.setVisibility(View.VISIBLE);
                    } else if (getString(R.string.frg_record_bluetooth).equals(micName)) {
                        AppConfigHolder.defaultConfig.recordSourceId = 1004;
                        supList.setVisibility(View.GONE);
                    } else {
                        AppConfigHolder.defaultConfig.recordSourceId = 1003;
                        supList.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 89: {// 刷新波形图
                // The cast to short keeps the low 16 bits, so volumes outside -32768 to 32767 wrap
                // before they reach the wave.
                int volume = event.getRecordVolume();
                MiscUtils3.logIntMessage("录音中...", volume);
                if (waveView != null) {
                    waveView.addVolume((short) volume);
                }
                break;
            }
            case 92:// 返回
                // Event 92 closes the hosting activity.
                getActivity().finish();
                break;
            case 100:
                // Event 100 runs FragmentRunnable with code 0 after 500ms on the silent switch's
                // queue.
                silentSwitch.postDelayed(new FragmentRunnable(this, 0), 500);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Offers the clear dialog on return only after event 25 and before recording finishes, and
        // only when there is teleprompter text.
        if (recordPaused && !recordFinished && tipsContent != null) {
            tipsContentText = tipsContent.getText().toString().trim();
            if (tipsContentText.length() > 0) {
                showClearDialog();
            }
        }
        // resumeCheck and beautifierPending are one-shot flags. They are cleared on every resume,
        // so each downgrade check runs at most once per setting.
        if (resumeCheck) {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            if (!appConfig.isVip()) {
                denoiseSwitch.setChecked(false);
            }
        }
        resumeCheck = false;
        if (beautifierPending) {
            AppConfig appConfig = AppConfigHolder.defaultConfig;
            if (!appConfig.isVip()) {
                // Users without VIP lose the chosen voice effect. The label then follows voiceName
                // as left by setVoiceEffect: empty shows the default text and add icon, otherwise
                // the name and arrow icon.
                appConfig.setVoiceEffect(0, "");
                if (TextUtil.isEmpty(appConfig.voiceName)) {
                    voiceBeautifierText.setText(getString(R.string.main_home_voice_beautifier));
                    beautifierTag.setImageResource(R.drawable.icon_record_add);
                } else {
                    voiceBeautifierText.setText(appConfig.voiceName);
                    beautifierTag.setImageResource(R.drawable.icon_record_beautifier_right);
                }
                ToastUtil.showString(getString(R.string.toast_voice_beautifier_normal));
            }
        }
        beautifierPending = false;
    }

    @Override
    public final void showToast(String string) {
    }

    @Override
    public final void showLoadingDialog(String msg) {
        // msg is not used; the base fragment's plain loading dialog is shown.
        showLoadDialog();
    }

    /**
     * Reset to false each time showVipDialog runs.
     */
    public boolean vipDialogShown; // VIP弹窗显示
    public final int gridSpan;
    /**
     * Set when the full music list opens; while it is true, the pause and resume layouts keep the
     * music shortcut hidden.
     */
    public boolean musicShown;
    public boolean resumeCheck;
    public ArrayList musicItems;
    public boolean beautifierPending;
    /**
     * Height of the tips panel captured when it was last hidden, used to slide it back down.
     */
    public int tipsHeight;
    /**
     * Current silence state, kept in step with silentSwitch and the "record_silence" preference.
     */
    public boolean silenceOn;
    public SwitchButton denoiseSwitch;
    public NoClickLayout denoiseLayout;
    public View denoiseClick;
    public TextView denoiseTips;
    /**
     * Working copy of the teleprompter text, never null. It is read from the config and trimmed
     * from the text view before the clear dialog.
     */
    public String tipsContentText = "";
    public boolean autoStart = true;

    /**
     * Inner class, so it reads the fragment's residueTime and string resources; init registers it
     * and onDestroy unregisters it.
     */
    public class BatteryBroadCastReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter only passes ACTION_BATTERY_CHANGED.
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // intent.getXXX是获取数据， BatteryManager里放的都是key
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                // Only a battery level below 9 gives v < 1 and shows the remaining-time text. At 9
                // or more, residueTime is hidden, and it is shown again once the level falls
                // below 9.
                float v = level / 9.0f;
                if (v < 1) {
                    // 估算剩余可录时间
                    SimpleDateFormat timeFormat = new SimpleDateFormat(getString(R.string.other_model_time));
                    // Formatting in UTC makes the milliseconds read as a duration, with no shift
                    // from the local time zone.
                    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // v scales one hour (3.6E06 ms). For example, level 4 gives v = 0.444, which
                    // gives 1600000 ms, or 26 min 40 s; level 0 gives 0 ms.
                    String format = TimeUtils.millis2String((long) (v * 3.6E06F), timeFormat);
                    // Only one leading zero is removed from the formatted time.
                    if (format.startsWith("0")) format = format.substring(1);
                    format = getString(R.string.other_remaining_electricity, format);
                    residueTime.setText(format);
                    residueTime.setVisibility(View.VISIBLE);
                } else {
                    residueTime.setVisibility(View.GONE);
                }
            }
        }
    }

}

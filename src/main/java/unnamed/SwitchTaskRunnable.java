/*
 * Dispatches one of many small jobs, chosen by an integer kind fixed at construction, each run
 * against a single target object held alongside it. The target's expected class depends on the
 * kind, and run() casts it to that class with no check. Most jobs are posted to a handler or view
 * and touch UI state, such as showing windows, dialogs, blinking indicators and banner pages. Some
 * jobs re-post further work with a delay, and others start background tasks or audio playback.
 * Kinds without a matching case fall through to the default job.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.SoundCache;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioManageActivity;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.SplitFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.service.SingASongService;
import com.briretra.audiorecord.utils.AppManager;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.CBAlignTextView;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.floatwindow.FloatWindowSmallView;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;
import com.briretra.audiorecord.widget.seekbar.BubbleSeekBar;
import com.youth.banner.Banner;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several UI and background tasks, chosen by {@code kind}.
 */
public final class SwitchTaskRunnable implements Runnable
{
    /**
     * Selects the branch in run(); it is final, so one instance always performs the same job each
     * time it is posted.
     */
    public final int kind;
    /**
     * Job-specific object whose class must match kind, for example a LoginActivity for 0 or a
     * WeakReference to a Banner for 4; a mismatch fails with ClassCastException only when run()
     * executes.
     */
    public final Object target;
    
    /**
     * Builds the banner auto-advance job (kind 4). It holds the Banner only through a
     * WeakReference, so a pending post does not keep a discarded Banner reachable.
     */
    public SwitchTaskRunnable(final Banner banner) {
        this.kind = 4;
        this.target = new WeakReference<>(banner);
    }
    
    /**
     * General constructor; the caller is responsible for pairing the kind with a target of the
     * class its case casts to.
     */
    public SwitchTaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        // Kinds 1, 22 and 25 have no case of their own, so like any other unlisted value they
        // reach the default branch and cast target to WelcomeActivity.
        switch (this.kind) {
            case 0: {
                final LoginActivity this0 = (LoginActivity)this.target;
                try {
                    // getRunningAppProcesses can return null on Android; the enhanced for loop
                    // would then throw, and the catch below swallows it, leaving resumed
                    // unchanged.
                    final List<ActivityManager.RunningAppProcessInfo> list = ((ActivityManager)this0.getSystemService("activity")).getRunningAppProcesses();
                    for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
                        // Only this app's own process updates resumed; if no process matches,
                        // resumed keeps the value from an earlier run.
                        if (runningAppProcessInfo.processName.equals(this0.getPackageName())) {
                            boolean b;
                            // resumed becomes false only when the app is foreground and
                            // LoginActivity is the top activity; any other combination marks it as
                            // backgrounded.
                            if (BaseApp.isApplicationInForeground() && LoginActivity.class.getName().equals(AppManager.getTopActivity(this0))) {
                                b = false;
                            }
                            else {
                                b = true;
                            }
                            this0.resumed = b;
                        }
                    }
                    // Once backgrounded and not already leaving, the tips view is shown with a
                    // toast; the null check avoids touching a view that was never bound.
                    if (this0.resumed) {
                        if (!this0.leaving) {
                            final View jackTipsText = this0.jackTipsText;
                            if (jackTipsText != null) {
                                jackTipsText.setVisibility(View.VISIBLE);
                                ToastUtil.s("录音大师已进入后台！");
                            }
                        }
                    }
                    else {
                        // While still in the foreground, the check is scheduled again 1000 ms
                        // later on the activity's handler, so polling continues until the app goes
                        // to the background.
                        this0.uiHandler.postDelayed(this0.pendingCheckTask, 1000L);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 2: {
                // Here the target is the loading thread, and the activity is reached through it;
                // this branch completes the load on the posting side.
                final AudioClipActivity clipActivity = ((AudioLoadThread)this.target).activity;
                // In mode 1 the decoded sound file is cached under the audio bean's file path
                // before the activity is told the load succeeded.
                if (clipActivity.currentMode == 1) {
                    AppConfigHolder.defaultConfig.addSoundCache(new SoundCache(clipActivity.audioBean.getFilePath(), clipActivity.soundFile));
                }
                clipActivity.onAudioLoaded(true);
                return;
            }
            case 3: {
                final AudioManageActivity audioManageActivity = (AudioManageActivity)this.target;
                audioManageActivity.viewPager.setCurrentItem(0);
                return;
            }
            case 4: {
                // If the Banner has already been collected, get() returns null and the job does
                // nothing.
                final Banner banner = ((WeakReference<Banner>)this.target).get();
                if (banner != null) {
                    final int itemCount = banner.getItemCount();
                    // Zero items would make the modulo below divide by zero, so an empty banner is
                    // skipped.
                    if (itemCount != 0) {
                        // Advances one page and wraps to the first: with 3 items and current index
                        // 2, (2 + 1) % 3 gives 0.
                        banner.setCurrentItem((banner.getCurrentItem() + 1) % itemCount);
                        banner.start();
                    }
                }
                return;
            }
            case 5: {
                ((BubbleSeekBar)this.target).animating = false;
                ((BubbleSeekBar)this.target).refreshBubble();
                return;
            }
            case 6: {
                final CBAlignTextView cbAlignTextView = (CBAlignTextView)this.target;
                cbAlignTextView.updateAlignment(true);
                return;
            }
            case 7: {
                final CalendarServerFragment calendarServerFragment = (CalendarServerFragment)this.target;
                final AudioBean audioBean = calendarServerFragment.selectedBean;
                // An audio bean with an empty file path has no local copy, so it is downloaded
                // through the adapter; otherwise the local file is processed directly.
                if (TextUtil.isEmpty(audioBean.getFilePath())) {
                    calendarServerFragment.audioAdapter.downloadAudio(audioBean);
                }
                else {
                    calendarServerFragment.processAudio(audioBean);
                }
                return;
            }
            case 8: {
                final CallListFragment callListFragment = (CallListFragment)this.target;
                final AudioBean currentAudio = callListFragment.currentAudio;
                // Same split as the calendar case: download when the path is empty, otherwise
                // export the existing file.
                if (TextUtil.isEmpty(currentAudio.getFilePath())) {
                    callListFragment.adapter.downloadAudio(currentAudio);
                }
                else {
                    callListFragment.exportAudioFile(currentAudio);
                }
                return;
            }
            case 9: {
                final EditChooseActivity editChooseActivity = (EditChooseActivity)this.target;
                // The native ad manager is built only once per activity; later runs see loadTask
                // set and return without building another.
                if (editChooseActivity.loadTask == null) {
                    editChooseActivity.loadTask = AppAdManager.buildNativeAdManager((Activity)editChooseActivity, editChooseActivity.getSupportFragmentManager(), editChooseActivity.adContainer, 68, "YOUR_AD_ID_1", "YOUR_AD_ID_2", "YOUR_AD_ID_3", "YOUR_AD_ID_4", "YOUR_AD_ID_5", "YOUR_AD_ID_6");
                }
                return;
            }
            case 10: {
                // The record time is pushed to the float window only while the service's
                // controller exists.
                if (((FloatWindowService)((IndexedTimerTask)this.target).target).controller != null) {
                    FloatWindowManager.setPercentText(((FloatWindowService)((IndexedTimerTask)this.target).target).recordTime);
                }
                return;
            }
            case 11: {
                final int recordState = RecordManager.recordState;
                final ImageView redPoint = ((FloatWindowSmallView)this.target).redPoint;
                // State 1 shows the red point and blinks it: alpha goes from 1 to 0 over 500 ms,
                // then reverses, repeating forever, so one full blink takes 1000 ms.
                if (recordState == 1) {
                    redPoint.setVisibility(View.VISIBLE);
                    if (redPoint != null) {
                        final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setDuration(500L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(-1);
                        animation.setRepeatMode(Animation.REVERSE);
                        redPoint.startAnimation(animation);
                    }
                }
                else {
                    // Any other record state hides the point and clears the running blink
                    // animation.
                    redPoint.setVisibility(View.GONE);
                    if (redPoint != null) {
                        redPoint.clearAnimation();
                    }
                }
                return;
            }
            case 12: {
                final HomeFragment homeFragment = (HomeFragment)this.target;
                // Skips the work if the fragment is detached, its activity is destroyed, or
                // recording is in state 1.
                if (homeFragment.getActivity() != null && !homeFragment.getActivity().isDestroyed() && RecordManager.recordState != 1) {
                    final AppConfig appConfig = AppConfigHolder.defaultConfig;
                    // Clears the stored show_resume flag before the record-manager task runs, so a
                    // later check reads false.
                    SPUtils.put("show_resume", false);
                    final RecordManager recordManager = DefaultOptionsHolder.defaultOptions;
                    final CallbackDispatcher4 callback = new CallbackDispatcher4(this, 20);
                    // Starts an asynchronous record-manager task of type 8, whose result goes to
                    // the callback dispatcher created with kind 20.
                    new RecordManagerTask(recordManager, callback, 8).execute(new Void[0]);
                }
                return;
            }
            case 13: {
                final LocalListFragment localListFragment = (LocalListFragment)this.target;
                localListFragment.loadLocalDatas(false);
                return;
            }
            case 14: {
                // The small float window is shown only when neither the small nor the big view
                // exists, which prevents adding a second window.
                if (FloatWindowManager.smallView == null && FloatWindowManager.bigView == null) {
                    // The manager singleton is created lazily on first use.
                    if (FloatWindowManager.instance == null) {
                        FloatWindowManager.instance = new FloatWindowManager();
                    }
                    FloatWindowManager.showSmallWindow((MainActivity)this.target);
                }
                return;
            }
            case 15: {
                ((MixWaveLayout)this.target).secondMoveLayout.saveBounds(true);
                return;
            }
            case 16: {
                ((TtsSynthesisListener)this.target).pollAmplitude();
                return;
            }
            case 17: {
                // The inner target is read but not used; the job only posts the volume record
                // event.
                final Object target = ((ActionDispatcher)this.target).target;
                PrivateRecordActivity.postVolumeRecordEvent();
                return;
            }
            case 18: {
                ((ActionHandler)this.target).syncServerTime();
                return;
            }
            case 19: {
                final RecordFragment recordFragment = (RecordFragment)this.target;
                // Resets the home timer label to zero when the view is bound; it is null before
                // binding, so the check avoids a crash.
                if (recordFragment.homeRecordTime != null) {
                    recordFragment.homeRecordTime.setText("00:00:00");
                }
                return;
            }
            case 20: {
                final RecordImageActivity recordImageActivity = (RecordImageActivity)this.target;
                // Recording is started before the dialog is dismissed.
                recordImageActivity.startRecording();
                recordImageActivity.dismissDialog();
                return;
            }
            case 21: {
                final SingASongService singASongService = (SingASongService)this.target;
                try {
                    // The player is created once from a raw resource and reused on later runs.
                    if (singASongService.mediaPlayer == null) {
                        // MediaPlayer.create returns null if creation fails; start() then throws,
                        // and the catch stops the service.
                        singASongService.mediaPlayer = MediaPlayer.create(BaseApp.getInstance(), R.raw.no_kill);
                    }
                    singASongService.mediaPlayer.start();
                    LogUtil.e("无声播放.开始");
                }
                catch (Exception playbackError) {
                    playbackError.printStackTrace();
                    singASongService.stopSelf();
                }
                return;
            }
            case 23: {
                final Split2Layout split2Layout = (Split2Layout)this.target;
                // The item list is created on first use, then cleared, so loadAudio always starts
                // from an empty list.
                if (split2Layout.splitItems == null) {
                    split2Layout.splitItems = new ArrayList<>();
                }
                split2Layout.splitItems.clear();
                // The adapter is notified before reloading so the view drops the old items, and
                // editing is turned off after the load.
                if (split2Layout.waveAdapter != null) {
                    split2Layout.waveAdapter.notifyDataSetChanged();
                }
                split2Layout.loadAudio();
                if (split2Layout.waveAdapter != null) {
                    split2Layout.waveAdapter.setEditable(false);
                }
                return;
            }
            case 24: {
                final SplitFragment splitFragment = (SplitFragment)this.target;
                // Copies the current start and end positions into the saved fields whenever they
                // differ.
                if (splitFragment.startPosition != splitFragment.savedStartPosition) {
                    splitFragment.savedStartPosition = splitFragment.startPosition;
                }
                if (splitFragment.endPosition != splitFragment.savedEndPosition) {
                    splitFragment.savedEndPosition = splitFragment.endPosition;
                }
                // Re-posts the scroll task after 100 ms on the fragment's handler, independent of
                // whether the positions changed.
                splitFragment.handler.postDelayed(splitFragment.scrollTask, 100L);
                return;
            }
            case 26: {
                // The fragment is reached through the dispatcher's own target rather than held
                // directly.
                final TextToAudioFragment textToAudioFragment = (TextToAudioFragment) ((ActionDispatcher3)this.target).target;
                // playCard being null means the views are not bound, and then nothing is changed;
                // otherwise the play card and length text appear and the title takes focus.
                if (textToAudioFragment.playCard != null) {
                    textToAudioFragment.playCard.setVisibility(View.VISIBLE);
                    textToAudioFragment.inputLengthText.setVisibility(View.VISIBLE);
                    textToAudioFragment.spaceView.setVisibility(View.GONE);
                    textToAudioFragment.topTitleText.setFocusable(true);
                    textToAudioFragment.topTitleText.setFocusableInTouchMode(true);
                    textToAudioFragment.topTitleText.requestFocus();
                }
                return;
            }
            case 27: {
                final MainThreadPoster mainThreadPoster = (MainThreadPoster)this.target;
                final ActivityRef activityHolder = mainThreadPoster.activityHolder;
                try {
                    // Removes the view synchronously from the activity's window, but only if the
                    // holder still has an activity and a window manager.
                    final Activity activity = activityHolder.activity;
                    if (activity != null) {
                        final WindowManager windowManager = activity.getWindowManager();
                        if (windowManager != null) {
                            windowManager.removeViewImmediate(mainThreadPoster.callback.view);
                        }
                    }
                }
                catch (IllegalArgumentException detachError) {
                    detachError.printStackTrace();
                    return;
                }
                finally {
                    // Runs on every exit, including the early return above, so the holder is
                    // always released and scheduled is reset, letting a new removal be posted.
                    activityHolder.clear();
                    mainThreadPoster.scheduled = false;
                }
                return;
            }
            case 28: {
                final VipRechargeActivity vipRechargeActivity = (VipRechargeActivity)this.target;
                // Does nothing while the activity is finishing, which avoids showing a dialog on a
                // closing window.
                if (!vipRechargeActivity.isFinishing()) {
                    // The dialog is built once, with the privilege list and the activity, then
                    // stored and reused on later runs.
                    if (vipRechargeActivity.loadDialog == null) {
                        final Reference<Activity> reference = new WeakReference<>(vipRechargeActivity);
                        final NullBackgroundDialog dialog = new NullBackgroundDialog();
                        dialog.privileges = vipRechargeActivity.privilegeList;
                        dialog.initDialog(reference.get());
                        vipRechargeActivity.loadDialog = dialog;
                    }
                    vipRechargeActivity.loadDialog.showNullBackground();
                    // The dismiss listener is set after the dialog is shown and replaced with a
                    // new handler of kind 13 on every run.
                    vipRechargeActivity.loadDialog.dismissListener = new MultiTypeHandler(this, 13);
                }
                return;
            }
            default: {
                final WelcomeActivity welcomeActivity = (WelcomeActivity)this.target;
                // Records an analytics event for entering the welcome screen without loading an
                // ad, then goes straight to the main screen.
                NetworkUtils.sendEventWithType(welcomeActivity, "2022_welcome", "统计用户进入录音大师开屏广告页面，没有加载广告，直接进入主界面+1");
                welcomeActivity.jumpToMain();
            }
        }
    }
}

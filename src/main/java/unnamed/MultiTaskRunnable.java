/*
 * Runs one action on a target object chosen by the type code, across many screens, services and
 * helpers. Each case casts target to the class it expects, so a mismatched pair passed to the
 * constructor throws ClassCastException in run. Cases 1, 13, 20 and 27 reach through a wrapper to
 * the object it holds. Cases 3 and 6 pass this runnable into AnimationCallback, so the animation's
 * end comes back with kind 0 or 1.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.briretra.audiorecord.bean.PrivateRecordBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.H5PayDemoActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MusicFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsTextFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.widget.AudioPlayingIcon;
import com.briretra.audiorecord.widget.seekbar.BubbleSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用回调类
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * 类型
     */
    public final int type;

    /**
     * Its class depends on type; for cases 13, 20 and 27 it is a wrapper whose own target field
     * holds the real receiver.
     */
    public final Object target;

    public MultiTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        Object host = target;
        // Case numbers are not in order (15 before 14). Any unlisted type falls to default, which
        // expects a DropDownClickListener (its popup's dismiss).
        switch (type) {
            case 0:
                // Posts event code 17 on the default EventBus first, then persists the adapter's
                // showGuide flag under the key guide_after.
                MiscUtils3.postEvent(17, EventBus.getDefault());
                SPUtils.put("guide_after", ((AudioAdapter) host).showGuide);
                break;
            case 1:
                // The player reached its end: the clip screen's stop path redraws it as stopped.
                AudioClipActivity child = ((PlaybackCompletionListener) host).activity;
                child.isPlaying = false;
                child.stopPlayback(true);
                break;
            case 2:
                AudioClipActivity clipActivity = (AudioClipActivity) host;
                // Reloads the clip from the bean's file path, so audioBean must already be set.
                clipActivity.loadAudioFile(clipActivity.audioBean.getFilePath());
                break;
            case 3:
                AudioListFragment audioListFragment = (AudioListFragment) host;
                if (audioListFragment.addToastText != null) {
                    // The hide animation runs only when the toast view exists, and its end is
                    // handled by AnimationCallback with kind 0.
                    AnimUtils.getInstance().hideScaleAnim(audioListFragment.addToastText, 300, new AnimationCallback(this, 0));
                    break;
                }
                break;
            case 4:
                AudioPlayingIcon audioPlayingIcon = (AudioPlayingIcon) host;
                // Phase restarts at 0 on every run, so a new run starts the wave from the
                // beginning.
                float phase = 0.0f;
                // The loop ends in practice only through the catch. Once phase nears 2^21 (about
                // 2,097,152) the float step is 0.25, so adding 0.1 no longer changes it.
                while (phase < 2.1474836E09F) {
                    try {
                        // Each bar height is (baseY - paddingTop) * |sin(i + phase)|, so it stays
                        // within 0..baseY - paddingTop, and neighbouring bars are one radian apart
                        // in phase.
                        for (int i = 0; i < audioPlayingIcon.bars.size(); i++) {
                            // Example: with baseY - paddingTop = 40 and phase 0.5, bar 1 gets 40 *
                            // |sin 1.5|, about 39.9.
                            audioPlayingIcon.bars.get(i).value = (audioPlayingIcon.baseY - audioPlayingIcon.getPaddingTop()) * ((float) Math.abs(Math.sin((double) (((float) i) + phase))));
                        }
                        // An interrupt during this sleep throws into the catch, which returns;
                        // this is how the animation loop is stopped.
                        Thread.sleep((long) audioPlayingIcon.speed);
                        // While running is false, heights are still recomputed but no redraw is
                        // sent and phase stays put, so the bars freeze.
                        if (audioPlayingIcon.running) {
                            audioPlayingIcon.handler.sendEmptyMessage(0);
                            phase = (float) (((double) phase) + 0.1d);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            case 5:
                ((BluetoothActivity) host).askDialog.show();
                break;
            case 6:
                BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) host;
                ViewPropertyAnimator viewPropertyAnimator = bubbleSeekBar.bubbleView.animate();
                float targetAlpha = 0.0f;
                if (bubbleSeekBar.alwaysShowBubble) {
                    targetAlpha = 1.0f;
                }
                // Fades the bubble to alpha 1 when alwaysShowBubble is set, otherwise to 0, over
                // animDuration ms.
                viewPropertyAnimator.alpha(targetAlpha).setDuration((long) bubbleSeekBar.animDuration).setListener(new AnimationCallback(this, 1)).start();
                break;
            case 9:
                CalendarLocalFragment calendarLocalFragment = (CalendarLocalFragment) host;
                // The static export is given both the fragment and its uploadAudioBean, which must
                // be set first.
                CalendarLocalFragment.exportAudio(calendarLocalFragment, calendarLocalFragment.uploadAudioBean);
                break;
            case 10:
                CallCoinActivity callCoinActivity = (CallCoinActivity) host;
                // The flag is set before the coin reload and onPaySuccess, so both see the payment
                // as done.
                callCoinActivity.paySuccess = true;
                callCoinActivity.loadUserCoin();
                callCoinActivity.onPaySuccess();
                break;
            case 12:
                ((EditDialog) host).dismiss();
                break;
            case 13:
                FloatWindowService floatWindowService = (FloatWindowService) ((IndexedTimerTask) host).target;
                // The small window is shown only while the service still has a controller;
                // otherwise nothing happens.
                if (floatWindowService.controller != null) {
                    FloatWindowManager.showSmallWindow(floatWindowService.getApplicationContext());
                    break;
                }
                break;
            case 14:
                ((H5PayDemoActivity) host).finish();
                break;
            case 16:
                LoginActivity loginActivity = (LoginActivity) host;
                View view = loginActivity.rootLayout;
                // Both views must exist; if either is null, neither is made visible.
                if (view != null && loginActivity.mobFailLayout != null) {
                    view.setVisibility(View.VISIBLE);
                    loginActivity.mobFailLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case 17:
                ((MainActivity) host).gotoActivity(LoginActivity.class);
                break;
            case 18:
                MusicFragment musicFragment = (MusicFragment) host;
                // The first argument is the total slot count, segmentCount + pickedSegments +
                // padding, for example 10 + 4 + 2 = 16. ready is set only after the waves are
                // built.
                musicFragment.waveLayout.setupWaves(musicFragment.segmentCount + musicFragment.pickedSegments + musicFragment.padding, musicFragment.segmentCount, musicFragment.pickedSegments, musicFragment.pickedMusic.getName());
                musicFragment.ready = true;
                break;
            case 19:
                ((DisposableHolder) host).disposable.dispose();
                break;
            case 20:
                PrivateRecordActivity privateRecordActivity = (PrivateRecordActivity) ((MultiTypeHandler) host).target;
                if (privateRecordActivity.mainSwitch != null) {
                    int selectedIndex = privateRecordActivity.selectedIndex;
                    // An index of -1 means no row is selected, so only the main switch is turned
                    // off.
                    if (selectedIndex != -1 && privateRecordActivity.settingAdapter != null) {
                        ((PrivateRecordBean) privateRecordActivity.settingItems.get(selectedIndex)).setOpen(false);
                        privateRecordActivity.settingAdapter.notifyItemChanged(privateRecordActivity.selectedIndex);
                    }
                    privateRecordActivity.mainSwitch.setChecked(false);
                    // The switch is unchecked before the pending flag is cleared, on every path
                    // where mainSwitch exists.
                    privateRecordActivity.clearPendingFlag();
                    break;
                }
                break;
            case 21:
                ReCallFragment reCallFragment = (ReCallFragment) host;
                AudioBean audioBean = reCallFragment.currentAudio;
                // A non-empty local path is exported directly; otherwise the adapter downloads the
                // audio. currentAudio must not be null.
                if (!TextUtil.isEmpty(audioBean.getFilePath())) {
                    reCallFragment.exportAudio(audioBean);
                    break;
                } else {
                    reCallFragment.audioAdapter.downloadAudio(audioBean);
                    break;
                }
            case 22:
                RecordManager recordManager = (RecordManager) host;
                recordManager.getClass();
                LogUtil.e("开始计时。。");
                // The old timer is cancelled first so only one timer ticks. The new task, kind 5,
                // runs at once and then every 999 ms.
                recordManager.cancelTimer();
                recordManager.timer = new Timer();
                recordManager.timer.scheduleAtFixedRate(new IndexedTimerTask(recordManager, 5), 0L, 999L);
                break;
            case 25:
                try {
                    ((HttpURLConnection) host).disconnect();
                    break;
                } catch (Throwable e) {
                    SonicLogger.log(6, "SonicSdk_SonicSessionConnection", "disconnect error:" + e.getMessage());
                }
                break;
            case 27:
                View tipsBottomLayout = ((TipsTextFragment) ((ActionDispatcher) host).target).botLayout;
                // The bottom bar is shown only if the fragment's view has been created.
                if (tipsBottomLayout != null) {
                    tipsBottomLayout.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            default:
                LogUtil.e("隐藏.2222");
                ((DropDownClickListener) host).dropDownListView.popupWindow = null;
                break;
        }
    }
}

/*
 * Packs many small deferred UI and background tasks into one Runnable: the constructor stores an
 * int code and a target object, and run() switches on the code, casts the target to the type that
 * branch expects and acts on it. Pairing each code with the right target is the caller's duty,
 * because a mismatched target fails with a ClassCastException only when run() executes. Codes with
 * no case, such as 5, 6 or 11, do nothing. Several branches reach through a wrapper's own target
 * field to an inner object. Case 13 reposts the instance stored in the activity, so one object can
 * drive a repeating once-per-second timer.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.alipay.sdk.app.PayResultActivity;
import com.hihonor.hm.common.report.StatReporter;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.SplitFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditMusicFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.SwitchButton;
import com.airbnb.lottie.LottieListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DispatchRunnable6 implements Runnable {
   /**
    * Selects the branch of run(). It is final, so one instance always performs the same task.
    */
   public final int code;
   /**
    * The object the chosen branch casts and works on; its expected type differs for each code.
    */
   public Object target;

   /**
    * Nothing is checked here, so an unknown code or a wrong target type only shows up when run()
    * is called.
    */
   public DispatchRunnable6(Object target, int code) {
      this.code = code;
      this.target = target;
   }

   // Each code selects the task this runnable performs.
   @Override
   public final void run() {
      switch (this.code) {
      case 0:
         // Lowers the priority of whichever thread runs this before running the wrapped task, and
         // the lower priority stays on that thread afterwards.
         android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
         ((Runnable) this.target).run();
         break;
      case 1: {
         LogUtil.e("音频播放,关闭播放");
         // The target is a wrapper whose own target is the completion listener, and the listener
         // holds the clip screen.
         PlaybackCompletionListener listener = (PlaybackCompletionListener) ((UiUpdateRunnable) this.target).target;
         listener.activity.isPlaying = false;
         AudioClipActivity activity = listener.activity;
         // The player stops at its end: the screen's stop path pauses it and redraws the button.
         activity.stopPlayback(true);
         break;
      }
      case 2:
         ((AudioListFragment) this.target).viewPager.setCurrentItem(0);
         break;
      case 3:
         ((AudioWaveLayout) this.target).resetPlayback();
         break;
      case 4: {
         CalendarCallFragment fragment = (CalendarCallFragment) this.target;
         AudioBean bean = fragment.selectedBean;
         // An empty path sends the bean to the adapter's download call; a path that is present
         // goes straight to the fragment's own handler.
         if (TextUtil.isEmpty(bean.getFilePath())) {
            fragment.audioAdapter.downloadAudio(bean);
         } else {
            fragment.handleAudioAction(bean);
         }
         break;
      }
      case 7: {
         ProgressSink sink = (ProgressSink) this.target;
         RequestBodyWrapper requestBody = sink.requestBody;
         // Reports the sink's written byte count against the wrapped body's total length, for
         // example 4096 of 16384.
         requestBody.listener.onProgress(sink.bytesWritten, requestBody.length);
         break;
      }
      case 8: {
         EditMusicFragment fragment = (EditMusicFragment) this.target;
         int segmentCount = fragment.segmentCount;
         int musicOffset = fragment.musicOffset;
         // The total wave length adds the padding to the two parts passed alongside it; for
         // example, 20 segments plus an offset of 5 plus 3 padding units gives 28.
         int total = segmentCount + musicOffset + fragment.paddingUnits;
         fragment.mixWaveLayout.setupWaves(total, segmentCount, musicOffset, fragment.selectedMusic.getName());
         // The fragment is marked ready only after the waves are laid out.
         fragment.isReady = true;
         break;
      }
      case 9: {
         FloatWindowService service = (FloatWindowService) ((IndexedTimerTask) this.target).target;
         // The text is updated only while the service has a controller, yet the value is sent
         // through a static call rather than through the controller.
         if (service.controller != null) {
            FloatWindowManager.setPercentText(service.recordTime);
         }
         break;
      }
      case 10:
         HomeFragment.startClone((HomeFragment) this.target);
         break;
      case 12:
         // Nothing happens until the task has a result. A non-null value goes to every success
         // listener; otherwise the stored error goes to the failure path.
         if (((LottieTask) this.target).result != null) {
            Result result = ((LottieTask) this.target).result;
            Object value = result.value;
            LottieTask task = (LottieTask) this.target;
            if (value != null) {
               synchronized (task) {
                  // Iterates over a copy taken under the task's lock, so a listener that adds or
                  // removes listeners during onResult does not disturb the loop.
                  for (Iterator iterator = new ArrayList<>(task.successListeners).iterator(); iterator.hasNext();) {
                     LottieListener listener = (LottieListener) iterator.next();
                     listener.onResult(value);
                  }
               }
            } else {
               LottieTask.notifyFailure(task, result.error);
            }
         }
         break;
      case 13: {
         // Worked example: at an uptime of 12345 ms, 1000 - 345 + 12345 = 13000. At exactly 13000
         // the result is 14000, a full second later and never the same instant.
         long uptimeMillis = SystemClock.uptimeMillis();
         // next whole second
         long nextTick = 1000L - uptimeMillis % 1000L + uptimeMillis;
         MainActivity activity = (MainActivity) this.target;
         Handler timerHandler = activity.timerHandler;
         DispatchRunnable6 timerTask = activity.timerTask;
         // Reposting before the balance check keeps the tick going each second; only the
         // exhausted-balance branch below removes it.
         timerHandler.postAtTime(timerTask, nextTick);
         activity.tickCount++;
         StringBuilder builder = new StringBuilder("计时：");
         MiscHelpers.logBuilder(activity.tickCount, builder);
         int tickCount = activity.tickCount;
         // Every 60 ticks, 10 is charged from the coin balance. A balance of 25 leaves 15. A
         // balance of 8 gives -2, which is stored as 0 with the last-payment toast. A balance
         // already at 0 or below ends the call and stops the timer.
         if (tickCount % 60 == 0 && tickCount != 0) {
            AppConfig config = AppConfigHolder.defaultConfig;
            int balance = config.coinBalance;
            if (balance > 0) {
               int remaining = balance - 10;
               if (remaining <= 0) {
                  config.setCoinBalance("0");
                  LogUtil.e("余额最后一次了");
                  ToastUtil.show(activity.getString(R.string.coin_pay_last_one_toast), 8000);
               } else {
                  config.setCoinBalance("" + remaining);
                  LogUtil.e("余额十分充足");
               }
            } else {
               config.setCoinBalance("0");
               activity.endCall();
               LogUtil.e("余额不足了");
               LogUtil.e("结束计时=============");
               timerHandler.removeCallbacks(timerTask);
               // With the counter at -18, if the timer is posted again the next charge comes only
               // after 78 ticks, since the count must climb past 0 to 60.
               activity.tickCount = -18;
            }

            LogUtil.e("检查开始===========：" + activity.tickCount + "\n" + "余额数量是：" + config.coinBalance + "\n" + "检查完毕===========");
            MineFragment mineFragment = activity.mineFragment;
            if (mineFragment != null) {
               // The mine screen, when it exists, refreshes after each charge so it shows the new
               // balance.
               mineFragment.refreshUser();
            }
         }
         break;
      }
      case 14:
         ((NiceVideoPlayerController) ((IndexedTimerTask) this.target).target).updateProgress();
         break;
      case 15:
         ((PayResultActivity) this.target).finish();
         break;
      case 17: {
         BaseDialog vipDialog = ((RecordFragment) this.target).vipDialog;
         // The dialog may not be built yet, and a null dialog is simply skipped.
         if (vipDialog != null) {
            vipDialog.show();
         }
         break;
      }
      case 18: {
         RecordManager manager = (RecordManager) this.target;
         // The manager is stopped and reset before its running flag is cleared.
         manager.stopAndReset();
         manager.isServiceRunning = false;
         break;
      }
      case 19: {
         ServerListFragment fragment = (ServerListFragment) this.target;
         AudioBean bean = fragment.selectedAudio;
         // With no selection the user gets a failure toast. An empty path sends the bean to
         // download through the adapter; otherwise the fragment opens the file.
         if (bean == null) {
            ToastUtil.s(fragment.getString(R.string.toast_file_checkout_fail_nopath));
         } else if (TextUtil.isEmpty(bean.getFilePath())) {
            fragment.adapter.downloadAudio(bean);
         } else {
            fragment.openAudio(bean);
         }
         break;
      }
      case 21: {
         Split2Layout layout = (Split2Layout) this.target;
         if (layout.waveAdapter != null) {
            // Clearing and refilling in place keeps the same list object while replacing its items
            // with the moved ones. Nothing happens until an adapter exists.
            layout.splitItems.clear();
            layout.splitItems.addAll(layout.moveItems);
            layout.waveAdapter.notifyDataSetChanged();
         }
         break;
      }
      case 22: {
         SplitFragment fragment = (SplitFragment) this.target;
         // Records the marker as visible and makes it fully opaque.
         fragment.markerVisible = true;
         fragment.endMarker.setAlpha(1.0F);
         break;
      }
      case 23:
         ((StatReporter) ((TtsSynthesisListener) this.target).reporter).getClass();
         try {
            AudioUtil.createDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            System.currentTimeMillis();
            throw null;
         } catch (Exception e) {
            e.getMessage();
         }
         break;
      case 24: {
         SwitchButton button = (SwitchButton) this.target;
         int defaultState = SwitchButton.DEFAULT_ANIMATE_STATE;
         int animateState = button.animateState;
         // The animation starts only from idle state 0 while a touch is still down.
         if (animateState == 0 && (animateState == 0 && button.touchingDown)) {
            if (button.valueAnimator.isRunning()) {
               button.valueAnimator.cancel();
            }

            // State 1 marks the animation as running. The before and after states both start as
            // copies of the current view state, and then the after state is set to the end the
            // animation moves toward.
            button.animateState = 1;
            ViewState.copy(button.beforeState, button.viewState);
            ViewState.copy(button.afterState, button.viewState);
            boolean checked = button.checked;
            ViewState afterState = button.afterState;
            // Checked ends at the maximum x in the checked colour, which the line colour also
            // takes. Unchecked ends at the minimum x in the unchecked colour, with the view's
            // radius.
            if (checked) {
               int checkedColor = afterState.checkStateColor = button.checkedColor;
               afterState.buttonX = button.buttonMaxX;
               afterState.checkedLineColor = checkedColor;
            } else {
               afterState.checkStateColor = button.uncheckColor;
               afterState.buttonX = button.buttonMinX;
               afterState.radius = button.viewRadius;
            }

            button.valueAnimator.start();
         }
         break;
      }
      case 26: {
         View scrollLayout = ((VipRechargeActivity) this.target).vipPayScrollLayout;
         if (scrollLayout != null) {
            // Sets the horizontal scroll to one full width of the layout, showing the area just
            // right of the first screen; a null layout is skipped.
            scrollLayout.scrollTo(scrollLayout.getWidth(), 0);
         }
         break;
      }
      case 27: {
         WelcomeActivity activity = (WelcomeActivity) this.target;
         View adContainer = activity.adContainer;
         if (adContainer != null) {
            adContainer.getWidth();
            activity.adContainer.getHeight();
         }
         break;
      }
      }

   }
}

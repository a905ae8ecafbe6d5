/*
 * Handles the results that reach the real-time recording screen, one outcome per kind: refreshing
 * data, closing the dialog after failures, storing a fetched user, finishing a saved take, or
 * starting a new recording. The start path saves the fetched user and checks the remaining count.
 * It then either opens a prompt built from the real_time_pay string, or resets the page, starts a
 * timer and the wave view, and launches a worker thread. Events with codes 1 and 36 go to the
 * default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Result callback for the real-time record screen. kind selects the action, and every case returns
 * Unit.INSTANCE.
 */
public final class RealTimeRecordCallback implements Invokable {
    /**
     * Selects the case in invoke; any value other than 0 to 5 runs the default start-recording
     * path.
     */
    public final int kind;
    public final RealTimeRecordActivity activity;

    public RealTimeRecordCallback(RealTimeRecordActivity realTimeRecordActivity, int i) {
        this.kind = i;
        this.activity = realTimeRecordActivity;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit result = Unit.INSTANCE;
        RealTimeRecordActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.refreshData();
                return result;
            }
            case 1: {
                activity.dismissDialog();
                return result;
            }
            case 2: {
                // The argument is cast to User; a null user skips both the save and event 36, but
                // the dialog is still dismissed first.
                User user = (User) argument;
                activity.dismissDialog();
                if (user != null) {
                    // The user is stored in the shared config before event 36 is posted, so
                    // handlers of that event can read the new user from it.
                    AppConfigHolder.defaultConfig.saveUser(user);
                    MiscUtils3.postEvent(36, EventBus.getDefault());
                }
                return result;
            }
            case 3: {
                // Cases 3 and 5 only close the dialog and log a fixed message; nothing is retried.
                activity.dismissDialog();
                LogUtil.e("\u97f3\u9891\u6587\u4ef6\u4fdd\u5b58\u5931\u8d25");
                return result;
            }
            case 4: {
                activity.dismissDialog();
                // The title comes from the activity's current AudioBean, or is cleared when none
                // is held.
                TextView title = ((ActivityRealTimeRecordBinding) activity.getBinding()).titleLayout.tvTitle;
                AudioBean audioBean = activity.audioBean;
                title.setText(audioBean != null ? audioBean.getTitle() : null);
                // Each step re-reads activity.audioBean and checks it for null separately; with no
                // bean, only the title clear, refreshData and event 1 take effect.
                AudioBean pathBean = activity.audioBean;
                if (pathBean != null) {
                    pathBean.setRealtimePath(activity.realtimePath);
                }
                AudioBean tagBean = activity.audioBean;
                if (tagBean != null) {
                    // The realtime path and tag type 2 are set before save, so the single save
                    // call carries both.
                    tagBean.setTagType(2);
                }
                AudioBean savedBean = activity.audioBean;
                if (savedBean != null) {
                    savedBean.save();
                }
                activity.refreshData();
                MiscUtils3.postEvent(1, EventBus.getDefault());
                return result;
            }
            case 5: {
                activity.dismissDialog();
                LogUtil.e("\u83b7\u53d6\u7528\u6237\u8d44\u6599\u5931\u8d25");
                return result;
            }
            default: {
                User user = (User) argument;
                activity.dismissDialog();
                if (user != null) {
                    AppConfig config = AppConfigHolder.defaultConfig;
                    config.saveUser(user);
                    int times = config.coinBalance;
                    // The count must exceed 2 to start; for example, 3 starts recording, while 2
                    // or less opens the prompt with that count in its message.
                    if (times > 2) {
                        activity.remainingTimes = times;
                        // When the shared config's recording flag is set, only a toast is shown
                        // and nothing is reset or started.
                        if (AppConfigHolder.defaultConfig.recording) {
                            ToastUtil.s(activity.getString(R.string.toast_realtime_start_fail));
                        } else {
                            NetworkUtils.sendEventWithType(activity, "2022_realtime_home",
                                    "\u7edf\u8ba1\u7528\u6237\u5728\u5b9e\u65f6\u5f55\u97f3\u8f6c\u6587\u5b57\u529f\u80fd\u91cc\u70b9\u51fb\u5f00\u59cb\u5f55\u97f3\u7684\u6b21\u6570\uff0c\u70b9\u51fb\u4e00\u6b21\uff0c\u6b21\u6570+1");
                            // The start mark and segment index are reset before the timer and
                            // worker thread start, so neither sees the previous take's values.
                            activity.startTime = activity.currentTime;
                            activity.segmentIndex = -1;
                            // A new take's text starts empty, not with the last saved take's text.
                            ((ActivityRealTimeRecordBinding) activity.getBinding()).etContent.setText("");
                            // Until the take is saved (RealTimeRecordTask 5) the page holds no saved take: the
                            // last take's export bar and player are hidden and its playback stops.
                            activity.player.pauseAndStopTimers();
                            activity.resetPlaybackUi();
                            activity.audioBean = null;
                            activity.refreshData();
                            LogUtil.e("\u5f00\u59cb\u8ba1\u65f6\u3002\u3002");
                            // cancelTimer runs before a new Timer replaces activity.timer; the new
                            // RecordTimerTask fires at once and then every 999 ms, after which the
                            // start button is hidden and the recording button shown.
                            activity.cancelTimer();
                            (activity.timer = new Timer()).scheduleAtFixedRate(new RecordTimerTask(activity, 4), 0L, 999L);
                            ((ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.controlLayout.btnStart.setVisibility(View.GONE);
                            ((ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.controlLayout.btnRecording.setVisibility(View.VISIBLE);
                            // Only the first start sets the wave view height to 50 dp. Later
                            // starts just make it visible again.
                            if (activity.firstStart) {
                                ViewGroup.LayoutParams layoutParams = ((ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.waveView
                                        .getLayoutParams();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                                params.height = DisplayUtil.dip2px(activity, 50.0F);
                                ((ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.waveView.setLayoutParams(params);
                            } else {
                                ((ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.waveView.setVisibility(View.VISIBLE);
                            }
                            activity.firstStart = false;
                            ((ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.contentLayout.setAlpha(0.5F);
                            ((ActivityRealTimeRecordBinding) activity.getBinding()).recordLayout.waveView.start();
                            // The take's work runs on a new thread, started only after the content
                            // has faded to half opacity and the wave animation has begun.
                            new Thread(new RealTimeRecordRunnable(activity, 0)).start();
                        }
                    } else {
                        // The dialog receives the activity through a WeakReference, and its
                        // ActionDispatcher listener of kind 3 is attached only after show.
                        Reference reference = new WeakReference<>(activity);
                        AskDialog dialog = new AskDialog();
                        dialog.title = activity.getString(R.string.dialog_title_toast);
                        dialog.message = activity.getString(R.string.real_time_pay, Integer.valueOf(times));
                        dialog.cancelText = activity.getString(R.string.dialog_vip_left);
                        dialog.sureText = activity.getString(R.string.fragment_dic_vipno_btn);
                        dialog.initDialog((Activity) reference.get());
                        dialog.show();
                        dialog.listener = new ActionDispatcher(activity, 3);
                    }
                    // Event 36 is posted for any non-null user, whether recording started, was
                    // blocked by the flag, or the prompt opened.
                    MiscUtils3.postEvent(36, EventBus.getDefault());
                }
                return result;
            }
        }
    }
}

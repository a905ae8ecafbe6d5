/*
 * One object implements many callback interfaces for the recorder app's screens, presenters,
 * dialogs, uploads and calendar. Each callback casts the shared target to the one type it expects
 * and acts on it. The mode field, fixed at construction, picks a branch in the callbacks that
 * serve several callers, such as onNameEntered, onError, onNext and onClickSure. A target that
 * does not match the callback being invoked ends in a ClassCastException. The last three methods
 * form a small disk-cache helper: they build sanitized cache file names, ensure a cache directory
 * under a DiskCacheProvider target's cache dir, and stream data into a file there.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;

import org.greenrobot.eventbus.EventBus;

import kotlin.Result;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;

import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekViewPager;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.bean.token.ImageInfo;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.presenter.LoginPresenter;
import com.briretra.audiorecord.mvp.presenter.MainPresenter;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AdRestartActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioExtractActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.GsonUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.DenoiseLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 回调调度员
 */
public final class CallbackDispatcher4
        implements UploadCancelListener, OnSeekBarChangedListener,
        NameEnteredListener, AskDialogListener, ImageSizeProbe, ApiResultCallback, CountdownListener, ResponseHandler,
        CancelCallback, EditProgressDialog.CancelListener, ScrollListener, VoiceEffectPlaybackListener, AudioCutCallback,
        UploadProgressListener, CompletionCallback, Cancellable, com.briretra.audiorecord.widget.SwitchButton.OnCheckedChangeListener, ValueListener {

    /**
     * Chosen once by a constructor and read by the switch-based callbacks. Values tested here
     * include 4, 7, 8, 11, 19, 25 and 29; any unlisted value falls to the switch's default branch.
     */
    public final int mode;
    /**
     * The object every callback casts and acts on. It is never reassigned, so one instance can
     * serve only the callbacks that expect this same type.
     */
    public final Object target;

    /**
     * General constructor: the caller pairs the target with the mode that the callbacks branch on.
     */
    public CallbackDispatcher4(Object target,int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Fixes mode at 19 and keeps the CacheConfig whose listener onProgress forwards to.
     */
    public CallbackDispatcher4(CacheConfig target, String dispatcher) {
        this.mode = 19;
        this.target = target;
    }

    public CallbackDispatcher4(int mode) {
        this.mode = mode;
        // Mode 29 holds an LruMemoryCache built with 500. Any other mode wraps a fresh mode-29
        // dispatcher as its target, so the nesting stops after one level. For example, new
        // CallbackDispatcher4(3) holds a CallbackDispatcher4 whose target is the cache.
        switch (mode) {
            case 29:
                target = new LruMemoryCache(500L);
                break;
            default:
                target = new CallbackDispatcher4(29);
                break;
        }
    }

    /**
     * Stores the delivered list as the FmodChangeFragment's cutPaths, sharing the same list
     * object, then logs completion.
     */
    @Override
    public void onList(ArrayList list) {
        ((FmodChangeFragment)target).cutPaths = list;
        LogUtil.e("完成。。。。。。。");
    }


    @Override
    public void onNameEntered(String name) {
        // Mode 4 only fills the extract screen's name field. Every other mode treats the target as
        // a ClonePopWindow that is renaming the selected voice.
        switch (mode){
            case 4:
                ((AudioExtractActivity)target).audioNameText.setText(name);
                break;
            default:
                // A rename is refused if any shared voice already has exactly this name; the
                // comparison is case-sensitive. A null or empty list counts as no clash.
                List<VoiceInfo> voiceInfos = AppConfigHolder.defaultConfig.getSharedAudios();
                int count = 0;
                if (voiceInfos != null && !voiceInfos.isEmpty()) {
                    for (VoiceInfo voiceInfo : voiceInfos) {
                        if (name.equals(voiceInfo.getName())) {
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    ToastUtil.s("音色名字已存在，请重新修改");
                } else {
                    // The rename goes through the HomeFragment held by the popup's homeHolder.
                    // With no holder, nothing is sent and no message is shown.
                    ClonePopWindow popView = ((ClonePopWindow)target);
                    DispatchCallback dispatcher = popView.homeHolder;
                    if (dispatcher != null) {
                        VoiceInfo voiceInfo = popView.selectedVoice;
                        // Request body: voice_id from the selected voice and the new name, plus
                        // the fixed target tag and the current app version.
                        HashMap params = MiscUtils.newStringMap("voice_id",voiceInfo.getVoice_id(),
                                "name",name);
                        params.put("target", "a_lyds");
                        params.put("current_version", AppVersionHolder.appVersion);
                        UnregisterPresenter presenter = (UnregisterPresenter)((HomeFragment)dispatcher.target).getPresenter();
                        // The request is sent only while the presenter still has a view, because
                        // the lifecycle binding comes from that view. The observer is given mode
                        // 19 and the new name for the reply.
                        if (presenter.getView() != null) {
                            BaseModel model = presenter.model;
                            Context context = presenter.context;
                            LifecycleTransformer binding = ((AudioListView) presenter.getView()).bindLifecycle();
                            PresenterObserver observer = new PresenterObserver(19, presenter, name);
                            model.subscribeNoDialog(context, RetrofitProvider.getServiceA().updateVoiceName(params), observer, binding);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onClipFinished() {
        // Marks decoding finished and sets loadingFlag on the clip screen before calling
        // FfmpegCommandRunner.stop().
        AudioClipActivity activity = ((AudioClipActivity)target);
        activity.isDecoding = false;
        activity.loadingFlag = true;
        FfmpegCommandRunner.stop();
    }
    @Override
    public void onStarted() {

    }
    /**
     * Maps the wave scroll offset to a fraction of waveWidth. That fraction drives the seek bar as
     * a percent and the time label as that share of audioDuration. For example, offset 300 over
     * waveWidth 1200 gives 0.25, progress 25 and a time a quarter into the audio.
     */
    @Override
    public void onScrolled(int offset) {//降噪
        MiscUtils3.logIntMessage("降噪,scrollview移动距离：", offset);
        DenoiseLayout denoiseLayout = ((DenoiseLayout)target);
        double pro = Arith.div(offset,denoiseLayout.waveWidth,2);
        denoiseLayout.seekBar.setProgress((int)Arith.mul(pro,100.0d));
        denoiseLayout.timeText.setText(TimeUtils.toTime((long)Arith.mul(denoiseLayout.audioDuration,pro)));
    }

    /***
     * 上传回调
     */
    @Override
    public void handleResponse(String key, ResponseInfo info, JSONObject response) {
        // The target is a coroutine continuation waiting on the upload. A CancellableContinuation
        // may be resumed only once, so this handler must run once per upload.
        kotlinx.coroutines.CancellableContinuation cancellableContinuation = ((kotlinx.coroutines.CancellableContinuation)target);
        // On success the parsed ImageInfo goes straight to resumeWith, which the Kotlin Result
        // inline class accepts as a success value. On failure, a Result.Failure wrapping a plain
        // Exception makes the suspended call throw.
        if(info.isOK()){
            LogUtil.e("音频上传成功："+response);
            cancellableContinuation.resumeWith(GsonUtil.toObject(response.toString(), ImageInfo.class));
        }else{
            cancellableContinuation.resumeWith(new Result.Failure(new Exception()));
        }
    }

    @Override
    public void onError(ApiException callback) {
        // Mode 11 is the call list presenter and 25 the login code request; any other mode is
        // taken as the main presenter. Each branch first checks that a view is still attached
        // before touching it.
        switch (mode){
            case 11:
                CallListPresenter eventPresenter = (CallListPresenter) target;
                if (eventPresenter.getView() != null) {
                    ((ServerListView) eventPresenter.getView()).showToast("接口请求失败");
                }
                break;
            case 25:
                LoginPresenter loginPresenter = (LoginPresenter) target;
                if (loginPresenter.getView() != null) {
                    ((LoginView) loginPresenter.getView()).hideLoadingDialog();
                    ToastUtil.s("获取验证码失败");
                }
                break;
            default:
                MainPresenter mainPresenter = (MainPresenter) target;
                if (mainPresenter.getView() != null) {
                    // 主页面不处理此错误
                }
                break;
        }

    }

    @Override
    public void onProgress(long current, long total) {
        // Reports progress as a fraction capped at 0.95; for example, 98 of 100 bytes gives 0.98,
        // which is sent as 0.95. The division runs in double arithmetic, so there is no integer
        // truncation.
        double fraction = (double) current / total;
        fraction = fraction > 0.95 ? 0.95 : fraction;
        ((CacheConfig) target).listener.onValue(fraction);
    }
    /** Mode 13: upload progress of a clone voice (AudioFileModel) to its callback as a percent. */
    @Override
    public void onValue(double value) {
        ((Invokable) target).invoke((int) (value * 100));
    }

    /**
     * Polled during an upload. The target is the UploadRunnable, and its owner fragment holds the
     * flag, so each call reads that flag as it stands at that moment.
     */
    @Override
    public boolean isCancelled() {
        // Mode 8: the calendar list's upload (UploadRunnable type 0); else the local list's (type 2).
        if (mode == 8) return ((com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment) ((UploadRunnable) target).owner).netUploadFlag;
        return ((LocalListFragment) ((UploadRunnable) target).owner).isCancel;
    }

    @Override
    public void onCountdownEnd() {
        // Ends the countdown by handing control to the activity's finishOrArm.
        AdRestartActivity activity = (AdRestartActivity) target;
        activity.finishOrArm();
    }


    /***
     * 取消弹框
     */
    @Override
    public void onClickCancel() {
        switch (mode) {
            default:

                break;
        }
    }
    /**
     * 确定
     */
    @Override
    public void onClickSure() {
        // Both branches open the same phone binding dialog that cannot be dismissed by tapping
        // outside. Mode 7 anchors it on the speech-to-text activity with listener mode 7. Any
        // other mode anchors it on the calendar fragment's host activity with listener mode 9.
        switch (mode) {
            case 7://语音识别
                AudioToTextActivity onceVoiceActivity = (AudioToTextActivity)target;
                PhoneBindDialog bindDialog = new PhoneBindDialog(onceVoiceActivity);
                bindDialog.setOutsideCancelable(false);
                bindDialog.showNullBackground();
                bindDialog.listener = new ActionDispatcher5(onceVoiceActivity,7);
                break;
            default:
                CalendarLocalFragment permissionRequestFragment = ((CalendarLocalFragment)target);
                PhoneBindDialog downDialog = new PhoneBindDialog(permissionRequestFragment.getActivity());
                downDialog.setOutsideCancelable(false);
                downDialog.showNullBackground();
                downDialog.listener = new ActionDispatcher5(permissionRequestFragment,9);
                break;
        }

    }

    @Override
    public void onComplete(Object result) {
        // The result must be a non-null Boolean: the cast and unboxing run before the try, so
        // anything else throws to the caller. On true, the temporary-record dialog is shown on the
        // HomeFragment held by the SwitchTaskRunnable target. On false, the saved record path is
        // cleared to an empty string.
        boolean isSuccess = (Boolean) result;
        try {
            LogUtil.e("返回结果：" + isSuccess);
            if (isSuccess) {
                HomeFragment.showTempRecordDialog((HomeFragment) ((SwitchTaskRunnable) target).target);
                return;
            }
            AppConfigHolder.defaultConfig.saveRecordPath("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Switching on gives a VIP user record source 1004 at once; anyone else gets the VIP
        // prompt, and the source is left unchanged. Switching off restores the activity's
        // lastSwitchState, except that 1004 maps to 1001, so turning off never leaves 1004 set.
        // For example, a last state of 1002 is restored as 1002.
        BluetoothActivity activity = (BluetoothActivity) target;
        if (isChecked) {
            AppConfig config = AppConfigHolder.defaultConfig;
            if (!config.isVip()) {
                // 非会员：弹出开通会员提示
                activity.rechargeSource = 12;
                // The dialog is built once and kept on the activity. Later taps reuse it but still
                // repost ActivityRunnable mode 5 after 100 ms and replace its listener.
                if (activity.vipDialog == null) {
                    Reference reference = new WeakReference<>(activity);
                    AskDialog dialog = new AskDialog();
                    dialog.message = activity.getString(R.string.dialog_vip_content);
                    dialog.cancelText = activity.getString(R.string.dialog_vip_left);
                    dialog.sureText = activity.getString(R.string.dialog_vip_right);
                    dialog.initDialog((Activity) reference.get());
                    activity.vipDialog = dialog;
                }
                activity.handler.postDelayed(new ActivityRunnable(activity, 5), 100L);
                activity.vipDialog.listener = new ActionDispatcher5(activity, 8);
                return;
            }
            config.recordSourceId = 1004;
            return;
        }
        int lastSource = activity.lastSwitchState;
        if (lastSource == 1004) {
            AppConfigHolder.defaultConfig.recordSourceId = 1001;
            return;
        }
        AppConfigHolder.defaultConfig.recordSourceId = lastSource;
    }
    @Override
    public void onNext(Object response) {
        // Same mode mapping as onError.
        switch (mode) {
            case 11:
                CallListPresenter eventPresenter = (CallListPresenter) target;
                if (eventPresenter.getView() != null) {
                    // In mode 11, a successful result only hides the loading view; a failed one
                    // shows the server's message.
                    BaseResponse baseResponse = (BaseResponse) response;
                    if (baseResponse.isResult()) {
                        ((ServerListView) eventPresenter.getView()).hideLoading();
                    } else {
                        ((ServerListView) eventPresenter.getView()).showToast(baseResponse.getMsg());
                    }
                }
                break;
            case 25:
                LoginPresenter loginPresenter = (LoginPresenter) target;
                if (loginPresenter.getView() != null) {
                    ((LoginView) loginPresenter.getView()).hideLoadingDialog();
                    BaseResponse baseResponse = (BaseResponse) response;
                    // A successful code request starts the countdown on the get-code button and
                    // moves focus to the code field if it exists. A failure shows the server's
                    // message instead.
                    if (baseResponse.isResult()) {
                        LoginActivity loginActivity = (LoginActivity) loginPresenter.getView();
                        ToastUtil.s(loginActivity.getString(R.string.login_get_code_suc));
                        new CodeCountDown(loginActivity, loginActivity.getCodeButton).start();
                        View focusView = loginActivity.codeEdit;
                        if (focusView != null) {
                            focusView.requestFocus();
                        }
                    } else {
                        ToastUtil.s(baseResponse.getMsg());
                    }
                }
                break;
            default:
                // Any other mode passes the whole response to the promotion view's onUpdateSuccess
                // without checking isResult.
                MainPresenter mainPresenter = (MainPresenter) target;
                if (mainPresenter.getView() != null) {
                    ((PromotionView) mainPresenter.getView()).onUpdateSuccess((BaseResponse) response);
                }
                break;
        }
    }
    @Override
    public void onPlaying(int position) {
        // Passes the position to the fragment's handler as message what 0 with arg1 set, so the UI
        // work runs on that handler's thread. Message.obtain reuses a pooled message.
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = position;
        ((EditBeautifierFragment)target).handler.sendMessage(message);
    }
    @Override
    public void onStopped() {
        // Posts event code 28 on the default EventBus through MiscUtils3.sendEvent.
        MiscUtils3.sendEvent(28, EventBus.getDefault());
    }
    // 选中日期
    public void selectDate(CalendarInfo calendarInfo, boolean client) {
        // The target is the CalendarView. A date in the current year and month is ignored while
        // the month pager is away from the current month's page. Otherwise it becomes the index
        // date, and also the selected date in select mode 0 or when client is true.
        CalendarView calendarView = (CalendarView) target;
        com.haibin.calendarview.a_2 delegate = calendarView.delegate;
        if (calendarInfo.year == delegate.currentDate.year
                && calendarInfo.month == delegate.currentDate.month
                && calendarView.monthPager.getCurrentItem() != delegate.currentMonthViewItem) {
            return;
        }
        delegate.indexCalendar = calendarInfo;
        if (delegate.selectMode == 0 || client) {
            delegate.selectedCalendar = calendarInfo;
        }
        // The week pager is refreshed before the month pager, both from the new index date.
        calendarView.weekPager.updateSelected(delegate.indexCalendar);
        calendarView.monthPager.updateSelected();
    }

    // 选择
    public void scrollToDate(CalendarInfo calendarInfo, boolean client) {
        // Unlike selectDate, this never returns early. It also keeps the selection when the date
        // equals the one already selected.
        CalendarView calendarView = ((CalendarView) target);
        com.haibin.calendarview.a_2 delegate = calendarView.delegate;
        delegate.indexCalendar = calendarInfo;
        if (delegate.selectMode == 0 || client || calendarInfo.equals(delegate.selectedCalendar)) {
            delegate.selectedCalendar = calendarInfo;
        }
        int year = calendarInfo.year;
        // Page index from year and month. For example, minYear 2020, minYearMonth 1 and a date in
        // March 2021 give 12 + 3 - 1 = 14.
        int pageIndex = (year - delegate.minYear) * 12 + delegate.indexCalendar.month - delegate.minYearMonth;
        WeekViewPager viewPager = calendarView.weekPager;
        // In any non-zero select mode, week views that do not contain the selected date drop their
        // highlighted item to -1 and redraw.
        if (viewPager.delegate.selectMode != 0) {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                BaseWeekView view = (BaseWeekView) viewPager.getChildAt(i);
                if (!view.items.contains(view.delegate.selectedCalendar)) {
                    view.currentItem = -1;
                    view.invalidate();
                }
            }
        }
        // Passing false jumps to the page without a smooth scroll; the month views then refresh
        // their selection.
        calendarView.monthPager.setCurrentItem(pageIndex, false);
        calendarView.monthPager.updateSelected();
    }

    @Override
    public void onResult(String msg) {
        MiscUtils3.logStringMessage("裁剪.成功：", msg);
    }


    @Override
    public void onCancel() {
        // When the app switch reported by AppConfig is on, the floating window service is started
        // from the fragment's host activity.
        ContactsFragment activity = ((ContactsFragment)target);
        boolean isSkyOn = AppConfig.isActivitySwitchOn();
        LogUtil.e("resume-isSkyOn=" + isSkyOn);
        if (isSkyOn) {
            FloatWindowService.start(activity.getActivity());
        }
    }


    private void release() {

    }


    private void reset() {
    }

    /**
     * Builds the cache file name for this key.
     */
    public static String buildCacheFileName(String cacheKey,
                                         FileType extension, boolean tmp) {
        StringBuilder fileName = new StringBuilder("lottie_cache_" + cacheKey.replaceAll("\\W+", ""));
        fileName.append(tmp ? ".temp".concat(extension.extension) : extension.extension);
        return fileName.toString();
    }
    public File getNetworkCacheDir() {
        // The target must be a DiskCacheProvider. A plain file at the directory's name is deleted
        // first so that mkdirs can create the directory. The results of delete and mkdirs are
        // ignored, so the returned File may not exist as a directory.
        DiskCacheProvider provider = (DiskCacheProvider) target;
        File cache = new File(provider.context.getCacheDir(), "lottie_network_cache");
        //noinspection ResultOfMethodCallIgnored
        if (cache.isFile()) {
            cache.delete();
        }
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }

    public File writeCacheFile(String cacheKey, InputStream stream, FileType extension) throws IOException {
        // Data is written under the temporary .temp name from buildCacheFileName, and the returned
        // file keeps that name.
        String fileName = buildCacheFileName(cacheKey, extension, true);
        File file = new File(getNetworkCacheDir(), fileName);
        // The outer finally closes the input stream even if opening the output fails. The inner
        // finally closes the output even if a read or write throws. Copying uses a 1024-byte
        // buffer until read returns -1.
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }
}

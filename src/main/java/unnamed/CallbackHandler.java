/*
 * Routes many unrelated callbacks through one class: splash-ad events, confirm dialogs, presenter
 * request results, an OkHttp phone-check call, photo taps, upload progress, clone and
 * speed-preview events, and an ffmpeg volume change. The constructor fixes mode, and target holds
 * the object a callback acts on. Many methods cast target to the type their caller is expected to
 * pass, so a handler built with a mismatched target fails with ClassCastException. Methods that
 * switch on mode (onClickSure, onError, onNext, onProgress) take both the cast and the action from
 * it. The splash-ad methods ignore target except onAdReady, and report to a shared fallback
 * listener instead.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.BindPhoneBean;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.user.OneLoginInfo;
import com.briretra.audiorecord.mvp.presenter.AudioPresenter;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.presenter.LoginPresenter;
import com.briretra.audiorecord.mvp.presenter.MainPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioManageActivity;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.mvp.ui.adapter.ImageAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CallRecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.Split2Fragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.Split2Layout;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class CallbackHandler implements OnKybListener, UnifiedVivoSplashAdListener, AskDialogListener, CompletionCallback, ApiResultCallback, TtsResultCallback, TaskCallback, OnOutsidePhotoTapListener, ValueListener, okhttp3.Callback, SpeedEditorListener {
    /**
     * Selects the behaviour of the methods that switch on it. Values used here include 2, 4, 8, 9,
     * 10, 15, 16, 17, 18, 19, 22 and 26, and any other value takes the default branch of each
     * switch.
     */
    public final int mode;
    /**
     * The object a callback acts on. Its required type depends on mode and on which callback
     * fires, and it stays null after the no-argument constructor.
     */
    public Object target;
    /** Mode 17 (the shared volume helper): hears how changeVolume's render ended. */
    public ConvertProgressCallback callback;

    public CallbackHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public CallbackHandler() {
        this.mode = 17;
    }

    /**
     * Copies options.values into a fresh HashMap and wraps it read-only, so later edits to the
     * options do not reach target.
     */
    public CallbackHandler(AppOptions options) {
        this.mode = 19;
        this.target = Collections.unmodifiableMap(new HashMap<>(options.values));
    }

    /**
     * Runs ffmpeg to rescale the audio volume, overwriting outputPath because of -y; for volume
     * "0.5" the command is ffmpeg -y -i in.mp3 -filter:a volume=0.5 out.mp3. The string is split
     * on single spaces before execution, so neither path may contain a space, or it would become
     * separate arguments. The FfmpegCallback receives this handler and the output path so it can
     * report the result.
     */
    public void changeVolume(String inputPath, String outputPath, String volume) {
        FfmpegCallback callback = new FfmpegCallback(5, this, outputPath);
        String command = MiscUtils3.newBuilder5("ffmpeg -y -i ", inputPath, " -filter:a volume=", volume, " ").append(outputPath).toString();
        Log.e("ffmpeg", "调整音频：".concat(command));
        FfmpegCommandRunner.execute(command.split(" "), callback);
    }

    /**
     * Expects a ContainerActivity target. Slides the dial keyboard away and clears its number,
     * then shows the call and coin buttons again. Every link from the activity to each button is
     * null-checked, so parts not yet created are simply skipped.
     */
    public void hideAndResetFabs() {
        ContainerActivity containerActivity = (ContainerActivity) this.target;
        if (containerActivity.callKeyboardView != null) {
            AnimUtils.getInstance().translationDownAnim(containerActivity.callKeyboardView);
            containerActivity.callKeyboardView.phoneEdit.setText("");
        }
        CallRecordFragment callRecordFragment = containerActivity.callRecordFragment;
        if (callRecordFragment != null) {
            ContactsFragment contactsFragment = callRecordFragment.mContactsFragment;
            if (contactsFragment != null) {
                FloatingActionButton callButton = contactsFragment.openCallButton;
                if (callButton != null) {
                    callButton.show();
                }
                FloatingActionButton coinButton = contactsFragment.openCoinButton;
                if (coinButton != null) {
                    coinButton.show();
                }
            }
        }
    }

    /**
     * Each of the five splash-ad callbacks logs, then forwards to
     * AppAdManagerHolder.instance.fallbackAd only if that listener is set. A click is passed on as
     * onADClicked.
     */
    @Override
    public void onAdClick() {
        LogUtil.e("dev-vivo.onAdClick...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onADClicked();
        }
    }

    /**
     * A failed request is passed on as onSplashSkipped, after logging the SDK's error code and
     * message.
     */
    @Override
    public void onAdFailed(VivoAdError galbeTecError) {
        LogUtil.e("dev-vivo,广告请求失败：code=" + galbeTecError.getCode() + ",errorMsg=" + galbeTecError.getMsg());
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onSplashSkipped();
        }
    }

    /**
     * Here target must be the ViewGroup that hosts the ad. Its old children are removed first, so
     * the container holds only the new ad view.
     */
    @Override
    public void onAdReady(View view) {
        LogUtil.e("dev-vivo.onAdReady...");
        ViewGroup viewGroup = (ViewGroup) this.target;
        viewGroup.removeAllViews();
        viewGroup.addView(view);
    }

    /**
     * Showing the ad is reported to the listener as onAdLoaded.
     */
    @Override
    public void onAdShow() {
        LogUtil.e("dev-vivo.onAdShow...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onAdLoaded();
        }
    }

    /**
     * Both a user skip and onAdTimeOver are reported as onADDismissed.
     */
    @Override
    public void onAdSkip() {
        LogUtil.e("dev-vivo.onAdSkip...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onADDismissed();
        }
    }

    @Override
    public void onAdTimeOver() {
        LogUtil.e("dev-vivo.onAdTimeOver...");
        SplashScreenListener splashAdListener = AppAdManagerHolder.instance.fallbackAd;
        if (splashAdListener != null) {
            splashAdListener.onADDismissed();
        }
    }

    private final void onCreateHook() {
    }

    @Override
    public void onClickCancel() {
    }

    /**
     * Confirm button of a dialog, dispatched on mode. Mode 2 works on an AudioClipActivity and 4
     * on an AudioManageActivity. Mode 8 opens the coin screen from a CalendarCallFragment, 9 and
     * 26 open login from a CalendarLocalFragment or MusicDetailActivity, and 15 finishes a
     * DenoiseActivity. Every other mode treats target as a PeddlingDetailActivity.
     */
    @Override
    public void onClickSure() {
        int mode = this.mode;
        if (mode == 2) {
            AudioClipActivity audioClipActivity = (AudioClipActivity) this.target;
            int editMode = audioClipActivity.currentMode;
            // Edit mode 7 falls through to the wave-list reset below, and 8 clears labels and
            // exits. Any other mode recovers deleted audio when editMode is set and otherwise
            // exits.
            if (editMode != 7) {
                if (editMode == 8) {
                    audioClipActivity.clearLabels();
                    audioClipActivity.exitEdit();
                    return;
                } else if (audioClipActivity.editMode) {
                    AudioClipActivity.recoverDeletedAudio(audioClipActivity);
                    return;
                } else {
                    audioClipActivity.exitEdit();
                    return;
                }
            }
            // For mode 7 the wave list is scrolled back to position 0, and a SwitchTaskRunnable
            // (task 23) is posted 200 ms later on the layout's uiHandler. Each step is skipped if
            // its fragment, layout or list is null, and the recover-or-exit choice still runs
            // afterwards.
            Split2Fragment split2Fragment = audioClipActivity.splitFragment;
            if (split2Fragment != null) {
                Split2Layout split2Layout = split2Fragment.splitLayout;
                if (split2Layout != null) {
                    RecyclerView recyclerView = split2Layout.scrollWaveList;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    split2Layout.uiHandler.postDelayed(new SwitchTaskRunnable(split2Layout, 23), 200L);
                }
            }
            if (audioClipActivity.editMode) {
                AudioClipActivity.recoverDeletedAudio(audioClipActivity);
                return;
            } else {
                audioClipActivity.exitEdit();
                return;
            }
        } else if (mode == 4) {
            AudioManageActivity audioManageActivity = (AudioManageActivity) this.target;
            // Pages 0, 1 and 2 delete from the local, server and call fragments respectively; any
            // other page does nothing.
            int currentPage = audioManageActivity.currentPage;
            if (currentPage != 0) {
                if (currentPage != 1) {
                    if (currentPage == 2) {
                        audioManageActivity.callFragment.delItem();
                        return;
                    }
                    return;
                }
                audioManageActivity.serverFragment.delItem();
                return;
            }
            audioManageActivity.localFragment.delItem();
        } else if (mode != 8) {
            if (mode != 9) {
                if (mode == 15) {
                    ((DenoiseActivity) this.target).finish();
                } else if (mode != 26) {
                    // Stops playback and clears secondaryList before DeletePickedTask is executed.
                    PeddlingDetailActivity peddlingDetailActivity = (PeddlingDetailActivity) this.target;
                    int defaultIndex = PeddlingDetailActivity.DEFAULT_INDEX;
                    peddlingDetailActivity.stopPlaying();
                    peddlingDetailActivity.secondaryList.clear();
                    new DeletePickedTask(peddlingDetailActivity).execute(new Void[0]);
                } else {
                    ((MusicDetailActivity) this.target).gotoActivity(LoginActivity.class);
                }
            } else {
                ((CalendarLocalFragment) this.target).gotoActivity(LoginActivity.class);
            }
        } else {
            CallCoinActivity.start(((CalendarCallFragment) this.target).mContext);
        }
    }

    /**
     * Expects an AudioPresenter target and does nothing once its view is gone. Hides the loading
     * dialog, then converts each AudioBean into a Music with title, path and fixed album and
     * artist text, and shows the list. A null or empty result still shows an empty list.
     */
    @Override
    public void onComplete(Object result) {
        AudioPresenter audioPresenter = (AudioPresenter) this.target;
        if (audioPresenter.getView() != null) {
            ((MusicListView) audioPresenter.getView()).hideLoadingDialog();
            List<AudioBean> list = (List) result;
            ArrayList musicList = new ArrayList();
            if (list != null && list.size() > 0) {
                for (AudioBean audioBean : list) {
                    Music music = new Music();
                    music.setName(audioBean.getTitle());
                    music.setPath(audioBean.getFilePath());
                    music.setAlbum("录音大师");
                    music.setArtist("录音大师");
                    // Size and duration are parsed only when TextUtil.isNumberLetter accepts the
                    // string; otherwise Music keeps its own default for them.
                    if (TextUtil.isNumberLetter(audioBean.getSize())) {
                        music.setSize(Long.parseLong(audioBean.getSize()));
                    }
                    if (TextUtil.isNumberLetter(audioBean.getTime_length())) {
                        music.setDuration(Long.parseLong(audioBean.getTime_length()));
                    }
                    musicList.add(music);
                }
                ((MusicListView) audioPresenter.getView()).showItems(musicList);
                return;
            }
            ((MusicListView) audioPresenter.getView()).showItems(musicList);
        }
    }

    private final void onDestroyHook() {
    }

    @Override
    public void onError() {
    }

    /**
     * OkHttp reports here when no response arrived at all. The user sees the same toast text as
     * for a non-successful HTTP status in onResponse.
     */
    @Override
    public void onFailure(okhttp3.Call httpCall, IOException e) {
        ToastUtil.s("手机验证码校验失败");
    }

    /**
     * Mode 10 calls showLoading on the call-list view and mode 22 ends a login attempt; other
     * modes only log the error.
     */
    @Override
    public void onError(ApiException error) {
        switch (this.mode) {
            case 10: {
                CallListPresenter callListPresenter = (CallListPresenter) this.target;
                if (callListPresenter.getView() != null) {
                    ((ServerListView) callListPresenter.getView()).showLoading();
                }
                return;
            }
            case 22: {
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                if (loginPresenter.getView() != null) {
                    ((LoginView) loginPresenter.getView()).hideLoadingDialog();
                    LogUtil.e("一键登录.错误：" + error.message);
                    LoginView loginView = (LoginView) loginPresenter.getView();
                    String message = error.message;
                    LoginActivity activity = (LoginActivity) loginView;
                    ToastUtil.s(message);
                    // Clears AppConfigHolder.defaultConfig.loginActive before finishing the
                    // LoginActivity, the same as onNext's failure path.
                    AppConfigHolder.defaultConfig.loginActive = false;
                    activity.finish();
                }
                return;
            }
            default:
                LogUtil.e("获取底部按钮数据出错msg=" + error.getMessage());
                return;
        }
    }

    @Override
    public void onNext(Object response) {
        // Modes 10 and 22 mirror onRequestError. Every other mode treats response as a BaseResponse for
        // MainPresenter.
        int mode = this.mode;
        if (mode != 10) {
            if (mode != 22) {
                // Default modes pass the response to onSaveResult, so it must be a BaseResponse or
                // the cast throws.
                MainPresenter mainPresenter = (MainPresenter) this.target;
                if (mainPresenter.getView() != null) {
                    ((PromotionView) mainPresenter.getView()).onSaveResult((BaseResponse) response);
                    return;
                }
                return;
            }
            LoginPresenter loginPresenter = (LoginPresenter) this.target;
            if (loginPresenter.getView() != null) {
                ((LoginView) loginPresenter.getView()).hideLoadingDialog();
                BaseResponse baseResponse = (BaseResponse) response;
                // Success needs both the result flag and non-null data. The phone from
                // OneLoginInfo then drives loginWithServer, while a null or empty phone returns
                // with the dialog hidden and nothing else done.
                if (baseResponse.isResult() && baseResponse.getAData() != null) {
                    String phone = ((OneLoginInfo) baseResponse.getAData()).getPhone();
                    LoginActivity loginActivity = (LoginActivity) loginPresenter.getView();
                    if (!AudioUtil.isNullOrEmpty(phone)) {
                        loginActivity.phoneNumber = phone;
                        loginActivity.loginWithServer();
                        return;
                    }
                    return;
                }
                // A false result or null data toasts the server message and closes the login
                // screen.
                LoginView loginView = (LoginView) loginPresenter.getView();
                String msg = baseResponse.getMsg();
                LoginActivity activity = (LoginActivity) loginView;
                ToastUtil.s(msg);
                AppConfigHolder.defaultConfig.loginActive = false;
                activity.finish();
            }
        } else {
            CallListPresenter callListPresenter = (CallListPresenter) this.target;
            if (callListPresenter.getView() != null) {
                ((ServerListView) callListPresenter.getView()).showLoading();
            }
        }
    }

    /**
     * Expects an ImageAdapter target. A tap outside the photo toggles the action bar through the
     * adapter's listener when one is set.
     */
    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        ImageAdapter imageAdapter = (ImageAdapter) this.target;
        MultiRoleCallback multiRoleCallback = imageAdapter.listener;
        if (multiRoleCallback != null) {
            multiRoleCallback.toggleActionBar();
        }
    }

    /**
     * Reads the body once up front, since an OkHttp body can be consumed only once. For a 2xx
     * status the call is cancelled and the JSON parsed into BindPhoneBean. A true result sends
     * message 2000 to the PhoneBindDialog handler and a false one toasts the server message; any
     * other status shows the generic failure toast.
     */
    @Override
    public void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        String body = response.body().string();
        LogUtil.e("创蓝2：response :" + body);
        if (response.isSuccessful()) {
            httpCall.cancel();
            BindPhoneBean bindPhoneBean = new Gson().fromJson(body, BindPhoneBean.class);
            if (bindPhoneBean.isResult()) {
                ((PhoneBindDialog) this.target).handler.sendEmptyMessage(2000);
                return;
            }
            ToastUtil.s(bindPhoneBean.getMsg());
            return;
        }
        ToastUtil.s("手机验证码校验失败");
    }

    private final void onResumeHook() {
    }

    /**
     * target is an UploadRunnable whose owner is a LocalListFragment. progress is a fraction
     * scaled to a percent and truncated, so 0.425 gives 42 and 1.0 gives 100. Nothing is drawn
     * when the fragment has no progress view.
     */
    @Override
    public void onValue(double progress) {
        LocalListFragment fragment = (LocalListFragment) ((UploadRunnable) this.target).owner;
        if (LocalListFragment.getProgressView(fragment) != null) {
            LocalListFragment.getProgressView(fragment).setProgress((int) (progress * 100.0d));
        }
    }

    private final void onPauseHook() {
    }

    private final void onRecycleHook() {
    }

    /**
     * Closes the progress dialog, then calls uploadAudio on the CloneUploadActivity target.
     */
    @Override
    public void onFinish() {
        CloneUploadActivity cloneUploadActivity = (CloneUploadActivity) this.target;
        cloneUploadActivity.dismissProgressDialog();
        cloneUploadActivity.uploadAudio();
    }

    /** Modes 16 and 18: the speed preview started. */
    public void onStart() {
    }

    /**
     * Toasts success and stores a record bean for the output file with tag type 3. It then posts
     * EventMessage(1) and event 108 on the default EventBus and closes the CloneAudioActivity.
     */
    @Override
    public void onSuccess(String path) {
        ToastUtil.s("音频合成成功");
        LogUtil.e("clone,处理完成，路径：".concat(path));
        AudioBean audioBean = RecordUtils.createRecordAudioBeanWithTitle(path, new File(path), false, "", "0", "");
        audioBean.setTagType(3);
        audioBean.save();
        EventBus.getDefault().post(new EventMessage(1));
        MiscUtils3.postEvent(108, EventBus.getDefault());
        ((CloneAudioActivity) this.target).finish();
    }

    /** Modes 16 and 18: the speed preview stopped. */
    public void onStop() {
        postDefaultEvent();
    }

    /**
     * Posts event 28 on the default EventBus. Both switch branches do the same, so every mode, 16
     * included, gets it.
     */
    public void postDefaultEvent() {
        switch (this.mode) {
            case 16:
                MiscUtils3.postEvent(28, EventBus.getDefault());
                return;
            default:
                MiscUtils3.postEvent(28, EventBus.getDefault());
                return;
        }
    }

    @Override
    public void onProgress(int progress) {
        // Modes 16 and 18 (speed preview) show no progress.
        if (this.mode == 16 || this.mode == 18) {
            return;
        }
        ((CloneUploadActivity) this.target).updataProgress(progress, null);
    }

    /**
     * Performs the same two steps as onFinish, but uploadAudio runs before the dialog is
     * dismissed; message itself is not read.
     */
    @Override
    public void onMessage(String message) {
        CloneUploadActivity cloneUploadActivity = (CloneUploadActivity) this.target;
        int defaultCode = CloneUploadActivity.DEFAULT_CODE;
        cloneUploadActivity.uploadAudio();
        cloneUploadActivity.dismissProgressDialog();
    }

    /**
     * Debounces taps on an AudioEditActivity target: a call acts only when more than 500 ms have
     * passed since lastTapTime. With lastTapTime at 1000, a call at 1400 is ignored, and one at
     * 1600 stops playback and toggles recording. lastTapTime is then taken from a fresh clock read
     * after that work, so the window counts from when handling ended.
     */
    public void runThrottled() {
        long currentTimeMillis = System.currentTimeMillis();
        AudioEditActivity audioEditActivity = (AudioEditActivity) this.target;
        if (currentTimeMillis - audioEditActivity.lastTapTime > 500) {
            audioEditActivity.stopPlayback();
            audioEditActivity.toggleRecording();
            audioEditActivity.lastTapTime = System.currentTimeMillis();
        }
    }
}

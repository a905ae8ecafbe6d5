/*
 * Routes callbacks from dialogs, network requests, seek bars, an interstitial ad SDK, screen
 * on/off events, and a file-upload response to one of many host objects. The host is held untyped
 * in target, and tag picks the cast and branch in the methods that serve more than one host.
 * Several methods ignore tag and cast target to a single type, so an instance must only receive
 * the callbacks that fit its host. Shared state lives on the hosts, such as the handled flag that
 * onClickSure, onClickCancel and onDismiss pass between them on the Bluetooth screen.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;

import androidx.core.content.ContextCompat;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import kotlin.Result;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;

import com.trello.rxlifecycle3.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.promotion.SalesInfo;
import com.briretra.audiorecord.bean.token.ImageInfo;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.presenter.DiscoverPresenter;
import com.briretra.audiorecord.mvp.presenter.LoginPresenter;
import com.briretra.audiorecord.mvp.presenter.MainPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioExtractActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioMixActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.mvp.ui.activity.CameraPerActivity;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.VideoChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.mvp.ui.fragment.DiscoverFragment;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.service.SingASongService;
import com.briretra.audiorecord.utils.AppManager;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.GsonUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.SwitchButton;
import com.briretra.audiorecord.widget.seekbar.BubbleSeekBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * Shared callback implementation; {@code tag} selects which host in {@code target} is served.
 */
public final class ActionDispatcher5
        implements SaveSuccessDialog.Listener, AskDialogListener, Resettable, MessageListener, DialogListener, ClickCallback, ResponseHandler, ValueListener, Loadable, ApiResultCallback, SpeedStepListener, IInterstitialAdListener, TranslationListener {
    /**
     * Host that receives every callback; each method casts it to the type that method expects, so
     * a mismatched host throws ClassCastException.
     */
    public final Object target;
    /**
     * Branch selector read by onMessage, onNext, onError, onClickSure, onClickCancel and
     * finishHost; other methods ignore it.
     */
    public final int tag;


    private void noOperation() {
    }

    private void doNothing() {
    }

    private void idle() {
    }

    /**
     * Tag 7 sends the key to the speech-to-text presenter; any other tag sends the same parameters
     * to the calendar fragment's presenter.
     */
    @Override
    public void onMessage(String decodedData) {
        int i = this.tag;
        Object host = this.target;
        if (i != 7) {
            CalendarLocalFragment calendarLocalFragment = (CalendarLocalFragment) host;
            calendarLocalFragment.showLoadDialog();
            String userId = AppConfigHolder.defaultConfig.getUserId();
            HashMap params = new HashMap();
            // The incoming string is Base64-encoded before it is sent as key; the rest of the map
            // is identical in both branches.
            params.put("key", Base64Util.encodeStr(decodedData));
            params.put("member_id", userId);
            params.put("is_verify", "1");
            params.put("target", "a_lyds");
            params.put("current_version", AppVersionHolder.appVersion);
            ((LocalListPresenter) calendarLocalFragment.getPresenter()).getLocalFromServerNoUI(params);
            return;
        }
        AudioToTextActivity audioToTextActivity = (AudioToTextActivity) host;
        // Clears the upload flag before verification starts, so a later upload is not blocked
        // while the key is being checked.
        audioToTextActivity.isUploading = false;
        String userId = AppConfigHolder.defaultConfig.getUserId();
        HashMap params = new HashMap();
        params.put("key", Base64Util.encodeStr(decodedData));
        params.put("member_id", userId);
        params.put("is_verify", "1");
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);
        AudioToTextPresenter audioToTextPresenter = (AudioToTextPresenter) audioToTextActivity.getPresenter();
        // Skips the request when the presenter's view is detached; the loading dialog below is
        // still shown in that case.
        if (audioToTextPresenter.getView() != null) {
            BaseModel baseModel = audioToTextPresenter.converter;
            Context context = audioToTextPresenter.context;
            AudioBaseView baseView = (AudioBaseView) audioToTextPresenter.getView();
            LifecycleTransformer lifecycle = baseView.bindLifecycle();
            RequestCallback crvConverter = new RequestCallback(audioToTextPresenter, params);
            baseModel.getClass();
            baseModel.subscribeNoDialog(context, RetrofitProvider.getServiceA().verifyKey(params), crvConverter, lifecycle);
        }
        audioToTextActivity.showLoadingDialog("");
    }

    /**
     * Unchecks the Bluetooth switch when a non-VIP user dismisses the dialog without pressing
     * confirm. onClickSure with tag 8 sets handled to true first, so the switch stays on. The flag
     * is cleared afterward so the next dismissal starts fresh.
     */
    @Override
    public void onDismiss() {
        BluetoothActivity bluetoothActivity = (BluetoothActivity) this.target;
        if (!AppConfigHolder.defaultConfig.isVip() && !bluetoothActivity.handled) {
            SwitchButton switchButton = bluetoothActivity.openSwitch;
            if (switchButton != null) {
                switchButton.setChecked(false);
            }
        }
        bluetoothActivity.handled = false;
    }

    public void onProgressChanged(BubbleSeekBar bubbleSeekBar) {
        LogUtil.e("onProgressChanged:" + bubbleSeekBar.getProgressFloat());
    }

    /**
     * Tag 17 loads banners for the discover screen, tag 26 confirms a login code, and any other
     * tag shows sales info on the main screen. Each branch returns quietly when the presenter's
     * view is detached.
     */
    @Override
    public void onNext(Object response) {
        int i = this.tag;
        Object host = this.target;
        switch (i) {
            case 17:
                response.getClass();
                BasePresenter presenter = (DiscoverPresenter) host;
                if (presenter.getView() != null) {
                    BaseResponse baseResponse = (BaseResponse) response;
                    if (baseResponse.isResult()) {
                        List list = (List) baseResponse.getData();
                        // A successful response with a null or empty list leaves the banners
                        // unchanged, while a failed result clears them with null.
                        if (list != null && !list.isEmpty()) {
                            ((DiscoverFragment) presenter.getView()).addBanners(list);
                        }
                        return;
                    }
                    ((DiscoverFragment) presenter.getView()).addBanners(null);
                    return;
                }
                return;
            case 26:
                BasePresenter loginPresenter = (LoginPresenter) host;
                if (loginPresenter.getView() != null) {
                    ((LoginView) loginPresenter.getView()).hideLoadingDialog();
                    BaseResponse loginResponse = (BaseResponse) response;
                    if (loginResponse.isResult()) {
                        ((LoginActivity) loginPresenter.getView()).loginWithServer();
                        return;
                    } else {
                        ToastUtil.s(loginResponse.getMsg());
                        return;
                    }
                }
                return;
            default:
                BasePresenter mainPresenter = (MainPresenter) host;
                if (mainPresenter.getView() != null) {
                    BaseResponse salesResponse = (BaseResponse) response;
                    if (salesResponse.isResult()) {
                        ((PromotionView) mainPresenter.getView()).showSalesInfo((SalesInfo) salesResponse.getData());
                        return;
                    } else {
                        ((PromotionView) mainPresenter.getView()).hideLoading();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onAdClick() {
        Log.e("libs_ad", "dev-oppo.onAdClick");
    }

    /**
     * Asks for camera permission. CameraPermissionCallback receives the activity, so the result is
     * handled there.
     */
    @Override
    public void onClick() {
        CameraPerActivity cameraPerActivity = (CameraPerActivity) this.target;
        int i = CameraPerActivity.CODE_DEFAULT;
        PermissionHelper.reqCamera(cameraPerActivity, new CameraPermissionCallback(cameraPerActivity));
    }

    @Override
    public void onAdFailed(String msg) {
        Log.e("libs_ad", "dev-oppo.onAdFailed msg = " + msg);
        ((OppoInterstitialLoader) this.target).notifyFailed();
    }

    @Override
    public Object load() {
        return this.target;
    }

    /**
     * Turns a fraction into a whole percentage by truncating, so 0.456 becomes 45 and 0.999
     * becomes 99.
     */
    @Override
    public void onValue(double progress) {
        ((Invokable) this.target).invoke((int) (progress * 100.0d));
    }

    /**
     * Mirrors onNext's tag branches for failed requests: banners are cleared, the login dialog is
     * hidden with an error toast, or the main screen's loading state is hidden.
     */
    @Override
    public void onError(ApiException error) {
        BasePresenter presenter;
        int i = this.tag;
        Object host = this.target;
        switch (i) {
            case 17:
                error.getClass();
                presenter = (DiscoverPresenter) host;
                if (presenter.getView() != null) {
                    ((DiscoverFragment) presenter.getView()).addBanners(null);
                    return;
                }
                return;
            case 26:
                presenter = (LoginPresenter) host;
                if (presenter.getView() != null) {
                    ((LoginView) presenter.getView()).hideLoadingDialog();
                    ToastUtil.s("验证码校验错误");
                    return;
                }
                return;
            default:
                presenter = (MainPresenter) host;
                if (presenter.getView() != null) {
                    ((PromotionView) presenter.getView()).hideLoading();
                    return;
                }
                return;
        }
    }

    @Override
    public void onAdShow() {
        Log.e("libs_ad", "dev-oppo.onAdShow");
    }

    @Override
    public void onAdReady() {
        Log.e("libs_ad", "dev-oppo.onAdReady");
        OppoInterstitialLoader interstitialAdLoader = (OppoInterstitialLoader) this.target;
        InterstitialAd interstitialAd = interstitialAdLoader.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
        // notifyLoaded runs even when there is no ad to show, and it receives null in that case.
        interstitialAdLoader.notifyLoaded(interstitialAdLoader.interstitialAd);
    }

    /**
     * When AppUtil.isAndroid7 holds and an editor exists, the fragment's current playSpeed is
     * applied again. The event post with code 32 runs on every path.
     */
    @Override
    public void resetState() {
        if (AppUtil.isAndroid7()) {
            FmodChangeFragment fmodChangeFragment = (FmodChangeFragment) this.target;
            ExportDelegate audioEditor = fmodChangeFragment.audioEditor;
            if (audioEditor != null) {
                audioEditor.applySpeed(fmodChangeFragment.playSpeed);
            }
        }
        MiscUtils3.postEvent(32, EventBus.getDefault());
    }

    /**
     * Confirm handler of a shared dialog; tag picks the host and what confirming does.
     */
    @Override
    public void onClickSure() {
        int i = this.tag;
        Object host = this.target;
        switch (i) {
            case 2:
                AudioClipActivity audioClipActivity = (AudioClipActivity) host;
                AudioBean audioBean = audioClipActivity.audioBean;
                if (audioBean != null) {
                    // time_length must hold a decimal integer string, because Long.parseLong
                    // throws NumberFormatException on anything else.
                    FormatActivity.start(audioClipActivity, audioBean.getFilePath(), audioClipActivity.audioBean.getTitle(), Long.parseLong(audioClipActivity.audioBean.getTime_length()));
                    return;
                }
                return;
            case 3:
                AudioEditActivity audioEditActivity = (AudioEditActivity) host;
                int editState = audioEditActivity.editState;
                // In edit state 7, the split wave list scrolls back to the start, and the layout's
                // switch task is posted 200 ms later on its handler.
                if (editState == 7) {
                    EditSplitFragment editSplitFragment = audioEditActivity.splitFragment;
                    if (editSplitFragment != null) {
                        Split2Layout split2Layout = editSplitFragment.splitLayout;
                        if (split2Layout != null) {
                            RecyclerView recyclerView = split2Layout.scrollWaveList;
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(0);
                            }
                            split2Layout.uiHandler.postDelayed(new SwitchTaskRunnable(split2Layout, 23), 200L);
                        }
                    }
                    // After the split cleanup, edit mode discards changes and returns, and any
                    // other mode restores the screen.
                    if (audioEditActivity.isEditMode) {
                        AudioEditActivity.discardAndReturn(audioEditActivity);
                        return;
                    } else {
                        audioEditActivity.restoreAfterEdit();
                        return;
                    }
                }
                // State 8 clears labels and restores without checking isEditMode; every other
                // state picks discard or restore by isEditMode.
                if (editState == 8) {
                    audioEditActivity.clearLabels();
                    audioEditActivity.restoreAfterEdit();
                    return;
                } else if (audioEditActivity.isEditMode) {
                    AudioEditActivity.discardAndReturn(audioEditActivity);
                    return;
                } else {
                    audioEditActivity.restoreAfterEdit();
                    return;
                }
            case 14:
                ((ContactsFragment) host).gotoActivity(LoginActivity.class);
                return;
            case 18:
                LoginActivity.start((EditChooseActivity) host);
                return;
            case 8:
                // Marks the dialog as confirmed so that onDismiss keeps the switch checked.
                // Logged-in users go to the VIP recharge screen with code 12, and everyone else
                // goes to login.
                BluetoothActivity bluetoothActivity = (BluetoothActivity) host;
                bluetoothActivity.handled = true;
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    VipRechargeActivity.startWithAct(bluetoothActivity, 12);
                } else {
                    bluetoothActivity.gotoActivity(LoginActivity.class);
                }
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) host;
                // Skips resuming when the fragment is no longer attached to its activity.
                if (homeFragment.isAdded()) {
                    // The stored record_source value is only logged here; 1001 is the default when
                    // nothing is stored.
                    LogUtil.e("类型：" + ((Integer) SPUtils.get("record_source", Integer.valueOf(1001))).intValue());
                    HomeFragment.continueRecording(homeFragment);
                    return;
                }
                return;
        }
    }

    @Override
    public void cancelLoad() {
    }

    /**
     * Stops the background song service when the screen turns on. This is skipped for the listed
     * channel or when AppUtil.isAndroid12 is true, and failures are printed instead of thrown.
     */
    public void onScreenOn() {
        LogUtil.e("锁屏，打开");
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        MainActivity mainActivity = (MainActivity) this.target;
        if (!AppConfig.getChannel(mainActivity).equals("biyadi") && !AppUtil.isAndroid12()) {
            try {
                EventBus.getDefault().post(new EventMessage(81));
                mainActivity.stopService(new Intent(mainActivity.getApplicationContext(), SingASongService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps slider progress to playback speed in two linear ranges. Progress from 0 to 5 gives 0.5
     * plus progress times 0.1, so 3 gives 0.8 and 5 gives 1.0. Larger values give progress times
     * 0.2, so 6 gives 1.2 and 10 gives 2.0. The result is shown in the speed label.
     */
    @Override
    public void setSpeed(float progress) {
        FmodChangeFragment fmodChangeFragment = (FmodChangeFragment) this.target;
        if (progress <= 5.0f && progress >= 0.0f) {
            fmodChangeFragment.playSpeed = Arith.mulFloat(progress, 0.1f) + 0.5f;
        } else {
            fmodChangeFragment.playSpeed = Arith.mulFloat(progress, 0.2f);
            LogUtil.e("progress==" + progress + ",part2=0.2,相乘结果==" + fmodChangeFragment.playSpeed);
        }
        fmodChangeFragment.speedText.setText("X " + fmodChangeFragment.playSpeed);
    }

    /**
     * Counterpart of onScreenOn with the same channel and version guard: it starts the song
     * service when the screen turns off.
     */
    public void onScreenOff() {
        LogUtil.e("锁屏，关闭");
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        MainActivity mainActivity = (MainActivity) this.target;
        if (!AppConfig.getChannel(mainActivity).equals("biyadi") && !AppUtil.isAndroid12()) {
            try {
                // From Android O on, a service started from the background must be started as a
                // foreground service, so ContextCompat.startForegroundService is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(mainActivity, new Intent(mainActivity.getApplicationContext(), SingASongService.class));
                } else {
                    mainActivity.startService(new Intent(mainActivity.getApplicationContext(), SingASongService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancel handler for the same dialogs as onClickSure; tags 3, 14 and 18 do nothing.
     */
    @Override
    public void onClickCancel() {
        int i = this.tag;
        Object host = this.target;
        switch (i) {
            case 2:
                ((AudioClipActivity) host).convertDialog.dismiss();
                return;
            case 3:
                return;
            case 8:
                ((BluetoothActivity) host).handled = false;
                return;
            case 14:
            case 18:
                return;
            default:
                // By default, cancelling saves the recording, sets the record source back to 1001,
                // and sends one analytics event labeled by the user's state: logged out, regular,
                // or VIP.
                HomeFragment homeFragment = (HomeFragment) host;
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                LogUtil.e("类型：" + ((Integer) SPUtils.get("record_source", Integer.valueOf(1001))).intValue());
                homeFragment.saveRecording();
                appConfig.recordSourceId = 1001;
                BaseApp instance = BaseApp.getInstance();
                if (AppConfig.isUserLoggedIn()) {
                    if (appConfig.isVip()) {
                        NetworkUtils.sendEventWithType(instance, "2021_record_recovery", "VIP_保存文件");
                    } else {
                        NetworkUtils.sendEventWithType(instance, "2021_record_recovery", "普通用户_保存文件");
                    }
                } else {
                    NetworkUtils.sendEventWithType(instance, "2021_record_recovery", "未登录_保存文件");
                }
                return;
        }
    }

    @Override
    public void onShow() {
    }

    /**
     * Tag 4 closes the extract screen together with the video picker. Tag 5 closes the mix screen,
     * and any other tag closes the format screen, both together with the audio picker. Each posts
     * event 79 first.
     */
    @Override
    public void finishHost() {
        int i = this.tag;
        Object host = this.target;
        if (i != 4) {
            if (i == 5) {
                EventBus.getDefault().post(new EventMessage(79));
                AppManager.getAppManager().finishActivity(AudioChooseActivity.class);
                ((AudioMixActivity) host).finish();
                return;
            }
            EventBus.getDefault().post(new EventMessage(79));
            AppManager.getAppManager().finishActivity(AudioChooseActivity.class);
            ((FormatActivity) host).finish();
            return;
        }
        EventBus.getDefault().post(new EventMessage(79));
        AppManager.getAppManager().finishActivity(VideoChooseActivity.class);
        ((AudioExtractActivity) host).finish();
    }

    @Override
    public void handleResponse(String key, ResponseInfo info, JSONObject response) {
        kotlin.coroutines.Continuation cancellableContinuation = (kotlin.coroutines.Continuation) this.target;
        // On success the response JSON is converted to ImageInfo and resumed with. Otherwise
        // resumeWith receives an Result.Failure wrapping a new Exception with no message.
        if (info.isOK()) {
            LogUtil.e("音频上传成功：" + response);
            Object object = GsonUtil.toObject(response.toString(), ImageInfo.class);
            object.getClass();
            cancellableContinuation.resumeWith((ImageInfo) object);
            return;
        }
        cancellableContinuation.resumeWith(new Result.Failure(new Exception()));
    }

    /**
     * Only the eight exact stop positions from 0 to 100 set a sample-rate label, so 14 gives
     * 12KHz. Any other progress value leaves selectedHz as it was.
     */
    public void onSampleRateSelected(BubbleSeekBar bubbleSeekBar, int progress) {
        HzPopWindow hzPopWindow = (HzPopWindow) this.target;
        LogUtil.e("getProgressOnFinally:" + bubbleSeekBar.getProgressFloat() + "," + progress);
        switch (progress) {
            case 0:
                hzPopWindow.selectedHz = "11KHz";
                return;
            case 14:
                hzPopWindow.selectedHz = "12KHz";
                return;
            case 29:
                hzPopWindow.selectedHz = "16KHz";
                return;
            case 43:
                hzPopWindow.selectedHz = "22KHz";
                return;
            case 57:
                hzPopWindow.selectedHz = "24KHz";
                return;
            case 71:
                hzPopWindow.selectedHz = "32KHz";
                return;
            case 86:
                hzPopWindow.selectedHz = "44KHz";
                return;
            case 100:
                hzPopWindow.selectedHz = "48KHz";
                return;
            default:
                return;
        }
    }

    /**
     * Ad callbacks log the event and, for close and both failure overloads, report back to the
     * loader held in target.
     */
    @Override
    public void onAdClose() {
        Log.e("libs_ad", "dev-oppo.onAdClose");
        ((OppoInterstitialLoader) this.target).notifyClosed();
    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.e("libs_ad", "dev-oppo.onAdFailed code = " + code + " ,msg = $" + msg);
        ((OppoInterstitialLoader) this.target).notifyFailed();
    }

    /**
     * Callers must pair the host with the tag that matches its type for the tag-based methods.
     */
    public ActionDispatcher5(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

}

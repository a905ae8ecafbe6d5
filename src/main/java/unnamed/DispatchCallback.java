/*
 * Routes callbacks from dialogs, network requests, audio processing, swipe menus, photo taps and
 * ad video events to the screen or presenter they belong to. Each instance carries a fixed kind
 * and a target object, and each callback casts target to the type it expects before acting on it.
 * Several interface methods serve more than one screen, and in those a switch on kind picks the
 * branch, with unmatched kinds falling into the default branch. The constructors choose the kind
 * and target, and getInstance lazily builds one shared instance whose kind is 0 and whose target
 * is null.
 */
package unnamed;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import kotlin.text.StringsKt;

import com.trello.rxlifecycle3.LifecycleTransformer;

import kotlin.collections.EmptyList;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.widget.ImageView;

import com.briretra.advert.fragment.GdtNativeAdFragment;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.peddling.PeddDirInfo;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.presenter.CoinPresenter;
import com.briretra.audiorecord.mvp.presenter.MainPresenter;
import com.briretra.audiorecord.mvp.presenter.MusicListPresenter;
import com.briretra.audiorecord.mvp.presenter.MusicTypePresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity;
import com.briretra.audiorecord.mvp.ui.activity.ImagePreviewActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.ImagePreviewAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.internal.HostnamesKt;
import okhttp3.internal.Internal;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Callback shared by many screens; {@code kind} selects the behaviour where one callback method serves several of them.
 */
public final class DispatchCallback implements AskDialogListener, OnItemMenuClickListener, VipAskListener, ApiResultCallback, ValueListener, SpeedStepListener, AudioCutCallback, NativeADMediaListener, AudioFilter, OnPhotoTapListener, CompletionCallback {
    /**
     * Fixed at construction. It is read by the switches in onError, onClickCancel, onClickSure,
     * onComplete, onValue and onNext. Any kind those switches do not list runs their default
     * branch, so the target must match that branch's cast.
     */
    public final int kind;
    private final void stubP() {
    }
    private final void stubQ() {
    }
    private final void stubR() {
    }
    private final void stubS() {
    }
    private final void stubT() {
    }
    /**
     * The object each callback acts on. Casts are unchecked, so a target of the wrong type throws
     * ClassCastException when the callback runs. releasePlayer sets it back to null after its
     * work.
     */
    public Object target;

    /**
     * A one-column projection naming the "_data" column, in the shape ContentResolver.query takes
     * for its projection argument.
     */
    public static final String[] projection = new String[]{"_data"};

    /**
     * Returns null for null input without touching target. Otherwise it passes the PCM block to
     * one of three effect streams chosen by the processor state, and returns null for any other
     * state or if the stream throws. Callers must treat null as "no processed output".
     */
    @Override
    public byte[] process(byte[] pcm) {
        if (pcm == null) {
            return null;
        }
        VoiceEffectProcessor voiceEffectProcessor = (VoiceEffectProcessor) this.target;
        // A null target fails here with NullPointerException, before the try, so the catch below
        // does not swallow it.
        voiceEffectProcessor.getClass();
        try {
            byte[] result = null;
            int state = voiceEffectProcessor.state;
            // State 2 uses the voice beautifier, 3 the sound field and 4 the scene stream. States
            // 0, 1 or 5 leave result null.
            if (state == 2) {
                result = voiceEffectProcessor.voiceBeautifierStream.applyPcmData(pcm);
            } else if (state == 3) {
                result = voiceEffectProcessor.soundFieldStream.applyPcmData(pcm);
            } else if (state == 4) {
                result = voiceEffectProcessor.sceneStream.applyPcmData(pcm);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void onList(ArrayList list) {
        // Hands the received list straight to the sound-change fragment. Only the shown cast is
        // checked, and no other work is done here.
        FmodChangeFragment.shareParts((FmodChangeFragment) this.target, list);
    }

    /**
     * The speed is re-applied only when AppUtil.isAndroid7() is true and the fragment already has
     * a speed editor. The EventBus post happens on every call.
     */
    public void onPrepare() {
        if (AppUtil.isAndroid7()) {
            EditVoiceFragment editVoiceFragment = (EditVoiceFragment) this.target;
            if (editVoiceFragment.speedEditor != null) {
                editVoiceFragment.speedEditor.applySpeed(editVoiceFragment.playSpeed);
            }
        }
        // Posts event code 32 on the default EventBus, whether or not the speed was re-applied.
        MiscUtils3.postEvent(32, EventBus.getDefault());
    }

    @Override
    public void onError(ApiException error) {
        // Kinds 8 and 13, the audio-to-text and coin presenters served by onNext, drop failures
        // silently. Every other kind logs the error message after a fixed prefix.
        switch (kind) {
            case 8:
            case 13:
                return;
            default:
                TextBuilderUtil.appendAndLogInfo(error.message, new StringBuilder("调用统计接口失败"));
                return;
        }
    }

    @Override
    public void onClickCancel() {
        // Only kind 6 reacts to cancel, by running the popup's item-click handling. Kinds 3, 4 and
        // 5, and any other kind, do nothing.
        switch (kind) {
            case 3:
            case 4:
                return;
            case 5:
                return;
            case 6:
                AudioMenuPopWindow.handleItemClick((AudioMenuPopWindow) this.target);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClickSure() {
        // Kinds 3 and 4 open login from the clip and edit screens. Kind 5 deletes from the visible
        // tab, 6 opens format conversion, 7 handles separation export, and 10 opens the coin
        // purchase screen. Every other kind starts phone binding on a contacts fragment.
        switch (kind) {
            case 3:
                LoginActivity.start((AudioClipActivity) this.target);
                return;
            case 4:
                LoginActivity.start((AudioEditActivity) this.target);
                return;
            case 5:
                AudioListFragment audioListFragment = (AudioListFragment) this.target;
                // Tab 0 is the local list, 1 the server list and 2 the call list. Any other tab
                // value deletes nothing.
                int tab = audioListFragment.currentTab;
                if (tab == 0) {
                    audioListFragment.localFragment.delItem();
                    return;
                } else if (tab == 1) {
                    audioListFragment.serverFragment.delItem();
                    return;
                } else if (tab != 2) {
                    return;
                } else {
                    audioListFragment.callFragment.delItem();
                    return;
                }
            case 6:
                AudioMenuPopWindow audioMenuPopWindow = (AudioMenuPopWindow) this.target;
                AudioBean audioBean = audioMenuPopWindow.audioBean;
                // With no selected audio bean nothing happens. The stored time length goes through
                // Long.parseLong, so a non-numeric value throws NumberFormatException.
                if (audioBean != null) {
                    FormatActivity.start(audioMenuPopWindow.mContext, audioBean.getFilePath(), audioMenuPopWindow.audioBean.getTitle(), Long.parseLong(audioMenuPopWindow.audioBean.getTime_length()));
                    return;
                }
                return;
            case 7:
                AudioSeparationActivity audioSeparationActivity = (AudioSeparationActivity) this.target;
                int vocalMode = audioSeparationActivity.MODE_VOCAL;
                // Set before branching, so when onDismiss runs afterwards it knows the user
                // confirmed and does not count a cancel. onDismiss then clears the flag again.
                audioSeparationActivity.exporting = true;
                if (AppConfig.isUserLoggedIn()) {
                    int mode = audioSeparationActivity.exportMode;
                    // The request code follows the export mode: 0 gives 16, MODE_VOCAL gives 17,
                    // and anything else gives 18. For example, exportMode equal to MODE_VOCAL
                    // opens the VIP screen with 17. The analytics events below fire only for 0,
                    // MODE_VOCAL and MODE_ACCOMP.
                    VipRechargeActivity.startWithAct(audioSeparationActivity, mode == 0 ? 16 : mode == vocalMode ? 17 : 18);
                    int exportMode = audioSeparationActivity.exportMode;
                    if (exportMode == 0) {
                        NetworkUtils.sendEventWithType(audioSeparationActivity, "2022_separation_vip_first", "统计用户点击全部导出，跳转开通会员次数，点击一次，次数+1");
                    } else if (exportMode == vocalMode) {
                        NetworkUtils.sendEventWithType(audioSeparationActivity, "2022_separation_vip_first", "统计用户点击导出人声文件，跳转开通会员次数，点击一次，次数+1");
                    } else if (exportMode == audioSeparationActivity.MODE_ACCOMP) {
                        NetworkUtils.sendEventWithType(audioSeparationActivity, "2022_separation_vip_first", "统计用户点击导出伴奏文件，跳转开通会员次数，点击一次，次数+1");
                    }
                    return;
                }
                // Without a logged-in user, login is started for a result under REQUEST_VIP_CODE
                // and no analytics event is sent.
                audioSeparationActivity.startActivityForResult(LoginActivity.class, null, audioSeparationActivity.REQUEST_VIP_CODE);
                return;
            case 10:
                CallCoinActivity.start(((CallListFragment) this.target).mContext);
                return;
            default:
                // The dialog may not be dismissed by an outside touch. Its listener is a kind-13
                // dispatcher bound to the same fragment, assigned after showNullBackground has
                // been called.
                ContactsFragment contactsFragment = (ContactsFragment) this.target;
                PhoneBindDialog phoneBindDialog = new PhoneBindDialog(contactsFragment.getActivity());
                phoneBindDialog.setOutsideCancelable(false);
                phoneBindDialog.showNullBackground();
                phoneBindDialog.listener = new CallbackDispatcher2(contactsFragment, 13);
                return;
        }
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onComplete(Object result) {
        // Kind 27 delivers one page of the music list. Every other kind treats the result as the
        // music type list and then starts a follow-up request.
        switch (kind) {
            case 27:
                MusicListPresenter musicListPresenter = (MusicListPresenter) this.target;
                // A detached view means the presenter has no screen, so the result is dropped. The
                // same holds in the default branch.
                if (musicListPresenter.getView() != null) {
                    ((WebPageView) musicListPresenter.getView()).hideLoadingDialog();
                    ((MusicListFragment) musicListPresenter.getView()).setPagedMusicList((List) result);
                    return;
                }
                return;
            default:
                MusicTypePresenter musicTypePresenter = (MusicTypePresenter) this.target;
                if (musicTypePresenter.getView() != null) {
                    ContentView musicListView = (ContentView) musicTypePresenter.getView();
                    List list = (List) result;
                    MusicTypeActivity musicTypeActivity = (MusicTypeActivity) musicListView;
                    musicTypeActivity.getClass();
                    // The shared track list is created on first use, then cleared and refilled, so
                    // it holds only the latest result. A null result leaves it empty.
                    if (AppConfigHolder.defaultConfig.trackList == null) {
                        AppConfigHolder.defaultConfig.trackList = new ArrayList<>();
                    }
                    AppConfigHolder.defaultConfig.trackList.clear();
                    if (list != null) {
                        AppConfigHolder.defaultConfig.trackList.addAll(list);
                    }
                    String userId = AppConfigHolder.defaultConfig.getUserId();
                    HashMap params = new HashMap();
                    if (userId != "-1") {
                        params.put("member_id", userId);
                    }
                    // The follow-up request sends a fixed target value and the app version.
                    // member_id is added only when the id check above passes.
                    params.put("target", "a_lyds");
                    params.put("current_version", AppVersionHolder.appVersion);
                    MusicTypePresenter presenter = (MusicTypePresenter) musicTypeActivity.getPresenter();
                    // The presenter is fetched again from the activity and checked for a view. The
                    // request is bound to that view's lifecycle transformer, so it ends with the
                    // view. Its response goes to a kind-2 ActionDispatcher2 and shows no loading
                    // dialog.
                    if (presenter.getView() != null) {
                        BaseModel baseModel = presenter.model;
                        Context context = presenter.context;
                        LifecycleTransformer lifecycle = ((ContentView) presenter.getView()).bindLifecycle();
                        ActionDispatcher2 actionDispatcher = new ActionDispatcher2(presenter, 2);
                        baseModel.getClass();
                        baseModel.subscribeNoDialog(context, RetrofitProvider.getServiceA().queryData(params), actionDispatcher, lifecycle);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge itemAction, int i) {
        // Swipe-menu position 0 renames and position 1 asks to delete. Other positions are
        // ignored. i is the row's index into dirInfos.
        PeddlingActivity peddlingActivity = (PeddlingActivity) this.target;
        int type = itemAction.getPosition();
        if (type != 0) {
            if (type != 1) {
                return;
            }
            // Each dialog is built once and reused. The WeakReference is read back at once while
            // the activity is still strongly held, so initDialog receives the activity.
            if (peddlingActivity.confirmDialog == null) {
                WeakReference weakReference = new WeakReference(peddlingActivity);
                AskDialog askDialog = new AskDialog();
                askDialog.initDialog((Activity) weakReference.get());
                peddlingActivity.confirmDialog = askDialog;
            }
            // The listener is replaced on every tap, so confirming acts on the row just tapped and
            // not on an earlier one.
            peddlingActivity.confirmDialog.listener = new RecordCallback(peddlingActivity, i);
            peddlingActivity.confirmDialog.show();
        } else {
            // Only the rename path closes the open swipe menu first.
            peddlingActivity.peddlingList.smoothCloseMenu();
            PeddDirInfo peddDirInfo = (PeddDirInfo) peddlingActivity.dirInfos.get(i);
            if (peddlingActivity.renameDialog == null) {
                WeakReference weakReference = new WeakReference(peddlingActivity);
                EditDialog editDialog = new EditDialog();
                editDialog.initDialog((Activity) weakReference.get());
                peddlingActivity.renameDialog = editDialog;
            }
            // The input is pre-filled with the folder's current name. The rename listener, bound
            // to index i, is attached after show().
            peddlingActivity.renameDialog.setInputText(peddDirInfo.getName());
            peddlingActivity.renameDialog.show();
            peddlingActivity.renameDialog.listener = new PeddDirRenamer(peddlingActivity, i);
        }
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        // A photo tap runs the preview activity's exit animation through the adapter's listener.
        // Without a listener the tap does nothing.
        ActionDispatcher5 exitListener = ((ImagePreviewAdapter) this.target).listener;
        if (exitListener != null) {
            ((ImagePreviewActivity) exitListener.target).runExitAnimation();
        }
    }

    public void onResampleFailed() {
        // On failure the error is logged, a toast is shown and the denoise progress dialog is
        // closed.
        LogUtil.e("重采样失败");
        ToastUtil.showString("音频降噪失败");
        ((DenoiseActivity) this.target).denoiseDialog.dismiss();
    }

    /** The denoised WAV is ready: its wave picture goes under the original's (AudioTaskHolder 7 ends the dialog). */
    public void onResampled(String wavPath) {
        DenoiseActivity activity = (DenoiseActivity) this.target;
        // The millisecond timestamp keeps image names apart between runs. For example, a clock
        // value of 123456 gives denoise_wave_123456.png in the denoise directory.
        String imagePath = AudioPathUtils.getDenoiseDir() + "denoise_wave_" + System.currentTimeMillis() + ".png";
        DeviceHelper.stateCache.makeWaveImage(activity.waveLayout.waveSize, wavPath, imagePath, new AudioTaskHolder(7, new ActionDispatcher5(this, 16), activity.waveLayout));
    }

    /**
     * Maps resample progress into the dialog's middle range: max(progress, 0) / 1.25 + 10,
     * truncated. So 0 shows 10, 50 shows 50 and 100 shows 90.
     */
    public void updateProgress(int progress) {
        MiscUtils3.logIntMessage("重采样,进度：", progress);
        ((DenoiseActivity) this.target).denoiseDialog.setProgress((int) (Arith.div(progress < 0 ? 0 : progress, 1.25d) + 10.0d));
    }

    @Override
    public void onValue(double fraction) {
        // For kind 9 the target is an UploadRunnable whose owner is the calendar fragment. For any
        // other kind the target itself receives the percentage.
        switch (kind) {
            case 9:
                CalendarLocalFragment calendarLocalFragment = (CalendarLocalFragment) ((UploadRunnable) this.target).owner;
                // fraction is a fraction from 0 to 1. It is scaled to a percentage and truncated, so
                // 0.379 shows as 37.
                calendarLocalFragment.progressDialog.setProgress((int) (fraction * 100.0d));
                return;
            // Same scaling as kind 9: the fraction times 100, truncated, so 0.999 passes 99.
            default:
                ((CloneRecordCallback) this.target).invoke((int) (fraction * 100.0d));
                return;
        }
    }

    @Override
    public void onDismiss() {
        // A dismissal counts as a cancel only when no export was confirmed. The cancel event is
        // chosen by mode in the same way as the confirm events in onClickSure.
        AudioSeparationActivity audioSeparationActivity = (AudioSeparationActivity) this.target;
        if (!audioSeparationActivity.exporting) {
            int mode = audioSeparationActivity.exportMode;
            if (mode == 0) {
                NetworkUtils.sendEventWithType(audioSeparationActivity, "2022_separation_vip_first", "统计用户从全部导出弹窗前往开通会员，点击取消，点击一次，次数+1");
            } else if (mode == audioSeparationActivity.MODE_VOCAL) {
                NetworkUtils.sendEventWithType(audioSeparationActivity, "2022_separation_vip_first", "统计用户从导出人声文件弹窗前往开通会员，点击取消，点击一次，次数+1");
            } else if (mode == audioSeparationActivity.MODE_ACCOMP) {
                NetworkUtils.sendEventWithType(audioSeparationActivity, "2022_separation_vip_first", "统计用户从导出伴奏文件弹窗前往开通会员，点击取消，点击一次，次数+1");
            }
        }
        // Cleared on every dismissal, so the next dialog starts by assuming a cancel until confirm
        // sets it again.
        audioSeparationActivity.exporting = false;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onNext(Object result) {
        // Kind 8 refreshes the user for audio-to-text, kind 13 refreshes the coin balance, and
        // every other kind only logs a statistics response. Each branch does nothing when its
        // presenter has no view.
        switch (kind) {
            case 8:
                AudioToTextPresenter audioToTextPresenter = (AudioToTextPresenter) this.target;
                // A returned user is saved, event 36 is posted and the remaining voice time is
                // shown. A null user changes nothing.
                if (audioToTextPresenter.getView() != null) {
                    BaseResponse response = (BaseResponse) result;
                    AudioToTextActivity audioToTextActivity = (AudioToTextActivity) audioToTextPresenter.getView();
                    audioToTextActivity.getClass();
                    User user = (User) response.getData();
                    if (user != null) {
                        AppConfigHolder.defaultConfig.saveUser(user);
                        MiscUtils3.postEvent(36, EventBus.getDefault());
                        audioToTextActivity.voiceTimeText.setText(user.getVoice_time());
                        return;
                    }
                    return;
                }
                return;
            case 13:
                CoinPresenter coinPresenter = (CoinPresenter) this.target;
                if (coinPresenter.getView() != null) {
                    BaseResponse response = (BaseResponse) result;
                    CallCoinActivity callCoinActivity = (CallCoinActivity) coinPresenter.getView();
                    callCoinActivity.getClass();
                    User user = (User) response.getData();
                    if (user != null) {
                        StringBuilder sb = new StringBuilder();
                        // The stored balance is turned into text so it can be compared with the
                        // currency string the server returned.
                        String balance = CommonUtils3.appendIntToBuilder(sb, "", AppConfigHolder.defaultConfig.coinBalance);
                        // the server may still report the old balance right after a payment
                        if (callCoinActivity.paySuccess && user.getCurrency().equals(balance)) {
                            // Both values must be numeric. For example, a stored balance of 30
                            // with productId "50" rewrites the currency to "80" before saving.
                            int parseInt = Integer.parseInt(balance);
                            user.setCurrency("" + (Integer.parseInt(callCoinActivity.productId) + parseInt));
                            LogUtil.e("金额没有更新，后被措施");
                        }
                        // Cleared even when no correction was made, so the correction is applied
                        // at most once per payment.
                        callCoinActivity.paySuccess = false;
                        AppConfigHolder.defaultConfig.saveUser(user);
                        // The shown value is read back from the config after saveUser and
                        // formatted with the coin_balance string resource.
                        callCoinActivity.mineCoinCount.setText(String.format(callCoinActivity.getString(R.string.coin_balance), Integer.valueOf(AppConfigHolder.defaultConfig.coinBalance)));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Only logs whether the statistics call succeeded, adding the server message on
                // failure.
                MainPresenter mainPresenter = (MainPresenter) this.target;
                if (mainPresenter.getView() != null) {
                    BaseResponse response = (BaseResponse) result;
                    if (response.isResult()) {
                        LogUtil.e("调用统计接口成功");
                        return;
                    } else {
                        LogUtil.e("调用统计接口失败" + response.getMsg());
                        return;
                    }
                }
                return;
        }
    }

    public void onSeparateFailed() {
    }

    @Override
    public void setSpeed(float speedLevel) {
        EditVoiceFragment editVoiceFragment = (EditVoiceFragment) this.target;
        // From 0 to 5 the speed is 0.5 + speedLevel × 0.1, so 0 gives 0.5 and 5 gives 1.0. Above 5
        // it is speedLevel × 0.2, so 6 gives 1.2 and 10 gives 2.0. The two ranges meet at 1.0.
        if (speedLevel <= 5.0f && speedLevel >= 0.0f) {
            // Arith.mulFloat does the multiplication before 0.5 is added. This branch covers
            // levels 0 to 5 inclusive.
            editVoiceFragment.playSpeed = Arith.mulFloat(speedLevel, 0.1f) + 0.5f;
        } else {
            // Levels above 5, and any below 0, take this branch. A negative level therefore gives
            // a negative speed.
            editVoiceFragment.playSpeed = Arith.mulFloat(speedLevel, 0.2f);
            LogUtil.e("progress==" + speedLevel + ",part2=0.2,相乘结果==" + editVoiceFragment.playSpeed);
        }
        // The label shows the float with an "X " prefix. The new speed reaches the player only
        // when something applies playSpeed, as onPrepare does.
        editVoiceFragment.speedText.setText("X " + editVoiceFragment.playSpeed);
    }

    /**
     * Saves or resets the resume position, leaves full-screen or tiny-window mode, and releases
     * audio focus, the media player, the surface and the texture. It then resets state and
     * controller, asks for a garbage collection and clears target. A later call finds target null
     * and does nothing.
     */
    public void releasePlayer() {
        NiceVideoPlayer niceVideoPlayer = (NiceVideoPlayer) this.target;
        if (niceVideoPlayer != null) {
            Context context = niceVideoPlayer.context;
            int state = niceVideoPlayer.currentState;
            // remember the playback position, or reset it once playback has completed
            if (state == 3 || state == 5 || state == 6 || state == 4) {
                String url = niceVideoPlayer.url;
                // The position is read here because the media player it comes from is released and
                // nulled further down.
                long currentPosition = niceVideoPlayer.getCurrentPosition();
                context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE).edit().putLong(url, currentPosition).apply();
            } else if (state == 7) {
                String url = niceVideoPlayer.url;
                context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE).edit().putLong(url, 0L).apply();
            }
            // Full-screen and tiny-window modes are left first, so the view is restored before the
            // mode is forced to 10.
            if (niceVideoPlayer.currentMode == 11) {
                niceVideoPlayer.exitFullScreen();
            }
            if (niceVideoPlayer.currentMode == 12) {
                niceVideoPlayer.exitTinyWindow();
            }
            niceVideoPlayer.currentMode = 10;
            AudioManager audioManager = niceVideoPlayer.audioManager;
            if (audioManager != null) {
                audioManager.abandonAudioFocus(null);
                // Each released resource field is nulled, so no other path works with a released
                // object.
                niceVideoPlayer.audioManager = null;
            }
            IMediaPlayer iMediaPlayer = niceVideoPlayer.mediaPlayer;
            if (iMediaPlayer != null) {
                iMediaPlayer.release();
                niceVideoPlayer.mediaPlayer = null;
            }
            // The texture view is taken out of its container before its surface and surface
            // texture are released.
            niceVideoPlayer.container.removeView(niceVideoPlayer.textureView);
            Surface surface = niceVideoPlayer.surface;
            if (surface != null) {
                surface.release();
                niceVideoPlayer.surface = null;
            }
            SurfaceTexture surfaceTexture = niceVideoPlayer.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.release();
                niceVideoPlayer.surfaceTexture = null;
            }
            // State 0 and the controller reset return the UI to its idle look.
            niceVideoPlayer.currentState = 0;
            NiceVideoPlayerController niceVideoPlayerController = niceVideoPlayer.controller;
            if (niceVideoPlayerController != null) {
                niceVideoPlayerController.reset();
            }
            Runtime.getRuntime().gc();
            // Clearing target makes the null check above stop any repeated release.
            this.target = null;
        }
    }

    @Override
    public void onVideoClicked() {
        Log.e("AD_DEMO", "onVideoClicked");
    }

    @Override
    public void onVideoCompleted() {
        Log.e("AD_DEMO", "onVideoCompleted:");
    }

    @Override
    public void onVideoError(AdError adError) {
        // A null error throws NullPointerException here instead of being logged.
        adError.getClass();
        Log.e("AD_DEMO", "onVideoError:");
    }

    /**
     * The init, loaded, loading and ready events log at debug level under the fragment's tag, so
     * they need a GdtNativeAdFragment target. The others log under a fixed tag and do not touch
     * target.
     */
    @Override
    public void onVideoInit() {
        Log.d(((GdtNativeAdFragment) this.target).tag, "onVideoInit: ");
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        Log.d(((GdtNativeAdFragment) this.target).tag, "onVideoLoaded: ");
    }

    @Override
    public void onVideoLoading() {
        Log.d(((GdtNativeAdFragment) this.target).tag, "onVideoLoading: ");
    }

    @Override
    public void onVideoPause() {
        Log.e("AD_DEMO", "onVideoPause:");
    }

    @Override
    public void onVideoReady() {
        Log.d(((GdtNativeAdFragment) this.target).tag, "onVideoReady: ");
    }

    @Override
    public void onVideoResume() {
        Log.e("AD_DEMO", "onVideoResume:");
    }

    @Override
    public void onVideoStart() {
        Log.e("AD_DEMO", "onVideoStart:");
    }

    @Override
    public void onVideoStop() {
        Log.e("AD_DEMO", "onVideoStop");
    }

    /**
     * Kind 15, with a new QiniuUploadCallback as target.
     */
    public DispatchCallback() {
        this.kind = 15;
        this.target = new QiniuUploadCallback();
    }

    /**
     * Kind 11, with the string as target.
     */
    public DispatchCallback(String str, HashMap hashMap) {
        this.kind = 11;
        this.target = str;
    }

    /**
     * Kind only: target stays null until the public field is set.
     */
    public DispatchCallback(int i) {
        this.kind = i;
    }

    private static DispatchCallback instance;

    /**
     * The shared instance is built on the first call with kind 0 and a null target. Kind 0 runs
     * the default branch of every switch.
     */
    public static synchronized DispatchCallback getInstance() {
        DispatchCallback listener;
        synchronized (DispatchCallback.class) {
            if (instance == null) {
                instance = new DispatchCallback(0);
            }
            listener = instance;
        }
        return listener;
    }

    private void handleFailure(ApiException error) {
    }

    private void handleError(ApiException error) {
    }

    /**
     * The general form: both the kind and the target are chosen by the caller.
     */
    public DispatchCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

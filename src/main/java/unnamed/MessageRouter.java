/*
 * Routes Android Handler messages to one of many screens, popups, ad loaders and audio helpers:
 * the integer type fixed at construction picks the branch, and each message's what, arg1 and obj
 * pick the reaction. On every message the target is cast to the class that its type expects. Some
 * branches drive themselves, posting their next message from inside the handler until a step
 * count, a time window or a volume limit stops the clone-upload progress or the fade volume ramps.
 * The ad branches keep a loaded ad, request the next platform, or report finished once the
 * platform collection is empty.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.briretra.advert.base.BaseAdFragment;
import com.briretra.advert.fragment.CsjNativeAdFragment;
import com.briretra.advert.fragment.GdtNativeAdFragment;
import com.briretra.advert.fragment.HonorNativeAdFragment;
import com.briretra.advert.fragment.HwNativeAdFragment;
import com.briretra.advert.fragment.OppoNativeAdFragment;
import com.briretra.advert.fragment.VivoNativeAdFragment;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.pay.AuthResult;
import com.briretra.audiorecord.bean.pay.PayResult;
import com.briretra.audiorecord.databinding.ActivityCloneUploadBinding;
import com.briretra.audiorecord.databinding.ActivityMainEditBinding;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.databinding.FragmentNoiseBinding;
import com.briretra.audiorecord.databinding.IncludeRealTimePlayLayoutBinding;
import com.briretra.audiorecord.mvp.ui.activity.AdRestartActivity;
import com.briretra.audiorecord.mvp.ui.activity.AppPayActivity;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditBeautifierFragment;
import com.briretra.audiorecord.utils.AppManager;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.MarqueeTextView;
import com.briretra.audiorecord.widget.noise.DashboardView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/** Handler callback that routes each message to the component selected by {@code type}. */
public final class MessageRouter implements Handler.Callback {
    /**
     * Selects the switch branch; 0 to 8 and 10 to 13 have their own cases, while 9 and every other
     * value reach the default popup branch.
     */
    public final int type;
    /**
     * The component the messages act on; it must be an instance of the class that its type's
     * branch casts to, or the first message throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a wrong type and target combination only shows up
     * when a message is handled.
     */
    public MessageRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Reads both fields into locals and dispatches on type; within a branch, what values it does
     * not recognise simply fall through to the final return.
     */
    @Override
    public final boolean handleMessage(Message message) {
        int type = this.type;
        Object target = this.target;
        // Every branch works only through the message and the fields of its target, so no state is
        // carried between calls inside this router itself.
        switch (type) {
            case 0:
                AdRestartActivity activity = (AdRestartActivity) target;
                int defaultState = AdRestartActivity.DEFAULT_STATE;
                // Each branch throws NullPointerException on a null message before it reads what,
                // arg1 or obj.
                Objects.requireNonNull(message);
                // Only what 0 triggers finishOrArm; every other what is ignored.
                if (message.what == 0) {
                    activity.finishOrArm();
                }
                break;
            case 1:
                AppPayActivity payActivity = (AppPayActivity) target;
                int payCode = AppPayActivity.DEFAULT_CODE;
                Objects.requireNonNull(message);
                int payWhat = message.what;
                // what 1 carries a payment result map in obj and what 2 an auth result map; a null
                // obj throws, and any what other than 1 or 2 is ignored.
                if (payWhat == 1) {
                    Object payObj = message.obj;
                    Objects.requireNonNull(payObj);
                    Map payMap = (Map) payObj;
                    PayResult payResult = new PayResult(payMap);
                    LogUtil.e("resultInfo===" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" calls onAudioRecovered; "6001" and every other status,
                    // including null, end in showPayResultAndFinish(false).
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payActivity.onAudioRecovered();
                        break;
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        payActivity.showPayResultAndFinish(false);
                        break;
                    } else {
                        payActivity.showPayResultAndFinish(false);
                        break;
                    }
                } else if (payWhat == 2) {
                    Object authObj = message.obj;
                    Objects.requireNonNull(authObj);
                    Map authMap = (Map) authObj;
                    AuthResult authResult = new AuthResult(authMap, true);
                    // The success toast needs both status "9000" and result code "200"; either way
                    // the auth code is formatted into the text, so a null code would print as
                    // "null".
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showString("授权成功\n" + String.format("authCode:%s", Arrays.copyOf(new Object[]{authResult.getAuthCode()}, 1)));
                        break;
                    } else {
                        ToastUtil.showString("授权失败" + String.format("authCode:%s", Arrays.copyOf(new Object[]{authResult.getAuthCode()}, 1)));
                        break;
                    }
                }
                break;
            case 2:
                ClonePopWindow clonePopWindow = (ClonePopWindow) target;
                Objects.requireNonNull(message);
                int cloneWhat = message.what;
                // needsFlush becomes false for what -28 and for what 0, true for what 2, and is
                // left untouched for any other value.
                if (cloneWhat == -28) {
                    clonePopWindow.needsFlush = false;
                    break;
                } else if (cloneWhat != 0) {
                    if (cloneWhat == 2) {
                        clonePopWindow.needsFlush = true;
                        break;
                    }
                } else {
                    clonePopWindow.needsFlush = false;
                    break;
                }
                break;
            case 3:
                CloneUploadActivity uploadActivity = (CloneUploadActivity) target;
                int uploadCode = CloneUploadActivity.DEFAULT_CODE;
                Objects.requireNonNull(message);
                // Each what 0 message advances progressStep by one; when the binding is null
                // nothing is re-posted, so the loop ends there.
                Handler handler = uploadActivity.handler;
                if (((ActivityCloneUploadBinding) uploadActivity.getBinding()) != null) {
                    int step = uploadActivity.progressStep + 1;
                    uploadActivity.progressStep = step;
                    // Steps 1 to 99 update the UI and schedule the next tick, so starting from 0
                    // the bar reaches 99 after 99 messages; the 100th message stops the loop
                    // without setting the bar to 100.
                    if (step < 100) {
                        // Rotate the loading text every 25 steps
                        if (step % 25 == 0) {
                            TextView textView = ((ActivityCloneUploadBinding) uploadActivity.getBinding()).tvTip;
                            ScreenContentHolder textState = LoadingTextHolder.instance;
                            int currentIndex = textState.mode;
                            // The tip index cycles 0 to 3 from the counter held in
                            // LoadingTextHolder.instance, e.g. mode 5 shows tip 1 and leaves mode
                            // at 6; voiceTips must hold at least four entries.
                            int textIndex = currentIndex % 4;
                            textState.mode = currentIndex + 1;
                            textView.setText((String) ((ArrayList) textState.voiceTips).get(textIndex));
                        }
                        ((ActivityCloneUploadBinding) uploadActivity.getBinding()).progressBar.setProgress(uploadActivity.progressStep);
                        ((ActivityCloneUploadBinding) uploadActivity.getBinding()).tvProgress.setText("音色生成中" + uploadActivity.progressStep + '%');
                        // Re-posts what 0 on the activity's handler after progressInterval
                        // milliseconds; the next tick arrives only through this post.
                        handler.sendEmptyMessageDelayed(0, uploadActivity.progressInterval);
                        break;
                    } else {
                        // Passing null removes every pending message and callback of that handler,
                        // ending the loop at step 100.
                        handler.removeCallbacksAndMessages(null);
                        break;
                    }
                }
                break;
            case 4:
                EditBeautifierFragment editBeautifierFragment = (EditBeautifierFragment) target;
                Objects.requireNonNull(message);
                // what 0 passes arg1 to the fragment's wave layout as the playing position; a null
                // layout skips the update.
                if (message.what == 0) {
                    AudioWaveLayout audioWaveLayout = editBeautifierFragment.waveLayout;
                    if (audioWaveLayout != null) {
                        audioWaveLayout.setVoicePlaying(message.arg1);
                        break;
                    }
                }
                break;
            case 5:
                FadeInFragment fadeInFragment = (FadeInFragment) target;
                Objects.requireNonNull(message);
                int fadeWhat = message.what;
                int stepOne = fadeInFragment.stepOne;
                int stepFour = fadeInFragment.stepFour;
                Handler fadeHandler = fadeInFragment.handler;
                int stepThree = fadeInFragment.stepThree;
                int invalidProgress = 1;
                // what is compared against the fragment's step fields in order stepOne to stepSix,
                // so if two fields shared a value the earlier branch would win.
                if (fadeWhat == stepOne) {
                    // stepOne expects a non-null Integer position in obj and moves the edit
                    // activity's wave layout to it only when the activity and its binding exist.
                    Object positionObj = message.obj;
                    Objects.requireNonNull(positionObj);
                    int playPosition = ((Integer) positionObj).intValue();
                    ViewBindingBaseActivity bindingActivity = fadeInFragment.editActivity;
                    if (bindingActivity != null && bindingActivity.getBinding() != null) {
                        AudioWaveLayout editWaveLayout = ((ActivityMainEditBinding) bindingActivity.getBinding()).waveLayout;
                        ((ActivityMainEditBinding) bindingActivity.getBinding()).waveLayout.setVoicePlaying(playPosition);
                        break;
                    }
                } else if (fadeWhat == fadeInFragment.stepTwo) {
                    MainEditActivity mainEditActivity = fadeInFragment.editActivity;
                    if (mainEditActivity != null) {
                        mainEditActivity.resetPlayState();
                        break;
                    }
                } else if (fadeWhat == stepThree) {
                    LogUtil.e("fade,in当前播放时长：" + fadeInFragment.timeLine.getCurrentTime());
                    HAETimeLine timeLine = fadeInFragment.timeLine;
                    // The window is fadeInValue times 1000 on the timeline's clock; with
                    // fadeInValue 3 the ramp only runs while getCurrentTime is below 3000, and a
                    // null timeline stops it.
                    if (timeLine != null && timeLine.getCurrentTime() < fadeInFragment.fadeInValue * 1000) {
                        float currentRatio = fadeInFragment.fadeRatio;
                        if (currentRatio < 1.0f) {
                            // From 0 the ratio goes 0.2, 0.4, 0.6, 0.8 and about 1.0; fadeRatio is
                            // raised even when there is no asset to apply it to.
                            float raisedRatio = currentRatio + 0.2f;
                            fadeInFragment.fadeRatio = raisedRatio;
                            HAEAudioAsset audioAsset = fadeInFragment.audioAsset;
                            if (audioAsset != null) {
                                audioAsset.setVolume(raisedRatio);
                            }
                            LogUtil.e("fade,in延时是：" + 0);
                            fadeHandler.sendEmptyMessageDelayed(stepThree, 0);
                            StringBuilder sb = new StringBuilder();
                            sb.append("fade,in设置音量：");
                            HAEAudioAsset volumeAsset = fadeInFragment.audioAsset;
                            sb.append(volumeAsset != null ? Float.valueOf(volumeAsset.getVolume()) : null);
                            LogUtil.e(sb.toString());
                            break;
                        }
                    }
                } else if (fadeWhat == stepFour) {
                    LogUtil.e("fade,out当前播放时长：" + fadeInFragment.timeLine.getCurrentTime());
                    HAETimeLine outTimeLine = fadeInFragment.timeLine;
                    // stepFour is the matching fade-out ramp, active only in the last fadeOutValue
                    // times 1000 before the timeline's end; with end 10000 and fadeOutValue 2 it
                    // runs for current times from 8000 up to, but not at, 10000.
                    if (outTimeLine != null && outTimeLine.getCurrentTime() >= fadeInFragment.timeLine.getEndTime() - (fadeInFragment.fadeOutValue * 1000) && fadeInFragment.timeLine.getCurrentTime() < fadeInFragment.timeLine.getEndTime()) {
                        float currentRatio = fadeInFragment.fadeRatio;
                        // Each step lowers the ratio by 0.2 while it is at least 0.2, so from 1.0
                        // it goes 0.8, 0.6, 0.4 and on toward 0, re-posting stepFour with zero
                        // delay each time.
                        if (currentRatio >= 0.2f) {
                            float loweredRatio = currentRatio - 0.2f;
                            fadeInFragment.fadeRatio = loweredRatio;
                            HAEAudioAsset audioAsset = fadeInFragment.audioAsset;
                            if (audioAsset != null) {
                                audioAsset.setVolume(loweredRatio);
                            }
                            LogUtil.e("fade,out延时是：" + 0);
                            fadeHandler.sendEmptyMessageDelayed(stepFour, 0);
                            StringBuilder logBuilder = new StringBuilder();
                            logBuilder.append("fade,out设置音量：");
                            HAEAudioAsset volumeAsset = fadeInFragment.audioAsset;
                            logBuilder.append(volumeAsset != null ? Float.valueOf(volumeAsset.getVolume()) : null);
                            logBuilder.append("，mFadeVolume=");
                            logBuilder.append(fadeInFragment.fadeRatio);
                            LogUtil.e(logBuilder.toString());
                            break;
                        }
                    }
                } else if (fadeWhat == fadeInFragment.stepFive) {
                    int progress = message.arg1;
                    // Only arg1 from 0 to 100 inclusive reaches the progress dialog; for anything
                    // outside that range invalidProgress stays 1 and the message is dropped.
                    if (progress >= 0 && progress < 101) {
                        invalidProgress = 0;
                    }
                    if (invalidProgress == 0) {
                        MiscUtils3.logIntMessage("fade,处理进度：progress==h ==", progress);
                        ProgressDialog progressDialog = fadeInFragment.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.setProgress(progress);
                            break;
                        }
                    }
                } else if (fadeWhat == fadeInFragment.stepSix) {
                    // stepSix ends processing: arg1 1 takes the success path and any other arg1
                    // the failure toast, and the progress dialog is dismissed after either.
                    if (message.arg1 == 1) {
                        fadeInFragment.releaseOnDestroy = false;
                        Object beanObj = message.obj;
                        // On success obj must be a non-null AudioBean, otherwise requireNonNull or
                        // the cast throws before the toast and before the dialog is dismissed.
                        Objects.requireNonNull(beanObj);
                        AudioBean audioBean = (AudioBean) beanObj;
                        ToastUtil.showString(fadeInFragment.getString(R.string.toast_fade_process_suc));
                        // Posts EventMessage(1) on the default EventBus, then finishes the host
                        // activity and, through AppManager, EditChooseActivity; without a host
                        // activity neither is finished.
                        EventBus.getDefault().post(new EventMessage(1));
                        Activity hostActivity = fadeInFragment.getActivity();
                        if (hostActivity != null) {
                            hostActivity.finish();
                            AppManager.getAppManager().finishActivity(EditChooseActivity.class);
                        }
                    } else {
                        ToastUtil.showString(fadeInFragment.getString(R.string.toast_fade_process_fail));
                    }
                    BaseDialog baseDialog = fadeInFragment.progressDialog;
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                        break;
                    }
                }
                break;
            case 6:
                ExportDelegate exportDelegate = (ExportDelegate) target;
                Objects.requireNonNull(message);
                int exportWhat = message.what;
                // what 1 forwards arg1 as progress; what 2 calls onStart when arg1 is 1 and onStop
                // for any other arg1; a null listener drops the message either way.
                if (exportWhat == 1) {
                    int progress = message.arg1;
                    SpeedEditorListener playbackListener = exportDelegate.playbackListener;
                    if (playbackListener != null) {
                        playbackListener.onProgress(progress);
                        break;
                    }
                } else if (exportWhat == 2) {
                    int started = message.arg1;
                    SpeedEditorListener playbackListener = exportDelegate.playbackListener;
                    if (started == 1) {
                        if (playbackListener != null) {
                            playbackListener.onStart();
                            break;
                        }
                    } else if (playbackListener != null) {
                        playbackListener.onStop();
                        break;
                    }
                }
                break;
            case 7:
                TaskDispatcher taskDispatcher = (TaskDispatcher) target;
                Objects.requireNonNull(message);
                // The whole bitmap update sits inside a try, so a null obj, a non-Bitmap obj or a
                // secondary that is not an ImageView is printed and swallowed instead of reaching
                // the looper.
                try {
                    Object bitmapObj = message.obj;
                    Objects.requireNonNull(bitmapObj);
                    Bitmap bitmap = (Bitmap) bitmapObj;
                    // secondary is the view that receives the bitmap; when it is null the bitmap
                    // is discarded.
                    ImageView imageView = (ImageView) taskDispatcher.secondary;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 8:
                InterstitialAdManager interstitialAdManager = (InterstitialAdManager) target;
                Objects.requireNonNull(message);
                int adWhat = message.what;
                // Only what 1001, 1002 and 1004 are handled here; every other value is ignored.
                if (adWhat != 1001) {
                    if (adWhat != 1002) {
                        if (adWhat == 1004) {
                            AdCallback adCallback = interstitialAdManager.listener;
                            if (adCallback != null) {
                                adCallback.onAdClose();
                                break;
                            }
                        }
                    } else if (interstitialAdManager.platformQueue.size() == 0) {
                        CompletionListener completionListener = interstitialAdManager.listener;
                        if (completionListener != null) {
                            completionListener.onFinished();
                            break;
                        }
                    } else {
                        interstitialAdManager.loadNextPlatform();
                        break;
                    }
                } else {
                    // 1001 stores obj as the loaded ad before notifying onAdLoaded, so the ad is
                    // kept even when there is no listener.
                    interstitialAdManager.ad = message.obj;
                    AdCallback loadedCallback = interstitialAdManager.listener;
                    if (loadedCallback != null) {
                        loadedCallback.onAdLoaded();
                        break;
                    }
                }
                break;
            case 10:
                NativeAdSequence adSequence = (NativeAdSequence) target;
                Objects.requireNonNull(message);
                int loaderWhat = message.what;
                // 1001 turns the loaded ad into a platform fragment and shows it; 1002 loads the
                // next provider or, with an empty platform list, calls onFinished; other what
                // values are ignored.
                if (loaderWhat != 1001) {
                    if (loaderWhat == 1002) {
                        if (adSequence.platformList.size() == 0) {
                            AdLoadErrorHandler adLoadErrorHandler = adSequence.adListener;
                            if (adLoadErrorHandler != null) {
                                adLoadErrorHandler.onFinished();
                                break;
                            }
                        } else {
                            adSequence.loadNextProvider();
                            break;
                        }
                    }
                } else {
                    Object loadedAd = message.obj;
                    // adObject is replaced by obj before matching, even when no fragment type
                    // matches it.
                    adSequence.adObject = loadedAd;
                    BaseAdFragment baseAdFragment = null;
                    // Pick the fragment matching the ad platform
                    if (loadedAd instanceof NativeUnifiedADData) {
                        GdtNativeAdFragment gdtNativeAdFragment = new GdtNativeAdFragment();
                        Object adObject = adSequence.adObject;
                        Objects.requireNonNull(adObject);
                        baseAdFragment = gdtNativeAdFragment;
                        gdtNativeAdFragment.nativeAd = (NativeUnifiedADData) adObject;
                        // Only GdtNativeAdFragment and CsjNativeAdFragment receive the sequence's
                        // loading flag as visible; the other four fragments get just their ad.
                        gdtNativeAdFragment.visible = adSequence.loading;
                    } else if (loadedAd instanceof NativeAd) {
                        HwNativeAdFragment hwNativeAdFragment = new HwNativeAdFragment();
                        Object adObject = adSequence.adObject;
                        Objects.requireNonNull(adObject);
                        baseAdFragment = hwNativeAdFragment;
                        hwNativeAdFragment.nativeAd = (NativeAd) adObject;
                    } else if (loadedAd instanceof TTNativeExpressAd) {
                        CsjNativeAdFragment csjNativeAdFragment = new CsjNativeAdFragment();
                        Object adObject = adSequence.adObject;
                        Objects.requireNonNull(adObject);
                        baseAdFragment = csjNativeAdFragment;
                        csjNativeAdFragment.ad = (TTNativeExpressAd) adObject;
                        csjNativeAdFragment.visible = adSequence.loading;
                    } else if (loadedAd instanceof PictureTextExpressAd) {
                        HonorNativeAdFragment honorNativeAdFragment = new HonorNativeAdFragment();
                        Object adObject = adSequence.adObject;
                        Objects.requireNonNull(adObject);
                        baseAdFragment = honorNativeAdFragment;
                        honorNativeAdFragment.ad = (PictureTextExpressAd) adObject;
                    } else if (loadedAd instanceof VivoNativeExpressView) {
                        VivoNativeAdFragment vivoNativeAdFragment = new VivoNativeAdFragment();
                        Object adObject = adSequence.adObject;
                        Objects.requireNonNull(adObject);
                        baseAdFragment = vivoNativeAdFragment;
                        vivoNativeAdFragment.expressView = (VivoNativeExpressView) adObject;
                    } else if (loadedAd instanceof INativeTempletAdView) {
                        OppoNativeAdFragment oppoNativeAdFragment = new OppoNativeAdFragment();
                        Object adObject = adSequence.adObject;
                        Objects.requireNonNull(adObject);
                        baseAdFragment = oppoNativeAdFragment;
                        oppoNativeAdFragment.templetAd = (INativeTempletAdView) adObject;
                    }
                    // An obj of none of the six types, or a null obj, leaves the fragment null and
                    // is reported through onFinished instead of being shown.
                    if (baseAdFragment == null) {
                        AdLoadErrorHandler adLoadErrorHandler = adSequence.adListener;
                        if (adLoadErrorHandler != null) {
                            adLoadErrorHandler.onFinished();
                            break;
                        }
                    } else {
                        View container = adSequence.container;
                        // Both a container view and a FragmentManager are needed; without either
                        // one the ad is only logged and never attached.
                        if (container != null && adSequence.fragmentManager != null) {
                            try {
                                // The container is shown before the fragment is
                                // added into it.
                                container.setVisibility(View.VISIBLE);
                                FragmentManager fragmentManager = adSequence.fragmentManager;
                                Objects.requireNonNull(fragmentManager);
                                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                                View idContainer = adSequence.container;
                                Objects.requireNonNull(idContainer);
                                // The fragment is added by the container's view id, so the
                                // container needs an id that the FragmentManager can resolve.
                                FragmentTransaction add = beginTransaction.add(idContainer.getId(), baseAdFragment);
                                // commitAllowingStateLoss avoids the IllegalStateException that a
                                // plain commit throws after the host's state is saved, at the cost
                                // that the transaction may be lost if that state is restored.
                                add.commitAllowingStateLoss();
                                // adController is assigned only after the commit is requested; any
                                // exception earlier in the try leaves it unset and hides the
                                // container instead.
                                baseAdFragment.adController = new CallbackDispatcher2(adSequence, 27);
                            } catch (Exception e) {
                                e.printStackTrace();
                                View hiddenContainer = adSequence.container;
                                Objects.requireNonNull(hiddenContainer);
                                // GONE, so a failed transaction leaves no empty slot on
                                // screen.
                                hiddenContainer.setVisibility(View.GONE);
                            }
                        } else {
                            Log.e("AdManager", "缺少广告容器或者fragmentManager");
                        }
                        // With a listener present only a log line is written; no listener callback
                        // is made for a successful load.
                        if (adSequence.adListener != null) {
                            LogUtil.e("========onAdLoadSuccess=========");
                            break;
                        }
                    }
                }
                break;
            case 11:
                NoiseFragment noiseFragment = (NoiseFragment) target;
                Objects.requireNonNull(message);
                if (message.what == 0) {
                    // obj is read through toString: "-Infinity" becomes 0, any other text must
                    // parse as a float or NumberFormatException is thrown, and a null obj throws
                    // NullPointerException.
                    noiseFragment.currentDb = "-Infinity".equals(message.obj.toString()) ? 0.0f : Float.parseFloat(message.obj.toString());
                    ((FragmentNoiseBinding) noiseFragment.getBinding()).volumeView.setVolume((int) noiseFragment.currentDb);
                    String formatted = TextUtil.formatNum3(noiseFragment.currentDb);
                    Objects.requireNonNull(formatted);
                    // The reading is passed through formatNum3's text and shifted by the
                    // calibration offset; the gauge, the samples and min and max all use this
                    // calibrated db, while volumeView got the uncalibrated value truncated to int.
                    float db = Float.parseFloat(formatted) + noiseFragment.calibration;
                    long elapsed;
                    // While the meter runs, elapsed is measured from startTime and each non-zero
                    // db is added to noiseSamples; once stopped, elapsed is 0 and no sample is
                    // added.
                    if (!noiseFragment.stopped) {
                        elapsed = System.currentTimeMillis() - noiseFragment.startTime;
                        if (db != 0.0f) {
                            noiseFragment.noiseSamples.add(Float.valueOf(db));
                        }
                    } else {
                        elapsed = 0;
                    }
                    // An elapsed value of 0, which is also what a stopped meter gets, is shown as
                    // the literal 00:00:000 without going through the formatter.
                    DashboardView dashboardView = ((FragmentNoiseBinding) noiseFragment.getBinding()).dashboardView;
                    // The elapsed time is formatted in UTC, so no zone offset shifts its minutes.
                    SimpleDateFormat elapsedFormat = new SimpleDateFormat("mm:ss:SSS");
                    elapsedFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    ((FragmentNoiseBinding) noiseFragment.getBinding()).dashboardView.update((int) db, elapsed == 0 ? "00:00:000" : TimeUtils.millis2String(elapsed, elapsedFormat));
                    float minDb = noiseFragment.minDb;
                    // A minDb of 0 counts as unset, so the first reading replaces it, e.g. minDb 0
                    // and db 42.5 give 42.5; a minimum of exactly 0 is likewise replaced by the
                    // next reading.
                    if (minDb == 0.0f || minDb > db) {
                        noiseFragment.minDb = db;
                    }
                    // maxDb only rises here, so the shown maximum never falls while messages
                    // arrive.
                    if (noiseFragment.maxDb < db) {
                        noiseFragment.maxDb = db;
                    }
                    ((FragmentNoiseBinding) noiseFragment.getBinding()).tvMin.setText(String.valueOf(noiseFragment.minDb));
                    ((FragmentNoiseBinding) noiseFragment.getBinding()).tvMax.setText(String.valueOf(noiseFragment.maxDb));
                    break;
                }
                break;
            case 12:
                RealTimeRecordActivity realTimeRecordActivity = (RealTimeRecordActivity) target;
                int defaultMode = RealTimeRecordActivity.DEFAULT_MODE;
                Objects.requireNonNull(message);
                int recordWhat = message.what;
                // what -28 shows the play-error toast and resets the playback UI, what 0 only
                // resets it, and what 1 carries a position; other values are ignored.
                if (recordWhat == -28) {
                    ToastUtil.showString(realTimeRecordActivity.getString(R.string.toast_audio_play_error));
                    realTimeRecordActivity.resetPlaybackUi();
                    break;
                } else if (recordWhat != 0) {
                    if (recordWhat == 1) {
                        Object positionObj = message.obj;
                        Objects.requireNonNull(positionObj);
                        int position = ((Integer) positionObj).intValue();
                        // The position is stored even when nothing is playing, but the time label
                        // and seek bar follow it only while isPlaying is true; obj must be a
                        // non-null Integer.
                        realTimeRecordActivity.playbackPosition = position;
                        if (realTimeRecordActivity.isPlaying) {
                            IncludeRealTimePlayLayoutBinding playLayout = ((ActivityRealTimeRecordBinding) realTimeRecordActivity.getBinding()).playLayout;
                            IncludeRealTimePlayLayoutBinding playLayout2 = ((ActivityRealTimeRecordBinding) realTimeRecordActivity.getBinding()).playLayout;
                            ((ActivityRealTimeRecordBinding) realTimeRecordActivity.getBinding()).playLayout.tvCurrentTime.setText(TimeUtils.toTime(position));
                            ((ActivityRealTimeRecordBinding) realTimeRecordActivity.getBinding()).playLayout.seekBar.setProgress(position);
                            LogUtil.e("更新时间===" + position);
                            break;
                        }
                    }
                } else {
                    realTimeRecordActivity.resetPlaybackUi();
                    break;
                }
                break;
            case 13:
                AdLoader adLoader = (AdLoader) target;
                Objects.requireNonNull(message);
                // 1001 stores obj as the loader's listener, 1002 loads the next ad or calls
                // onFinished when platforms is empty, and 1003 carries a Boolean result; other
                // what values do nothing.
                switch (message.what) {
                    case 1001:
                        adLoader.listener = message.obj;
                        break;
                    case 1002:
                        if (adLoader.platforms.size() == 0) {
                            LocalAdListener localAdListener = adLoader.config;
                            if (localAdListener != null) {
                                localAdListener.onFinished();
                                break;
                            }
                        } else {
                            adLoader.loadNextAd();
                            break;
                        }
                        break;
                    case 1003:
                        Object resultObj = message.obj;
                        Objects.requireNonNull(resultObj);
                        // obj must be a non-null Boolean; with no config listener the result is
                        // dropped entirely, including the delayed runnable below.
                        boolean exportAllowed = ((Boolean) resultObj).booleanValue();
                        LocalAdListener adListener = adLoader.config;
                        if (adListener != null) {
                            LocalListFragment localListFragment = adListener.fragment;
                            if (exportAllowed) {
                                // Open type "4" saves the chosen audio through the presenter;
                                // every other type checks it out (as LocalAdListener does when no
                                // ad came).
                                if (localListFragment.mOpenType.equals("4")) {
                                    localListFragment.getPresenter().saveAudioToPublicFolder(localListFragment.getActivity(), localListFragment.mCheckoutBean);
                                } else {
                                    localListFragment.checkoutFile(localListFragment.mCheckoutBean);
                                }
                                // The loading dialog is dismissed only after a successful watch.
                                localListFragment.hideLoadingDialog();
                            } else {
                                ToastUtil.showString("观看时长未达到，无法使用导出功能");
                            }
                            // Whether or not export was allowed, RunnableDispatcher(1) is posted
                            // on the fragment's handler 2000 ms later.
                            localListFragment.mHandler.postDelayed(new RunnableDispatcher(1), 2000);
                            break;
                        }
                        break;
                }
                break;
            default:
                // Reached for type 9 and for every type without its own case, treating target as a
                // SeparationChoosePopWindow.
                SeparationChoosePopWindow separationChoosePopWindow = (SeparationChoosePopWindow) target;
                Objects.requireNonNull(message);
                int what = message.what;
                // what 0 is checked before the mode fields, so a mode field equal to 0 would never
                // reach its own branch.
                if (what == 0) {
                    SeparationBean separationBean = separationChoosePopWindow.separationBean;
                    // The completed state goes to the vocals row when the bean's instrument is
                    // "vocals", else to the accompaniment row for "accomp"; a null bean or any
                    // other instrument changes nothing.
                    if (CoreUtilsKt.equalsNullSafe(separationBean != null ? separationBean.getInstrument() : null, "vocals")) {
                        MarqueeTextView marqueeTextView = separationChoosePopWindow.voiceState;
                        if (marqueeTextView != null) {
                            marqueeTextView.setTextColor(ContextCompat.getColor(separationChoosePopWindow.mContext, R.color.color_bg_3ADBBA));
                            marqueeTextView.setText(separationChoosePopWindow.mContext.getString(R.string.separation_extract_completed));
                            marqueeTextView.startScroll();
                        }
                    } else {
                        SeparationBean accompBean = separationChoosePopWindow.separationBean;
                        if (CoreUtilsKt.equalsNullSafe(accompBean != null ? accompBean.getInstrument() : null, "accomp")) {
                            MarqueeTextView accompTextView = separationChoosePopWindow.accompState;
                            if (accompTextView != null) {
                                accompTextView.setTextColor(ContextCompat.getColor(separationChoosePopWindow.mContext, R.color.color_bg_3ADBBA));
                                accompTextView.setText(separationChoosePopWindow.mContext.getString(R.string.separation_extract_completed));
                                accompTextView.startScroll();
                            }
                        }
                    }
                } else if (what == separationChoosePopWindow.modeOne) {
                    separationChoosePopWindow.dismiss();
                } else if (what == separationChoosePopWindow.modeTwo) {
                    separationChoosePopWindow.resetExtractButton();
                    separationChoosePopWindow.hideStateViews();
                    // modeTwo resets the extract button and hides the state views before the
                    // toast; error code 1006 gets the file-exists message, and any other code is
                    // formatted into the generic failure text.
                    int errorCode = message.arg1;
                    Context context = separationChoosePopWindow.mContext;
                    if (errorCode == 1006) {
                        ToastUtil.showString(context.getString(R.string.toast_separation_fail_file_exists));
                        break;
                    } else {
                        ToastUtil.showString(context.getString(R.string.toast_separation_fail2, new Object[]{Integer.valueOf(errorCode)}));
                        break;
                    }
                } else if (what == separationChoosePopWindow.modeThree) {
                    separationChoosePopWindow.resetExtractButton();
                    separationChoosePopWindow.hideStateViews();
                    break;
                }
                break;
        }
        // Returning false lets Handler.dispatchMessage also call the Handler's own handleMessage,
        // whichever branch ran.
        return false;
    }
}

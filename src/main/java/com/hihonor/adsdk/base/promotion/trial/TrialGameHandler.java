/*
 * Starts a trial game for an ad by firing its deeplink as an ACTION_VIEW intent, and reports the
 * start, the success or the failure. startInternal reports an app-start event, then picks a
 * context: an Activity launches directly through startFromActivity, and any other context starts
 * OpenTrialGamePageActivity, which calls startFromActivity itself. launchTrialGame builds the
 * intent, limited to the ad's package when one is set, with extras from buildTrialBundle that
 * include a TrialGameManager callback Binder. startFromActivity then records and reports a
 * success, or reports a failure and tells the ad's TrialGameManager listener that the trial
 * stopped.
 */
package com.hihonor.adsdk.base.promotion.trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.ContextManager;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.api.AdReporter;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.ResultBean;
import com.hihonor.adsdk.base.bean.TrackUrl;
import com.hihonor.adsdk.base.handler.BaseStartHandler;
import com.hihonor.adsdk.base.info.ActivityStarter;
import com.hihonor.adsdk.base.info.AppInfoUtil;
import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.base.info.MediaInfoUtil;
import com.hihonor.adsdk.base.record.ResultRecorder;
import com.hihonor.adsdk.base.report.event.builder.ReportBuilder;
import com.hihonor.adsdk.base.report.event.model.AppStartEvent;
import com.hihonor.adsdk.base.report.event.model.DeeplinkSuccessEvent;
import com.hihonor.adsdk.base.report.event.model.StartFailEvent;
import com.hihonor.adsdk.base.report.event.model.param.ReportContext;
import com.hihonor.adsdk.base.report.event.model.param.ReportParams;
import com.hihonor.adsdk.base.report.track.url.DpSuccessTrackReporter;
import com.hihonor.adsdk.base.report.track.url.FailTrackReporter;
import com.hihonor.adsdk.common.log.Logger;

import java.util.List;

import unnamed.MiscUtils;

/**
 * 试玩启动逻辑处理器
 *
 * <p>职责：
 * 1. 从 BaseAd 解析 appPackage / deeplinkUrl
 * 2. 构造 Deeplink Intent 并启动试玩游戏。
 */
public class TrialGameHandler extends BaseStartHandler {

    private static final String TAG = "TrialGameHandler";

    public TrialGameHandler(BaseAd baseAd) {
        super(baseAd);
    }

    @Override
    public int getType() {
        return 103;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void startInternal(Callback callback) {
        Logger.debug(getName(), "start trial game internal.");

        // With no ad the method returns before any report, and the callback is not invoked.
        if (!hasBaseAd()) {
            Logger.debug(getName(), "Unable to start trial game. Cause by baseAd is null.");
            return;
        }
        // 上报拉起事件
        ReportContext reportContext = ReportBuilder.createContext(baseAd);
        // The app-start event goes out before the context check, so it is sent even when the
        // launch fails later. Start type 3 matches the type used in the fail and success reports
        // below.
        new AppStartEvent(baseAd.getItemPosition(), baseAd.getAdUnitId(), reportContext).setStartType(3)
                .setDeeplink(baseAd.getDeeplinkUrl())
                .addParam("ad_special", String.valueOf(baseAd.getSpecialAd()))
                .report();

        Context availableContext = getAvailableContext();
        // getAvailableContext falls back to the SDK's global context, so this branch is reached
        // only when both the top context and that one are null.
        if (availableContext == null) {
            Logger.debug(TAG, "startInternal context is null");
            // 30218 is the single failure code in this handler: a null context, an empty deeplink
            // and a launch exception all produce it.
            final int codeContextNull = 30218;
            // This path reports the failure but, unlike startFromActivity, does not call
            // TrialGameManager.notifyTrialStopped.
            notifyFailure(false, codeContextNull,
                    0, "start trial game fail.", callback);
            reportStartFail(new ResultBean(codeContextNull, "start trial game fail. context is null")
                    , baseAd);
            return;
        }
        Logger.debug(TAG, "startTrialGame context = " + availableContext);
        if (availableContext instanceof Activity) {
            // Launches synchronously. A code of 0 from launchTrialGame is the only success value,
            // and notifyResult receives it as true.
            ResultBean launchResult = startFromActivity((Activity) availableContext, baseAd);
            Logger.debug(TAG, "context is instanceof Activity code:" + launchResult.getCode() + ",msg=" + launchResult.getMessage());
            notifyResult(launchResult.getCode() == 0, launchResult.getCode(), 0,
                    launchResult.getMessage(), callback);
        } else {
            // Without an Activity, the ad travels as a Parcelable under EXTRA_BASE_AD. The
            // callback learns only whether OpenTrialGamePageActivity started, not whether the game
            // did; that page runs startFromActivity and its reporting on its own.
            Bundle bundle = new Bundle();
            bundle.putParcelable(OpenTrialGamePageActivity.EXTRA_BASE_AD, baseAd);
            ResultBean startResult = ActivityStarter.startActivitySafe(availableContext,
                    OpenTrialGamePageActivity.class, bundle);
            Logger.debug(TAG, "start trial game Activity code:" + startResult.getCode() + ",msg=" + startResult.getMessage());
            notifyResult(startResult.getCode() == 0, startResult.getCode(), 0,
                    startResult.getMessage(), callback);
        }
    }

    /**
     * 从 Activity 直接启动试玩 Deeplink，并上报启动结果
     *
     * @param activity 源Activity上下文
     * @param ad BaseAd数据
     * @return 启动结果，包含code和message
     */
    public static ResultBean startFromActivity(
            @NonNull android.app.Activity activity,
            @NonNull BaseAd ad) {
        ResultBean resultBean = launchTrialGame(activity, ad);

        // Success means startActivity returned without throwing; it does not confirm that the game
        // itself began.
        if (resultBean.getCode() == 0) {
            ResultRecorder.recordResult(ad, resultBean.getCode(), resultBean.getMessage(), TAG);
            reportDeeplinkSuccess(resultBean, ad);
        } else {
            // Sends the start-fail event and the fail tracking URLs before the listener hears
            // about the stop.
            reportStartFail(resultBean, ad);
            // 通知监听者试玩启动失败
            TrialGameManager.notifyTrialStopped(ad, resultBean.getMessage());
        }
        return resultBean;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public void handleNotDefault() {
        Logger.debug(TAG, "start trial game default fail. not default.");
    }

    /**
     * 按优先级获取可用的Context
     *
     * @return 上下文，顺序：顶层 Context > 全局application context
     */
    @Nullable
    private Context getAvailableContext() {
        Context context = ContextManager.getInstance().getTopContext();
        if (context == null) {
            Logger.debug(TAG, "getAvailableContext context is null, use global context");
            // If the global context is also null, null is returned and startInternal fails with
            // code 30218.
            context = HnAds.get().getContext();
        }
        return context;
    }

    /**
     * 启动试玩游戏Deeplink
     *
     * @param activity 源Activity
     * @param ad BaseAd
     * @return 启动结果对象
     */
    private static ResultBean launchTrialGame(@NonNull Activity activity, @NonNull BaseAd ad) {
        String deeplinkUrl = ad.getDeeplinkUrl();
        // TextUtils.isEmpty is true for both null and an empty string, so either one fails here
        // before any intent is built.
        if (TextUtils.isEmpty(deeplinkUrl)) {
            Logger.debug(TAG, "launchTrialGame deeplinkUrl is empty.");
            final int codeVerify = 30218;
            return new ResultBean(codeVerify, "start trial game fail.");
        }

        // Uri.parse does not validate the link, so a link no installed app can handle surfaces as
        // an exception from startActivity and becomes a 30218 result below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
        String pkg = ad.getAppPackage();
        // With a package set, only that app can resolve the intent; without one, any handler of
        // the link may open it.
        if (!TextUtils.isEmpty(pkg)) {
            try {
                intent.setPackage(pkg);
            } catch (Exception e) {
                Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder().append("setPackage exception: ")));
            }
        }
        intent.putExtras(buildTrialBundle(ad));
        try {
            activity.startActivity(intent);
            Logger.debug(TAG, "launchTrialGame: deeplink = " + deeplinkUrl + ", pkg=" + pkg);
            return new ResultBean(0, "success");
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder().append("launchTrialGame exception: ")));
            final int errorVerify = 30218;
            return new ResultBean(errorVerify, MiscUtils.appendErrorMessage(e, new StringBuilder().append("launch trial game exception: ")));
        }
    }

    /**
     * Puts four extras on the launch intent: the CP package, the host media package, a trial flag,
     * and a callback Binder the game can use to send events back.
     */
    private static Bundle buildTrialBundle(@NonNull BaseAd ad) {
        String srcCpPackage = AppInfoUtil.getCpPackageName();
        String srcMediaPackage = MediaInfoUtil.getHostPackageName(HnAds.get().getContext());

        Bundle bundle = new Bundle();
        bundle.putString(TrialGameManager.TrialExtras.SRC_CP_PACKAGE, srcCpPackage);
        bundle.putString(TrialGameManager.TrialExtras.SRC_MEDIA_PACKAGE, srcMediaPackage);

        boolean supportTrial = AdReporter.isSupported(
                BaseAdInfoUtils.getAdKey(ad), 9);
        // The flag inverts the support check: isSupported returning true for this ad's key and 9
        // gives 0, and false gives 1.
        int trialExtrasValue = supportTrial ? 0 : 1;
        bundle.putInt(TrialGameManager.TrialExtras.TRIAL_PLAY_EXTRAS, trialExtrasValue);

        // TrialGameCallback computes its listener key with getAdKey on this copy, the same
        // function that notifyTrialStopped applies to the original ad.
        BaseAd adCopy = BaseAdInfoUtils.copyAd(ad);
        // putBinder sends the ITrialGameCallback stub along with the intent, so the receiving app
        // can call onTrialEvent on it.
        bundle.putBinder(TrialGameManager.TrialExtras.TRIAL_CALLBACK,
                TrialGameManager.createCallback(adCopy));

        return bundle;
    }

    /**
     * 上报deeplink启动失败事件
     *
     * @param resultBean 启动结果对象
     * @param ad BaseAd
     */
    private static void reportStartFail(ResultBean resultBean, BaseAd ad) {
        if (resultBean == null || ad == null) {
            Logger.debug(TAG,
                    "Unable to call reportStartFail method,Cause by resultBean or baseAd is null.");
            return;
        }
        ReportContext reportContext = ReportBuilder.createContext(ad);
        ReportParams reportParams = new ReportParams();
        // Type 3 and status 0 here, and 3, 0 in the FailTrackReporter below, mirror the values
        // used in the success reports.
        reportParams.setType(String.valueOf(3));
        reportParams.setSequence(String.valueOf(ad.getSequence()));
        reportParams.setDeeplink(ad.getDeeplinkUrl());
        StartFailEvent pEvent = new StartFailEvent(ad.getAdUnitId(), reportContext,
                reportParams, resultBean.getCode(), resultBean.getMessage());
        pEvent.setStatus(0)
                .addParam("ad_special", String.valueOf(ad.getSpecialAd()))
                .report();
        // Fail tracking URLs come from BaseAdInfoUtils.getFailTrackUrls, while success URLs come
        // from the ad's TrackUrl via getDpSuccessUrls.
        new FailTrackReporter(resultBean.getCode(), resultBean.getMessage(), 3, 0)
                .reportTo(ad, BaseAdInfoUtils.getFailTrackUrls(ad));
    }

    /**
     * 上报deeplink启动成功事件
     *
     * @param resultBean 启动结果对象
     * @param ad BaseAd
     */
    private static void reportDeeplinkSuccess(ResultBean resultBean, BaseAd ad) {
        if (resultBean == null || ad == null) {
            Logger.debug(TAG,
                    "Unable to call reportStartDeeplinkSuccess method,Cause by resultBean or baseAd is null.");
            return;
        }
        ReportContext reportContext = ReportBuilder.createContext(ad);

        // The event takes the ad's sequence and the same start type 3 as the app-start event.
        DeeplinkSuccessEvent param =
                new DeeplinkSuccessEvent(ad, ad.getAdUnitId(), reportContext,
                        ad.getSequence(), 3);
        param.setDeeplink(ad.getDeeplinkUrl())
                .setStatus(0)
                .addParam("ad_special", String.valueOf(ad.getSpecialAd()))
                .report();

        // 上报DPSuccess链接
        new DpSuccessTrackReporter(3, 0)
                .reportTo(ad, getDpSuccessUrls(ad));
    }

    @Nullable
    private static List<String> getDpSuccessUrls(BaseAd ad) {
        // Null is returned when the ad or its TrackUrl is missing, and reportTo receives that null
        // as it is.
        if (ad == null) {
            return null;
        }
        TrackUrl trackUrl = ad.getTrackUrl();
        if (trackUrl == null) {
            return null;
        }
        return trackUrl.getDpSuccess();
    }
}

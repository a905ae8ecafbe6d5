/*
 * Binds one picture-and-text ad to an inflated item layout and, when the material format is 1, to
 * an inline video player with a start button, mute toggle, progress text and a lazily inflated end
 * layout. bindData is the single entry point: it stores the ad in baseAd, derives cornerRadius,
 * then runs the init methods in a fixed order that ends with updateHotZone, which uses the close
 * view and the views from getHotZoneViews. Player events arrive in the inner VideoListener, which
 * updates the start button, time text and end layout and then relays each event to the optional
 * OnVideoPlayListener given to the constructor. Subclasses may override getHotZoneViews,
 * getEndLayoutId and updateVideoSize, and destroy and detach remove what binding registered.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.action.ActionAdView;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.Style;
import com.hihonor.adsdk.base.bean.TrackUrl;
import com.hihonor.adsdk.base.bean.Video;
import com.hihonor.adsdk.base.bean.VideoReportBean;
import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.base.info.hotzone.HotZoneUtils;
import com.hihonor.adsdk.base.net.glide.GlideLoadBuild;
import com.hihonor.adsdk.base.player.HnPictureTextPlayerView;
import com.hihonor.adsdk.base.player.TimeFormatUtils;
import com.hihonor.adsdk.base.report.ReportUtils;
import com.hihonor.adsdk.base.report.event.builder.ReportBuilder;
import com.hihonor.adsdk.base.widget.RadiusConstrainLayout;
import com.hihonor.adsdk.base.widget.RadiusFrameLayout;
import com.hihonor.adsdk.base.widget.animation.BreathingLightLayout;
import com.hihonor.adsdk.base.widget.animation.LightingAnimationView;
import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.adsdk.base.widget.base.AdSourceLogoView;
import com.hihonor.adsdk.base.widget.download.HnDownloadButton;
import com.hihonor.adsdk.base.widget.render.holder.BaseAdViewHolder;
import com.hihonor.adsdk.base.widget.web.WebPermissionsActivity;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.utils.DisplayUtils;
import com.hihonor.adsdk.common.utils.DividerUtils;
import com.hihonor.adsdk.common.utils.DrawableUtils;
import com.hihonor.adsdk.common.utils.ListenerUtils;
import com.hihonor.adsdk.common.utils.ToastUtils;
import com.hihonor.adsdk.common.utils.ViewUtils;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;
import com.hihonor.adsdk.picturetextad.PictureTextCouponView;
import com.hihonor.adsdk.picturetextad.R;

import java.text.MessageFormat;
import java.util.List;

import unnamed.ActionEventForwarder;
import unnamed.CommonUtils3;
import unnamed.LayoutListener;
import unnamed.MiscHelpers;
import unnamed.MiscUtils;
import unnamed.TextBuilderUtil;
import unnamed.ThrowHelper2;

/**
 * 视频广告通用View
 */
//该ViewHolder支持直接播放视频、按钮动效及标签文案的展示与点击处理
public abstract class PictureTextAdViewHolder extends BaseAdViewHolder {
    private static final String LOG_TAG = "PictureDownloadViewHolder";

    /**
     * Prepended by initVersion through MessageFormat, so an app version of 2.1.0 is shown as
     * v2.1.0.
     */
    private static final String VERSION_PREFIX = "v";

    /**
     * Brand logo corner radius in dp, converted to pixels in initBrandLogo; it is separate from
     * cornerRadius, which rounds the whole card.
     */
    private static final int DEFAULT_RADIUS_DP = 8;

    // 上下文
    protected final Context context;

    //播放器元素
    //设置播放器布局的start
    protected ImageView startView;

    //播放器声音布局的总体布局
    protected View volumeLayout;

    //播放器声音布局的声音开关
    protected View volumeView;

    //播放器声音布局的声音图标
    protected ImageView volumeIconView;

    //播放器视频进度
    protected TextView timeView;

    //播放器
    protected HnPictureTextPlayerView playerView;

    //播放结束后的重播布局
    protected View endStubView;

    //重播布局的根布局
    protected RadiusFrameLayout endRootLayout;

    //播放器视频元素
    protected Video videoInfo;

    //公共元素部分
    //下载组件
    protected final HnDownloadButton downloadButton;

    //呼吸灯动画
    protected final BreathingLightLayout breathingLightLayout;

    //光束动画
    protected final LightingAnimationView lightingView;

    //标题
    protected final TextView titleView;

    //品牌名称
    protected final TextView brandView;

    //品牌源标(头像的icon)
    protected final ImageView brandLogoView;

    //设置adflag
    protected final AdSourceLogoView adFlagView;

    //打开隐私协议页面的入口
    protected final TextView privacyView;

    //打开权限页面的入口
    protected final TextView permissionsView;

    //应用介绍的入口
    protected final TextView introduceView;

    //版本号显示
    protected final TextView versionView;

    //开发者名字
    protected final TextView developerView;

    //特征元素部分
    //行为广告视图
    protected ActionAdView actionView;

    //圆角布局
    protected RadiusConstrainLayout radiusLayout;

    //优惠券信息视图
    protected PictureTextCouponView couponView;

    //广告数据
    protected BaseAd baseAd;

    // 视频播放监听
    private OnVideoPlayListener videoListener;

    /**
     * Card corner radius in pixels, set anew by every bindData call and applied by initRadius only
     * when it is not negative.
     */
    protected float cornerRadius;

    /**
     * Global layout listener on the download button that keeps the lighting effect sized to it;
     * kept in a field so a rebind can replace it and destroy can remove it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    //声音开关状态
    protected int muteState = -1;

    /**
     * Registered on the player view in initVideoPlayerView's setup and removed in destroy; on each
     * attach it shows the start button again when the player reports it cannot auto play.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@NonNull View view) {
            Logger.info(LOG_TAG, "onViewAttachedToWindow");
            if (playerView == null) {
                Logger.error(LOG_TAG, "onViewAttachedToWindow adPlayerView is null");
                return;
            }

            // While the end layout is visible its replay control is what the user sees, so the
            // start button is left as it is.
            if (endStubView != null && endStubView.getVisibility() == View.VISIBLE) {
                Logger.error(LOG_TAG, "onViewAttachedToWindow adPlayerView mEndStubView is visible");
                return;
            }

            if (!playerView.canAutoPlay() && startView != null) {
                startView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View view) {
        }
    };

    /**
     * Restarts the breathing animation on every later attach of its layout; registered in
     * initButtonMotion only when the button motion is 1, and removed in destroy.
     */
    private final View.OnAttachStateChangeListener breathingLightListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@NonNull View view) {
            Logger.info(LOG_TAG, "mBreathingLightListener#onViewAttachedToWindow");
            if (breathingLightLayout != null) {
                breathingLightLayout.startAnimation();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View view) {
        }
    };

    /**
     * 构造函数：初始化公共组件对象
     *
     * @param view          根布局
     * @param videoListener 视频播放监听
     */
    public PictureTextAdViewHolder(View view, @Nullable OnVideoPlayListener videoListener) {
        super(view);
        // The item view's context is kept for the resources, strings and dp conversions used
        // throughout binding.
        this.context = view.getContext();

        //公共元素
        downloadButton = (HnDownloadButton) findView(R.id.ad_download);
        breathingLightLayout = (BreathingLightLayout) findView(R.id.ads_click_layout);
        lightingView = (LightingAnimationView) findView(R.id.ads_lighting_animation);
        titleView = (TextView) findView(R.id.ad_title);
        brandView = (TextView) findView(R.id.ad_brand_name);
        brandLogoView = (ImageView) findView(R.id.ad_brand_logo);
        adFlagView = (AdSourceLogoView) findView(R.id.ad_flag_view);
        adFlagCloseView = (AdFlagCloseView) findView(R.id.ad_close_view);
        privacyView = (TextView) findView(R.id.ad_privacy_view);
        permissionsView = (TextView) findView(R.id.ad_permissions_view);
        introduceView = (TextView) findView(R.id.ad_introduce_view);
        versionView = (TextView) findView(R.id.ad_version_view);
        developerView = (TextView) findView(R.id.ad_developer_view);

        //特征元素
        actionView = (ActionAdView) findView(R.id.ads_action_ad_view);
        radiusLayout = (RadiusConstrainLayout) findView(R.id.layout_radius);
        couponView = (PictureTextCouponView) findView(R.id.ads_coupon_view);

        // May be null; VideoListener passes this field to ListenerUtils on every event, and
        // destroy sets it to null.
        this.videoListener = videoListener;
    }

    /**
     * Order matters here: baseAd and cornerRadius are set first because initActionView,
     * initCouponView and initRadius read the fields, not the argument; the video views are looked
     * up before the player is bound; and updateHotZone runs last, after all the visibility
     * changes. A null ad leaves the holder unchanged.
     */
    public void bindData(BaseAd baseAd) {
        if (baseAd == null) {
            Logger.info(LOG_TAG, "bindData baseAd is null");
            return;
        }
        this.baseAd = baseAd;
        cornerRadius = context.getResources()
                .getDimension(R.dimen.honor_ads_magic_corner_radius_small);
        // When a Style is present its border radius, converted from dp to pixels, replaces the
        // dimension default; without a Style the small magic corner dimension stays.
        Style style = baseAd.getStyle();
        if (style != null) {
            cornerRadius = DisplayUtils.dp2px(context,
                    (float) style.getBorderRadius());
        }

        // Only material format 1 gets a player; for other formats playerView and the other video
        // fields stay null, and the null checks on playerView elsewhere cover that case.
        if (baseAd.getMaterialFormat() == 1) {
            initVideoViews();
            // 初始化视频数据
            initVideoPlayerView();
        }
        initTitle(baseAd);

        initDownloadButton(baseAd);
        initButtonMotion(baseAd);
        initAdFlag(baseAd);
        initAdFlagClose(baseAd);
        initBrandName(baseAd);
        initBrandLogo(baseAd);
        initPrivacyText(baseAd);
        initIntroduceText(baseAd);
        initAuthorityText(baseAd);
        initVersion(baseAd);
        initDeveloperName(baseAd);
        initDividers();
        initActionView();
        initRadius();
        initCouponView();
        updateHotZone(baseAd);
    }

    //默认没有额外的热区视图
    public View[] getHotZoneViews() {
        return null;
    }

    /**
     * 0 means the player is muted and 1 means sound is on, as written by initVolume and
     * onVolumeClick; -1 means the value has not yet been taken from the video info.
     */
    public int getMuteState() {
        return muteState;
    }

    /**
     * setPlayFinishLayout calls this with the opposite of its flag, so the volume and time layout
     * is hidden while the end layout shows.
     */
    public void setVolumeLayoutVisible(boolean visible) {
        if (volumeLayout != null) {
            volumeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inflated into the ad_end_stub ViewStub the first time playback finishes; setPlayFinishLayout
     * looks up the root, replay and download ids inside it and skips any that are absent.
     */
    public int getEndLayoutId() {
        return R.layout.honor_ads_picture_text_video_reset_layout;
    }

    /**
     * Hook called from LayoutSizeUpdater with the video's own width and height, before the
     * container is sized from the player's final size; this class does nothing with it.
     */
    public void updateVideoSize(AdVideoSize videoSize) {
        // 默认不处理
    }

    public void requestDeveloperLayout() {
        if (developerView != null) {
            developerView.requestLayout();
        }
    }

    public void requestBrandLayout() {
        if (brandView != null) {
            brandView.requestLayout();
        }
    }

    /**
     * Undoes what binding registered: the lighting layout listener, the breathing light and player
     * attach listeners, then releases the player and action view and clears the external video
     * listener.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (downloadButton != null && layoutListener != null) {
            downloadButton.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (breathingLightLayout != null) {
            breathingLightLayout.removeOnAttachStateChangeListener(breathingLightListener);
        }
        if (playerView != null) {
            playerView.removeOnAttachStateChangeListener(attachListener);
            playerView.release();
        }
        if (actionView != null) {
            actionView.release();
        }
        videoListener = null;
    }

    /**
     * Lighter than destroy: only the player's proxy video listener and scroll listener are
     * removed, while the player itself and the other listeners stay in place.
     */
    @Override
    public void detach() {
        super.detach();
        if (playerView != null) {
            playerView.removeProxyVideoListener();
            playerView.removeScrollChangeListener();
        }
    }

    /**
     * Does nothing unless the root is a ViewGroup and the close view exists, so the close view is
     * needed even when a close flag of 0 hid it.
     */
    public void updateHotZone(@NonNull BaseAd baseAd) {
        if (!(rootView instanceof ViewGroup)) {
            Logger.error(LOG_TAG, "updateHotZone rootView is not ViewGroup,return");
            return;
        }

        if (adFlagCloseView == null) {
            Logger.error(LOG_TAG, "updateHotZone adFlagCloseView is null,return");
            return;
        }

        // A skip hot zone size above zero turns off the close view's own touch delegate;
        // HotZoneUtils then recomputes the hot zones over the root for the close icon and for the
        // views from getHotZoneViews, which is null by default.
        adFlagCloseView.setDisableTouchDelegate(baseAd.getSkipHotZoneSize() > 0);
        // 重新更新各个跳转热区
        HotZoneUtils.updateHotZone(baseAd, (ViewGroup) rootView,
                adFlagCloseView.getIvClose(), getHotZoneViews());
    }

    //初始化h5权限页数据
    private void initAuthorityText(@NonNull BaseAd baseAd) {
        if (permissionsView == null) {
            return;
        }

        if (baseAd == null) {
            Logger.info(LOG_TAG, "initAuthorityText#baseAd is null");
            return;
        }

        // The permissions entry is always shown, and only its click differs. Without a permissions
        // URL, a toast says nothing was provided, using the reserve wording when BaseAdInfoUtils
        // reports a reserve ad. With a URL, the web page opens with page type 2.
        permissionsView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(baseAd.getPermissionsUrl())) {
            Logger.info(LOG_TAG, "permissionsUrl is null");
            if (BaseAdInfoUtils.isReserveAd(this.baseAd)) {
                permissionsView.setOnClickListener(this::onReservePermissionClick);
            } else {
                permissionsView.setOnClickListener(this::onPermissionClick);
            }
            return;
        }

        // 权限信息
        permissionsView.setOnClickListener(view -> openPermissionsPage(baseAd, view));
    }

    //初始化应用介绍，分情况进行点击事件绑定
    private void initIntroduceText(@NonNull BaseAd ad) {
        if (introduceView == null) {
            return;
        }

        if (ad == null) {
            Logger.info(LOG_TAG, "initIntroduceText#baseAd is null");
            return;
        }

        // Three outcomes. An intro URL opens page type 4 under the introduce label. Without one,
        // package type 0 shows the source label opening page type 3, but only when a home page is
        // set, and otherwise hides the entry. Any other package type shows the introduce label
        // with a reserve or normal toast.
        if (TextUtils.isEmpty(ad.getIntroUrl())) {
            Logger.info(LOG_TAG, "introUrl is null");
            if (ad.getPkgType() == 0) {
                if (TextUtils.isEmpty(ad.getHomePage())) {
                    Logger.info(LOG_TAG, "homePage is null");
                    introduceView.setVisibility(View.GONE);
                    return;
                }

                introduceView.setVisibility(View.VISIBLE);
                introduceView.setText(context.getText(com.hihonor.adsdk.base.R.string.ads_source_cn));
                introduceView.setOnClickListener(view -> openSourcePage(ad, view));
                return;
            }

            introduceView.setVisibility(View.VISIBLE);
            introduceView.setText(context.getText(com.hihonor.adsdk.base.R.string.ads_introduce_cn));
            // 开发者介绍信息
            if (BaseAdInfoUtils.isReserveAd(ad)) {
                introduceView.setOnClickListener(this::onReserveIntroduceClick);
            } else {
                introduceView.setOnClickListener(this::onIntroduceClick);
            }
            return;
        }

        introduceView.setVisibility(View.VISIBLE);
        introduceView.setText(context.getText(com.hihonor.adsdk.base.R.string.ads_introduce_cn));
        // 开发者介绍信息
        introduceView.setOnClickListener(view -> openIntroducePage(ad, view));
    }

    //初始化隐私协议
    private void initPrivacyText(@NonNull BaseAd baseAd) {
        if (privacyView == null) {
            return;
        }

        if (baseAd == null) {
            Logger.info(LOG_TAG, "initPrivacyText#baseAd is null");
            return;
        }

        // Shown for every bound ad; a privacy agreement URL opens page type 1, otherwise a toast
        // is shown with reserve or normal wording.
        privacyView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(baseAd.getPrivacyAgreementUrl())) {
            Logger.info(LOG_TAG, "privacyAgreement is null");
            if (BaseAdInfoUtils.isReserveAd(baseAd)) {
                privacyView.setOnClickListener(this::onReservePrivacyClick);
            } else {
                privacyView.setOnClickListener(this::onPrivacyClick);
            }
            return;
        }

        // 广告隐私协议
        privacyView.setOnClickListener(view -> openPrivacyPage(baseAd, view));
    }

    //初始化开发者名字
    public void initDeveloperName(@NonNull BaseAd ad) {
        if (developerView == null) {
            return;
        }

        // An empty or null name hides the view; initDividers runs after this, so it receives the
        // view with its final visibility.
        if (TextUtils.isEmpty(ad.getDeveloperName())) {
            Logger.info(LOG_TAG, "developName is null");
            developerView.setVisibility(View.GONE);
            return;
        }

        developerView.setVisibility(View.VISIBLE);
        developerView.setText(ad.getDeveloperName());
    }

    //设置信息栏的分隔线
    private void initDividers() {
        View divider0 = findView(R.id.honor_ads_message_dividing_0);
        View divider1 = findView(R.id.honor_ads_message_dividing_1);
        View divider2 = findView(R.id.honor_ads_message_dividing_2);
        View divider3 = findView(R.id.honor_ads_message_dividing_3);
        // Only the first divider is checked. The views are passed in display order, developer,
        // privacy, permissions, introduce and version, with one divider between each pair.
        if (divider0 == null) {
            return;
        }

        DividerUtils.updateDividers(developerView, divider0, privacyView, divider1,
                permissionsView, divider2, introduceView, divider3, versionView);
    }

    private void initActionView() {
        if (actionView == null || baseAd == null) {
            return;
        }

        // Only action types that ActionAdView supports make the view visible; otherwise its
        // visibility stays as the layout set it. Events go through an ActionEventForwarder built
        // with this holder and the value 4.
        if (ActionAdView.isSupportActionType(baseAd.getActionType())) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setActionEventListener(new ActionEventForwarder(this, 4));
            actionView.bindAd(baseAd);
        }
    }

    //设置adflag
    private void initAdFlag(@NonNull BaseAd baseAd) {
        if (adFlagView != null) {
            Logger.info(LOG_TAG, "adFlag :" + baseAd.getAdFlag());
            // An ad flag of 0 hides the source logo and any other value shows it; the ad is passed
            // to the view in both cases.
            adFlagView.setVisibility(baseAd.getAdFlag() == 0 ? View.GONE : View.VISIBLE);
            adFlagView.setBaseAd(baseAd);
        }
    }

    //设置关闭按钮
    private void initAdFlagClose(@NonNull BaseAd baseAd) {
        if (adFlagCloseView != null) {
            Logger.info(LOG_TAG, "adFlagClose :" + baseAd.getCloseFlag());
            // A close flag of 0 hides the close view; updateHotZone still reads it afterwards.
            adFlagCloseView.setVisibility(baseAd.getCloseFlag() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Button motion 1 turns on the breathing light around the download button and 2 turns on the
     * lighting effect; any other value leaves both as the layout set them.
     */
    private void initButtonMotion(@NonNull BaseAd baseAd) {
        int btnMotion = baseAd.getBtnMotion();
        if (breathingLightLayout != null && btnMotion == 1) {
            initBreathingLight();
            // Started now for the current attach; breathingLightListener starts it again on later
            // attaches.
            breathingLightLayout.startAnimation();
            breathingLightLayout.addOnAttachStateChangeListener(breathingLightListener);
        }

        if (lightingView != null && btnMotion == 2) {
            lightingView.setVisibility(View.VISIBLE);
            initLightingListener();
        }
    }

    private void initLightingListener() {
        if (downloadButton != null) {
            // The previous listener is removed first, so repeated binds leave only one listener on
            // the button's tree observer.
            if (layoutListener != null) {
                downloadButton.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            // LayoutListener receives this holder and 1; onDownloadButtonLayout is the static
            // entry that runs updateLightingSize for a holder.
            layoutListener = new LayoutListener(this, 1);

            downloadButton.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    //使光效视图与下载按钮尺寸一致
    private void updateLightingSize() {
        if (lightingView != null) {
            ViewGroup.LayoutParams layoutParams = lightingView.getLayoutParams();
            // Layout params are written only when the size differs, because setLayoutParams
            // requests a new layout, which fires the global layout listener again and would repeat
            // without end.
            if (layoutParams.width != downloadButton.getWidth()
                    || layoutParams.height != downloadButton.getHeight()) {
                layoutParams.width = downloadButton.getWidth();
                layoutParams.height = downloadButton.getHeight();
                lightingView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Static entry that lets code outside this class run the private size sync for a given holder.
     */
    public static void onDownloadButtonLayout(PictureTextAdViewHolder holder) {
        holder.updateLightingSize();
    }

    //呼吸灯设置
    private void initBreathingLight() {
        // Gives the download button 6dp margins on all four sides through setBreathingMargins,
        // before the breathing animation starts.
        ViewUtils.updateMarginLayoutParams(downloadButton, this::setBreathingMargins);
    }

    private void setBreathingMargins(ViewGroup.MarginLayoutParams params) {
        int margin = DisplayUtils.dp2px(context, 6.0F);
        params.setMargins(margin, margin, margin, margin);
    }

    /**
     * Static entry to the private margin setter, taking the holder whose context converts the 6dp.
     */
    public static void applyBreathingMargins(PictureTextAdViewHolder holder, ViewGroup.MarginLayoutParams params) {
        holder.setBreathingMargins(params);
    }

    //预约类应用权限
    private void onReservePermissionClick(View view) {
        ToastUtils.showToast(
                context.getString(R.string.ads_reserve_developer_not_provide_permission));
    }

    //应用权限
    private void onPermissionClick(View view) {
        ToastUtils.showToast(
                context.getString(R.string.ads_developer_not_provide_permission));
    }

    /**
     * Opens the web page and reports the click with the same page type; the four openers differ
     * only in this number: 1 for privacy, 2 for permissions, 3 for source and 4 for introduce.
     */
    private static void openPermissionsPage(BaseAd baseAd, View view) {
        WebPermissionsActivity.launch(baseAd, 2);
        ReportUtils.reportWebPageClick(2, baseAd);
    }

    //预约类应用介绍
    private void onReserveIntroduceClick(View view) {
        ToastUtils.showToast(
                context.getString(R.string.ads_reserve_developer_not_provide_introduce));
    }

    private static void openSourcePage(BaseAd baseAd, View view) {
        WebPermissionsActivity.launch(baseAd, 3);
        ReportUtils.reportWebPageClick(3, baseAd);
    }

    //应用介绍
    private void onIntroduceClick(View view) {
        ToastUtils.showToast(
                context.getString(R.string.ads_developer_not_provide_introduce));
    }

    //隐私协议
    private void onPrivacyClick(View view) {
        ToastUtils.showToast(
                context.getString(R.string.ads_developer_not_provide_privacy));
    }

    private static void openPrivacyPage(BaseAd baseAd, View view) {
        WebPermissionsActivity.launch(baseAd, 1);
        ReportUtils.reportWebPageClick(1, baseAd);
    }

    //预约类隐私协议
    private void onReservePrivacyClick(View view) {
        ToastUtils.showToast(
                context.getString(R.string.ads_reserve_developer_not_provide_privacy));
    }

    private static void openIntroducePage(BaseAd baseAd, View view) {
        WebPermissionsActivity.launch(baseAd, 4);
        ReportUtils.reportWebPageClick(4, baseAd);
    }

    private void initCouponView() {
        if (couponView == null || baseAd == null) {
            return;
        }
        // The coupon shows only when coupon info exists and the promotion purpose is 2; a tap on
        // it is handled as an ad click through onAdClick.
        if (baseAd.getCouponInfo() == null || baseAd.getPromotionPurpose() != 2) {
            couponView.setVisibility(View.GONE);
        } else {
            couponView.setVisibility(View.VISIBLE);
            couponView.setBaseAd(baseAd);
            couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureTextAdViewHolder.this.onAdClick(v);
                }
            });
        }
    }

    private void initDownloadButton(@NonNull BaseAd baseAd) {
        if (downloadButton != null) {
            downloadButton.setVisibility(View.VISIBLE);
            // Always made visible; setBaseAd receives 1, the same value used for the end layout's
            // own download button.
            downloadButton.setBaseAd(baseAd, 1);
        }
    }

    private void initVideoViews() {
        // Called only for material format 1. playerView, volumeView and timeView are used here and
        // in initVideoPlayerView without null checks, so such layouts need these ids.
        playerView = (HnPictureTextPlayerView) findView(R.id.ad_player_view);
        startView = (ImageView) findView(R.id.ad_video_start);
        volumeLayout = findView(R.id.ad_video_volume_time_layout);

        volumeView = findView(R.id.ad_video_volume);
        volumeView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        volumeIconView = (ImageView) findView(R.id.ad_video_volume_view);

        timeView = (TextView) findView(R.id.ad_video_time);
        timeView.setBackground(new ColorDrawable(Color.TRANSPARENT));

        // The attach listener added here is removed in destroy.
        playerView.addOnAttachStateChangeListener(attachListener);
    }

    private void initVideoPlayerView() {
        // Without video info the player stays unbound, but the views and the attach listener from
        // initVideoViews remain in place.
        if (baseAd.getVideo() == null) {
            Logger.error(LOG_TAG, "baseAd is null or getVideo is null.");
            return;
        }

        videoInfo = baseAd.getVideo();
        // 初始化视频播放器
        playerView.bindAd(baseAd);

        // Report values are strings: the autoplay and mute values from the video info, scene 1 and
        // video type 0. The same bean is set on the player again when LayoutSizeUpdater runs.
        VideoReportBean bean = new VideoReportBean();
        bean.setAuStart(String.valueOf(videoInfo.getAutoPlay()));
        bean.setHasVoice(String.valueOf(videoInfo.getMute()));
        bean.setScene(String.valueOf(1));
        bean.setVideoType(String.valueOf(0));
        playerView.setVideoReportBean(bean);
        playerView.setVideoListener(new VideoListener());
        int coverWidth = videoInfo.getCoverWidth();
        int coverHeight = videoInfo.getCoverHeight();
        // The cover height follows the screen width at the cover's aspect ratio, and a zero width
        // or height skips this to avoid dividing by zero. Example: a 1280 by 720 cover on a
        // 1080-pixel-wide screen gives a ratio near 1.78 and a height of 607 after truncation.
        if (coverWidth != 0 && coverHeight != 0) {
            int screenWidth = DisplayUtils.getScreenWidth(rootView.getContext());
            float radio = coverWidth * 1.0f / coverHeight;
            int imgHeight = (int) (screenWidth / radio);
            Logger.info(LOG_TAG, CommonUtils3.appendInt("imgHeight: ", imgHeight));
            playerView.setVideoImageCoverHeight(imgHeight);
        }
        LayoutSizeUpdater layoutSizeUpdater = new LayoutSizeUpdater(bean);
        // Posted to the root so the sizing runs after the current binding pass rather than during
        // it; it reads videoInfo and playerView when it runs.
        rootView.post(layoutSizeUpdater);
        //设置播放时的start点
        initStartButton();
        // 初始化音量
        initVolume();

        // 初始化时间
        long currTime = 0;
        // Shows zero against the full duration before playback. The duration is multiplied by 1000
        // as a long, so 15 becomes 15000 and large values cannot overflow an int.
        long durationTime = videoInfo.getVideoDuration() * 1000L;
        String time = TimeFormatUtils.formatTime(currTime, durationTime);
        timeView.setText(time);

        // Player taps go to onAdClick tagged with click type 5, while title taps use 2.
        playerView.setTag(R.id.ad_common_click_type_tag, 5);
        playerView.setOnClickListener(this::onAdClick);

        int playStage = playerView.getPlayState();

        Logger.info(LOG_TAG, CommonUtils3.appendInt("initVideoPlayerView,current state:", playStage));

        // Play state 0 shows the start button and any other state hides it; the volume and time
        // layout is hidden at bind time either way.
        if (playStage == 0) {
            startView.setVisibility(View.VISIBLE);
        } else {
            startView.setVisibility(View.GONE);
        }

        volumeLayout.setVisibility(View.GONE);
    }

    //设置播放时的start点
    private void initStartButton() {
        startView.setOnClickListener(this::onStartClick);
    }

    //点击start
    private void onStartClick(View view) {
        if (playerView == null) {
            Logger.error(LOG_TAG, "pictureText--->start no adPlayerView");
            return;
        }

        int playStage = playerView.getPlayState();
        Logger.info(LOG_TAG, CommonUtils3.appendInt("pictureText--->start playStage:", playStage));

        // States 5, 7 and 2 resume the existing playback. Every other state starts from the video
        // URL, or from an empty URL when no video info was stored.
        if (5 == playStage || 7 == playStage || 2 == playStage) {
            playerView.resume();
            return;
        }

        String videoUrl = "";
        if (videoInfo != null) {
            videoUrl = videoInfo.getVideoUrl();
        }

        playerView.start(videoUrl, true, 1);
    }

    private void initVolume() {
        Logger.info(LOG_TAG, "initVolume,mute: " + muteState);
        // muteState survives rebinding: the video's own mute value is used only while muteState is
        // still -1, so a change from onVolumeClick or setMuteState carries over. Example: a first
        // bind with video mute 0 mutes the player and shows the off icon.
        if (muteState == -1) {
            muteState = videoInfo.getMute();
        }

        playerView.setMuted(muteState == 0);

        updateVolumeIcon(muteState == 0);

        volumeView.setOnClickListener(this::onVolumeClick);
    }

    private void onVolumeClick(View view) {
        // Flips the player and records the new state: unmuting stores 1 and muting stores 0, which
        // matches the rule in initVolume that 0 means muted.
        boolean muted = playerView.isMuted();
        Logger.info(LOG_TAG, TextBuilderUtil.concatBoolean("onClick,muted: ", muted));

        playerView.setMuted(!muted);
        setMuteState(muted ? 1 : 0);
        updateVolumeIcon(!muted);
    }

    public void setMuteState(int muteState) {
        this.muteState = muteState;
    }

    /**
     * Takes the state after the change; true shows the volume-off icon and false the volume-on
     * icon.
     */
    private void updateVolumeIcon(boolean isMuted) {
        if (isMuted) {
            volumeIconView.setImageDrawable(DrawableUtils.getDrawable(
                    getItemView().getContext(), R.drawable.ic_honor_ads_volume_off));
        } else {
            volumeIconView.setImageDrawable(DrawableUtils.getDrawable(
                    getItemView().getContext(), R.drawable.ic_honor_ads_volume_on));
        }
    }

    //加载图片
    public void loadImage(Context context, BaseAd baseAd, List<String> imgUrlList,
                          int index, ImageView imageView, @NonNull TrackUrl trackUrl) {
        Logger.info(LOG_TAG, "Call load image.");
        // An index past the end of the list leaves the URL null instead of failing, and the load
        // is still built and started; for example, a list of size 2 with index 2 passes a null
        // URL.
        if (baseAd == null || imageView == null) {
            Logger.error(LOG_TAG, "baseAd or adImageView is null!");
            return;
        }
        String imgUrl = null;
        if (imgUrlList != null && imgUrlList.size() > index) {
            imgUrl = imgUrlList.get(index);
        }
        GlideLoadBuild.Builder builder = new GlideLoadBuild.Builder().setContext(context)
                .setNeedReport(true)
                .setUrl(imgUrl)
                .setBaseEventBean(ReportBuilder.buildEventBean(baseAd))
                .setAdUnitId(baseAd.getAdUnitId())
                .setImageView(imageView);
        builder.setCommonTrackUrls(trackUrl.getCommons());

        GlideLoadBuild GlideLoadBuild = builder.build();
        GlideLoadBuild.loadImage();
    }

    private void initBrandLogo(@NonNull BaseAd baseAd) {
        if (brandLogoView != null) {
            // The logo radius comes from DEFAULT_RADIUS_DP through the HnAds context, not from
            // cornerRadius; common track URLs are added only when the ad has a TrackUrl.
            int cornerRadius = DisplayUtils.dp2px(
                    HnAds.get().getContext(), DEFAULT_RADIUS_DP);

            GlideLoadBuild.Builder builder = new GlideLoadBuild.Builder().setContext(context)
                    .setNeedReport(true)
                    .setUrl(baseAd.getLogo())
                    .setBaseEventBean(ReportBuilder.buildEventBean(baseAd))
                    .setAdUnitId(baseAd.getAdUnitId())
                    .setCornerRadius(cornerRadius)
                    .setImageView(brandLogoView);

            if (baseAd.getTrackUrl() != null) {
                builder.setCommonTrackUrls(baseAd.getTrackUrl().getCommons());
            }

            GlideLoadBuild GlideLoadBuild = builder.build();
            GlideLoadBuild.loadImage();
        }
    }

    private void initTitle(@NonNull BaseAd baseAd) {
        if (titleView != null) {
            Logger.info(LOG_TAG, "title：" + baseAd.getTitle());
            titleView.setText(baseAd.getTitle());
            // The title shows the ad title and counts as an ad click with click type 2.
            titleView.setTag(R.id.ad_common_click_type_tag, 2);
            titleView.setOnClickListener(this::onAdClick);
        }
    }

    private void initVersion(@NonNull BaseAd ad) {
        if (versionView == null) {
            return;
        }

        if (TextUtils.isEmpty(ad.getAppVersion())) {
            Logger.info(LOG_TAG, "appVersion is null");
            versionView.setVisibility(View.GONE);
            return;
        }

        versionView.setVisibility(View.VISIBLE);
        // An empty or null version hides the view; otherwise the prefix is joined to the version,
        // so 3.2 is shown as v3.2.
        versionView.setText(MessageFormat.format("{0}{1}", VERSION_PREFIX, ad.getAppVersion()));
    }

    public void initBrandName(@NonNull BaseAd ad) {
        if (brandView == null) {
            return;
        }

        // An empty or null brand hides the view instead of showing blank text.
        if (TextUtils.isEmpty(ad.getBrand())) {
            Logger.info(LOG_TAG, "brand is null");
            brandView.setVisibility(View.GONE);
            return;
        }

        brandView.setVisibility(View.VISIBLE);
        brandView.setText(ad.getBrand());
    }

    private void initRadius() {
        // A negative radius leaves the layout's own radius unchanged.
        if (radiusLayout != null && cornerRadius >= 0.0f) {
            radiusLayout.setRadius(cornerRadius);
        }
    }

    /**
     * Runs once per bindData after being posted to the root view. It passes the video's own size
     * to updateVideoSize, sets the report bean on the player again, then sizes ad_video_container
     * to the player's final size. When that size is null, the container's current params are
     * reapplied unchanged.
     */
    public class LayoutSizeUpdater implements Runnable {
        private VideoReportBean reportBean;

        public LayoutSizeUpdater(VideoReportBean reportBean) {
            this.reportBean = reportBean;
        }

        @Override
        public void run() {
            AdVideoSize normalSize = new AdVideoSize(
                    videoInfo.getVideoWidth(), videoInfo.getVideoHeight());
            updateVideoSize(normalSize);
            playerView.setVideoReportBean(reportBean);
            View videoContainer = findView(R.id.ad_video_container);
            ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
            AdVideoSize finalSize = playerView.getFinalPlayerSize();
            if (finalSize != null) {
                layoutParams.width = finalSize.getWidth();
                layoutParams.height = finalSize.getHeight();
            }
            videoContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inflates the end stub the first time playback finishes and keeps it in endStubView, because
     * a ViewStub can be inflated only once; later calls only switch its visibility. The volume
     * layout always gets the opposite visibility.
     */
    private void setPlayFinishLayout(boolean isFinished) {
        String text = TextBuilderUtil.concatBoolean("setPlayFinishLayout,visible:", isFinished);
        Logger.info(LOG_TAG, text);
        setVolumeLayoutVisible(!isFinished);

        if (isFinished && endStubView == null) {
            Logger.info(LOG_TAG, "setPlayFinishLayout,inflate");
            ViewStub adEndStub = (ViewStub) findView(R.id.ad_end_stub);
            if (adEndStub == null) {
                Logger.warn(LOG_TAG, "adEndStub is null,return");
                return;
            }

            // inflate
            adEndStub.setLayoutResource(getEndLayoutId());
            // Errors while inflating or setting up the end layout are logged, not thrown. If
            // inflation failed, endStubView stays null and no end layout is shown.
            try {
                endStubView = adEndStub.inflate();
                if (endStubView == null) {
                    Logger.error(LOG_TAG, "mEndStubView is null,return");
                    return;
                }

                // background
                endRootLayout = endStubView.findViewById(com.hihonor.adsdk.base.R.id.ad_video_end_root);
                if (endRootLayout != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    int color = rootView.getContext().getResources().getColor(R.color.honor_ads_magic_mask_regular_dark);
                    gradientDrawable.setColor(color);
                    endRootLayout.setBackground(gradientDrawable);
                }
                // replay image view
                View replayImageView = endStubView.findViewById(com.hihonor.adsdk.base.R.id.ad_video_replay);
                if (replayImageView != null) {
                    replayImageView.setOnClickListener(this::onReplayClick);
                }

                // This local hides the field of the same name, so only the end layout's own
                // download button is bound here, with the same ad and value 1 as the main button.
                HnDownloadButton downloadButton = endStubView.findViewById(com.hihonor.adsdk.base.R.id.ad_download);
                if (downloadButton != null) {
                    downloadButton.setBaseAd(baseAd, 1);
                }
            } catch (Exception e) {
                Logger.info(LOG_TAG, MiscUtils.appendErrorMessage(e,
                        new StringBuilder("setPlayFinishLayout,exception: ")));
            }
        }

        if (endStubView != null) {
            endStubView.setVisibility(isFinished ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Restarts playback and hides the end layout, which also shows the volume layout again.
     */
    private void onReplayClick(View view) {
        Logger.info(LOG_TAG, "pictureText replay--->start");
        playerView.replay();
        setPlayFinishLayout(false);
    }

    /**
     * Updates the start button, time text and end layout for each player event, then forwards the
     * event to the external listener. Most events pass a ThrowHelper2 with a number per event.
     * Buffering and mute use VideoPlayStateCallback, cover failure and size change use
     * VideoPlayCallback, and error and progress use lambdas over the static helpers.
     */
    public class VideoListener extends OnVideoPlayListener {
        @Override
        public void onVideoBuffering(final boolean isBuffering) {
            Logger.info(LOG_TAG, TextBuilderUtil.concatBoolean("pictureText--->onVideoBuffering,isBuffering:",
                    isBuffering));
            ListenerUtils.notifyListener(videoListener,
                    new VideoPlayStateCallback(isBuffering, 0));
        }

        @Override
        public void onVideoStart() {
            Logger.info(LOG_TAG, "pictureText--->onVideoStart");
            // Start hides both the start button and any visible end layout.
            startView.setVisibility(View.GONE);
            setPlayFinishLayout(false);
            ListenerUtils.notifyListener(videoListener, new ThrowHelper2(14));
        }

        @Override
        public void onVideoCoverReady() {
            super.onVideoCoverReady();
            ListenerUtils.notifyListener(videoListener, new ThrowHelper2(13));
        }

        @Override
        public void onVideoPrepare() {
            Logger.info(LOG_TAG, "pictureText--->onVideoPrepare");
            startView.setVisibility(View.GONE);
            ListenerUtils.notifyListener(videoListener, new ThrowHelper2(15));
        }

        @Override
        public void onVideoPrepared() {
            Logger.info(LOG_TAG, "pictureText--->onVideoPrepared");
            // After preparation the start button shows again; onVideoPrepare hid it.
            startView.setVisibility(View.VISIBLE);
            ListenerUtils.notifyListener(videoListener, new ThrowHelper2(19));
        }

        @Override
        public void onVideoPause() {
            Logger.info(LOG_TAG, "pictureText--->onVideoPause");
            startView.setVisibility(View.VISIBLE);
            ListenerUtils.notifyListener(videoListener, new ThrowHelper2(16));
        }

        @Override
        public void onVideoEnd() {
            Logger.info(LOG_TAG, "pictureText--->onVideoEnd");
            if (playerView != null) {
                // The end of playback does not show the end layout: the player is asked to replay
                // from 0, and onVideoError is the only event that shows the end layout.
                playerView.replay(0);
            }
            ListenerUtils.notifyListener(videoListener, new ThrowHelper2(18));
        }

        @Override
        public void onVideoResume() {
            Logger.info(LOG_TAG, "pictureText--->onVideoResume");
            startView.setVisibility(View.GONE);
            ListenerUtils.notifyListener(videoListener, new ThrowHelper2(17));
        }

        @Override
        public void onVideoError(int what, String extra) {
            Logger.info(LOG_TAG, MiscHelpers.concatIntStrings(what,
                    "pictureText--->onVideoError,errorCode: ", ",message: ", extra));
            // An error shows the end layout, and with it the replay button and the second download
            // button.
            setPlayFinishLayout(true);
            ListenerUtils.notifyListener(videoListener, listener -> notifyVideoError(what, extra, listener));
        }

        @Override
        public void onProgressUpdate(final long currentTime, final long remainTime, final long totalTime) {
            // Each progress update hides the start button and rewrites the time text from the
            // current and total times.
            startView.setVisibility(View.GONE);
            String time = TimeFormatUtils.formatTime(currentTime, totalTime);
            timeView.setText(time);
            ListenerUtils.notifyListener(videoListener,
                    listener -> notifyProgressUpdate(currentTime, remainTime, totalTime, listener));
        }

        @Override
        public void onVideoMute(boolean isMute) {
            super.onVideoMute(isMute);
            ListenerUtils.notifyListener(videoListener,
                    new VideoPlayStateCallback(isMute, 1));
        }

        @Override
        public void onVideoCoverLoadFailed(@Nullable Exception error) {
            super.onVideoCoverLoadFailed(error);
            ListenerUtils.notifyListener(videoListener,
                    new VideoPlayCallback(error, 0));
        }

        @Override
        public void onVideoSizeChange(AdVideoSize videoSize) {
            super.onVideoSizeChange(videoSize);
            ListenerUtils.notifyListener(videoListener,
                    new VideoPlayCallback(videoSize, 1));
        }

        /**
         * Each static helper calls one listener method; the public dispatch methods expose the
         * buffering, mute, size change and cover failure helpers outside this class.
         */
        private static void notifyVideoBuffering(boolean isBuffering, OnVideoPlayListener listener) {
            listener.onVideoBuffering(isBuffering);
        }

        private static void notifyVideoMute(boolean isMute, OnVideoPlayListener listener) {
            listener.onVideoMute(isMute);
        }

        private static void notifyProgressUpdate(long currentTime, long remainTime, long totalTime,
                                                 OnVideoPlayListener listener) {
            listener.onProgressUpdate(currentTime, remainTime, totalTime);
        }

        private static void notifyVideoError(int what, String extra, OnVideoPlayListener listener) {
            listener.onVideoError(what, extra);
        }

        public static void dispatchVideoBuffering(boolean isBuffering, OnVideoPlayListener listener) {
            notifyVideoBuffering(isBuffering, listener);
        }

        public static void dispatchVideoMute(boolean isMute, OnVideoPlayListener listener) {
            notifyVideoMute(isMute, listener);
        }

        private static void notifyCoverLoadFailed(Exception error, OnVideoPlayListener listener) {
            listener.onVideoCoverLoadFailed(error);
        }

        public static void dispatchVideoSizeChange(AdVideoSize videoSize, OnVideoPlayListener listener) {
            notifyVideoSizeChange(videoSize, listener);
        }

        public static void dispatchCoverLoadFailed(Exception error, OnVideoPlayListener listener) {
            notifyCoverLoadFailed(error, listener);
        }

        private static void notifyVideoSizeChange(AdVideoSize videoSize, OnVideoPlayListener listener) {
            listener.onVideoSizeChange(videoSize);
        }
    }
}

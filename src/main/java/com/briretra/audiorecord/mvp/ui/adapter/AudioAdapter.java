/*
 * Binds a list of recordings to RecyclerView rows, where each row is either an audio item with an
 * expandable player panel or an ad slot marked by the top tag "ad" and filled from the single ad
 * object held in nativeAdData. Playback goes through one MediaPlayerWrapper per adapter. playAudio
 * stores the playing row's seek bar, time, title and icon views in adapter fields, and registers
 * this adapter and its stop view in AppConfigHolder.defaultConfig, so that playback started in
 * another adapter first clicks the old stop view. Row clicks in AudioViewHolder toggle selection
 * in select mode, or else expand at most one row, tracked by openPosition. Binding then reads each
 * bean's open flag together with selectMode and isPlaying to decide what the row shows. The
 * caller's list is kept as is rather than copied, so insertAd, removeAd and getData edit the
 * caller's data directly.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.HomeEditType;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.RealTimeRecordActivity;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.KeyWordUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.VolumeUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.MarqueeTextView;
import com.library.flowlayout.FlowLayoutManager;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zyp.cardview.YcCardView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import unnamed.AppConfigHolder;
import unnamed.AudioActionCallback;
import unnamed.AudioPlayTask;
import unnamed.AdapterClickListener;
import unnamed.CallbackAdapter;
import unnamed.CommonUtils2;
import unnamed.CommonUtils3;
import unnamed.DispatchRunnable;
import unnamed.DownloadRequest;
import unnamed.DownloadRunnable;
import org.greenrobot.eventbus.EventBus;
import unnamed.AudioPathUtils;
import unnamed.GenericTypeHandler;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;
import unnamed.MultiTaskRunnable;
import unnamed.NetworkUtils;
import unnamed.AudioPlayerCallback;
import unnamed.RecordManager;
import unnamed.ShareCallback;
import unnamed.MessageDispatcher;
import unnamed.UploadProgressDialog;
import unnamed.AudioUtil;
import unnamed.TextBuilderUtil;

/**
 * Built on the raw RecyclerView.Adapter type, so binding casts every holder to AudioViewHolder and
 * every list element to AudioBean. Any other element type in dataList throws ClassCastException in
 * binding, insertAd, getData and the click handler.
 */
public class AudioAdapter extends RecyclerView.Adapter {

    /**
     * Used as an Activity in several places (auto-size setup, dialogs, the download dialog), so
     * the adapter must be created with an Activity context.
     */
    public final Context context;
    /**
     * The caller's own list object, assigned without copying; ad placeholder rows are inserted
     * into and removed from this same list.
     */
    public final List dataList;
    /**
     * When true, rows show a check mark, a row click toggles the bean's click flag, and the more
     * and rename controls are hidden.
     */
    public boolean selectMode;
    /**
     * Index of the single expanded row, or -1 when none is expanded; onClick, enterSelectMode and
     * the swipe-menu toggling all read it.
     */
    public int openPosition = -1;
    /**
     * Passed unchanged to the export-or-share dialog; the first constructor fixes it at "0".
     */
    public String vipFlag;
    public String listMode;


    /**
     * Created in each constructor with eventHandler, so player events come back through
     * AudioPlayerCallback on the main looper.
     */
    public final MediaPlayerWrapper audioPlayer; //音乐播放对象
    /**
     * Adapter-wide flag, not per row: while it is true, every row being bound shows the pause icon
     * and the shared playProgress.
     */
    public boolean isPlaying;              //音乐是否播放
    public int playProgress;               //正在播放进度
    /**
     * These playing* view fields are set in playAudio from the holder that started playback, so
     * they may point at a recycled row later.
     */
    public SeekBar playingSeekBar;         //正在播放的seekBar
    public TextView playingStartTime;      //正在播放的startTime
    /**
     * Read by stopPlayback to mark the bean as stopped; -style bounds checks in updatePlayingState
     * make an out-of-range value harmless.
     */
    public int playingPosition;            //正在播放的posotion
    public int playingDuration;            //正在播放的总时长
    public MarqueeTextView playingTitleView;         //正在播放的名字
    public ImageView playingIconView;      //正在播放的控制图标
    public ImageView loadingView;          //正在播放的扇图
    /**
     * Receives onUnplayableItemClick for frozen rows and onItemOpen after a row is expanded or
     * collapsed; may be null, and each call site checks for that.
     */
    public AudioActionCallback itemListener;
    public final AudioManager audioManager;
    /**
     * Starts from the stored "guide_after" preference and is cleared the first time the guide is
     * scheduled, so the guide is posted at most once per adapter.
     */
    public boolean showGuide = true;        // 是否显示引导
    public AudioBean playingBean;          // 正在播放的音频
    public AudioBean downloadBean;         // 正在下载的音频类
    public DownloadRequest downloadRequest;
    public boolean needsRefresh = false;
    /**
     * Not final because releaseDownload sets it to null; downloadAudio sends it message 3 after
     * 200 ms, and cancelDownload clears all its messages.
     */
    public Handler timerHandler = new Handler(new MessageDispatcher(this, 0));
    /**
     * Shared by the media player and by delayed runnables (guide display, ad retry), so its
     * callbacks run on the thread that created the adapter.
     */
    public final Handler eventHandler = new Handler(new AudioPlayerCallback(this));

    public int stateCode = 0;
    public int savedPosition;
    public Integer pendingIndex;           //正在播放音频的时长（进度条最大值）
    /**
     * 下载音频的保存路径
     */
    public String downloadPath;
    /**
     * 下载音频 任务
     */
    public DownloadRunnable downloadTask;
    /**
     * 下载音频 弹出框
     */
    public UploadProgressDialog downloadDialog;
    public boolean adsLoaded = false;

    /**
     * Set to true when playback is requested in playAudio and again whenever restoreVolume
     * actually restores the system volume.
     */
    public boolean playRequested = false;    // 是否请求了播放

    /**
     * Once removeAd sets it, every later getData call strips all ad rows from the list; nothing in
     * this class sets it back to false.
     */
    public boolean adsPendingRemoval = false;    // 广告被移除后，取数据时一并移除广告项
    /**
     * One ad object serves every ad row; its runtime type (GDT, Huawei, CSJ, Honor, vivo or OPPO)
     * picks the branch in onBindViewHolder, and insertAd replaces it.
     */
    public Object nativeAdData;
    /**
     * The CSJ container from the most recent CSJ bind; it is emptied and refilled each time.
     */
    public RelativeLayout adContainerLayout;
    /**
     * Set from outside this class; when not null it is moved into the CSJ container on bind.
     */
    public View adExpressView;
    /**
     * Needed to toggle the swipe menu so the expanded row cannot be swiped; every use checks it
     * for null.
     */
    public SwipeRecyclerView recyclerView;
    /**
     * Scratch list of ad rows found by insertAd; cleared on each call before it is refilled.
     */
    public ArrayList adBeans;
    /**
     * Scratch list used by getData to collect ad rows before removing them all at once.
     */
    public final ArrayList adsToRemove = new ArrayList();


    /**
     * 播放源
     */
    public String playSource = "";

    public int initialIndex = -1;
    public String tempName;


    /**
     * performPendingClick 时被点击的 view
     */
    public View triggerView;

    /**
     * When not empty, matching text in each title is highlighted during binding.
     */
    public String searchKeyword = "";
    /**
     * One-click override: while true, a tag-type-2 row expands like any other row; onClick resets
     * it after each handled click.
     */
    public boolean suppressOpen = false;


    /**
     * 构造函数
     *
     * @param context      上下文
     * @param data         数据
     * @param selMode      模式
     * @param initialIndex 初始位置
     */
    public AudioAdapter(Context context,
                        List data,
                        boolean selMode, int initialIndex) {
        // The defaults are set first and then overwritten below with the same values, so this
        // constructor always ends with vipFlag "0" and listMode "1".
        this.vipFlag = "0";
        this.listMode = "1";

        this.context = context;
        // Kept by reference, so later edits to the caller's list show up here once the adapter is
        // notified.
        dataList = data;
        selectMode = selMode;
        this.vipFlag = "0";
        this.listMode = "1";
        this.initialIndex = initialIndex;
        // eventHandler is a field initializer and so already exists here; field initializers run
        // before the constructor body.
        audioPlayer = new MediaPlayerWrapper(context, eventHandler);
        // The preference value is cast to Boolean; Boolean.TRUE as the default means the guide is
        // shown when nothing has been stored yet.
        showGuide = (Boolean) SPUtils.get("guide_after", Boolean.TRUE);
        // Kept for restoreVolume, which hands it to VolumeUtil once playback stops.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//声音管理器
    }

    /**
     * Variant that takes vipFlag and listMode from the caller and leaves initialIndex at its
     * default of -1.
     */
    public AudioAdapter(Context context,
                        ArrayList data,
                        boolean selMode, String vipFlag, String listMode) {
        this.vipFlag = "0";
        this.listMode = "1";

        this.context = context;
        dataList = data;
        selectMode = selMode;
        this.vipFlag = vipFlag;
        this.listMode = listMode;
        audioPlayer = new MediaPlayerWrapper(context, eventHandler);
        showGuide = (Boolean) SPUtils.get("guide_after", Boolean.TRUE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//声音管理器
    }


    /**
     * Ad rows and audio rows share one layout and one holder type; binding chooses which parts are
     * visible, so any holder can be recycled into either kind of row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_list_audio, parent, false);
        return new AudioViewHolder(view);
    }

    /**
     * Binds an ad row by filling the stub that matches nativeAdData's type and then returning
     * early. Otherwise it binds an audio row: it restores the normal parts, fills the texts, sets
     * fresh listeners and sets visibility from the bean's flags and the adapter's selectMode,
     * openPosition and isPlaying.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
        Context context = this.context;
        // Reapplies the 360 design-width auto-size setting on every bind, which needs the context
        // to be an Activity.
        AutoSizeUtil.setAutoSizeConfig((Activity) context, 360, true);
        final int position = p;
        AudioBean item = (AudioBean) this.dataList.get(position);
        // Ad placeholder rows carry the "ad" top tag and show only one ad stub, so all audio parts
        // and every stub are hidden first.
        if ("ad".equals(item.getTopTag())) {
            View topLayout = audioViewHolder.topLayout;
            ViewStub gdtAdStub = audioViewHolder.adStub;
            ViewStub hwAdStub = audioViewHolder.hwAdStub;
            ViewStub bdAdStub = audioViewHolder.bdAdStub;
            ViewStub honorAdStub = audioViewHolder.honorAdStub;

            topLayout.setVisibility(View.GONE);
            audioViewHolder.expandLayout.setVisibility(View.GONE);
            // Hiding all four stubs first means a recycled holder whose stub was already inflated
            // for another ad network does not keep showing that layout.
            gdtAdStub.setVisibility(View.GONE);
            hwAdStub.setVisibility(View.GONE);
            bdAdStub.setVisibility(View.GONE);
            honorAdStub.setVisibility(View.GONE);
            audioViewHolder.spaceView.setVisibility(View.GONE);


            audioViewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));

            // Only the stub matching the current ad object's type is inflated; the others stay
            // hidden from the reset above.
            if (this.nativeAdData instanceof NativeUnifiedADData) {
                // 广点通
                NativeUnifiedADData adData = (NativeUnifiedADData) this.nativeAdData;
                View adview;
                try {
                    // ViewStub.inflate only works once, because the stub leaves its parent. On a
                    // recycled holder it throws, and the catch makes the earlier inflated layout
                    // visible through the stub, reusing the view references saved the first time.
                    adview = gdtAdStub.inflate();
                    audioViewHolder.adLayout = adview.findViewById(R.id.item_ad_layout);
                    audioViewHolder.gdtCloseView = adview.findViewById(R.id.item_ad_close);
                    audioViewHolder.adPicView = adview.findViewById(R.id.item_ad_pic);
                    audioViewHolder.adTitleView = adview.findViewById(R.id.item_ad_title);
                    audioViewHolder.adContentView = adview.findViewById(R.id.item_ad_content);
                    audioViewHolder.adRootLayout = adview.findViewById(R.id.item_ad_root_layout);
                    audioViewHolder.gdtReferralsView = adview.findViewById(R.id.item_referrals_gdt);
                } catch (Exception e) {
                    gdtAdStub.setVisibility(View.VISIBLE);
                }
                MyImageLoader.loadImageNormal(adData.getImgUrl(), audioViewHolder.adPicView);
                audioViewHolder.adTitleView.setText(adData.getTitle());
                audioViewHolder.adContentView.setText(adData.getDesc());

                NativeAdContainer adRootLayout = audioViewHolder.adRootLayout;
                View clickView = audioViewHolder.adLayout;
                // 广告的点击事件需要绑定到哪些View上，由使用方自行定义
                View referralsView = audioViewHolder.gdtReferralsView;
                // The referral label follows the app-wide recommendation switch on every bind, so
                // it changes when that setting changes.
                if (referralsView != null) {
                    boolean recommendEnabled = AppConfig.isAdRecommendEnabled();
                    referralsView.setVisibility(recommendEnabled ? View.VISIBLE : View.GONE);
                }

                // Only the ad layout is registered as clickable; the close view keeps its own
                // listener set below.
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(clickView);
                // 绑定自定义的点击区域到ViewGroup上
                adData.bindAdToView(context, adRootLayout, null, clickViewList);
                // The listener is created with the argument 3 and does not receive this row's
                // position.
                adData.setNativeAdEventListener(new GenericTypeHandler(3));
                // The listener gets the bind-time position p; after that it holds no link to later
                // list changes.
                audioViewHolder.gdtCloseView.setOnClickListener(new AdDismissClickListener(this, p));
            } else if (this.nativeAdData instanceof NativeAd) {
                // hw
                NativeAd adData = (NativeAd) this.nativeAdData;
                View adview;
                try {
                    adview = hwAdStub.inflate();
                    audioViewHolder.hwRootView = adview.findViewById(R.id.hw_root_layout);
                    audioViewHolder.hwMediaView = adview.findViewById(R.id.hw_ad_pic);
                    audioViewHolder.hwTitleView = adview.findViewById(R.id.hw_ad_title);
                    audioViewHolder.hwContentView = adview.findViewById(R.id.hw_ad_content);
                    audioViewHolder.hwCloseView = adview.findViewById(R.id.hw_ad_close);
                    audioViewHolder.hwCallToActionView = adview.findViewById(R.id.ad_call_to_action);
                    audioViewHolder.hwDownloadButton = adview.findViewById(R.id.app_download_btn);

                } catch (Exception e) {
                    hwAdStub.setVisibility(View.VISIBLE);
                }
                // The child views are registered with the NativeView before setNativeAd is called,
                // so the ad library can find its title, source, media and call-to-action views.
                audioViewHolder.hwRootView.setMediaView(audioViewHolder.hwMediaView);
                audioViewHolder.hwRootView.setTitleView(audioViewHolder.hwTitleView);
                audioViewHolder.hwRootView.setAdSourceView(audioViewHolder.hwContentView);
                audioViewHolder.hwRootView.setCallToActionView(audioViewHolder.hwCallToActionView);

                ((TextView) audioViewHolder.hwRootView.getTitleView()).setText(adData.getTitle());
                ((TextView) audioViewHolder.hwRootView.getAdSourceView()).setText(adData.getAdSource());
                audioViewHolder.hwRootView.getMediaView().setMediaContent(adData.getMediaContent());
                ((TextView) audioViewHolder.hwRootView.getCallToActionView()).setText(adData.getCallToAction());
                audioViewHolder.hwRootView.setNativeAd(adData);
                // Only creative types 103 and 106 try the app download button; if register returns
                // false the normal call-to-action button is shown instead, so exactly one of the
                // two is visible.
                if (adData.getCreativeType() == 103 || adData.getCreativeType() == 106) {
                    boolean isRegistered = audioViewHolder.hwRootView.register(audioViewHolder.hwDownloadButton);
                    if (isRegistered) {
                        audioViewHolder.hwDownloadButton.setVisibility(View.VISIBLE);
                        audioViewHolder.hwDownloadButton.refreshAppStatus();
                        // 下载按钮注册成功，隐藏CTA按钮
                        audioViewHolder.hwRootView.getCallToActionView().setVisibility(View.GONE);
                    } else {
                        // 下载按钮未注册，隐藏下载按钮，显示CTA按钮
                        audioViewHolder.hwDownloadButton.setVisibility(View.GONE);
                        audioViewHolder.hwRootView.getCallToActionView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // 其他创意类型只显示CTA按钮
                    audioViewHolder.hwDownloadButton.setVisibility(View.GONE);
                    audioViewHolder.hwRootView.getCallToActionView().setVisibility(View.VISIBLE);
                }
                audioViewHolder.hwCloseView.setOnClickListener(new AdHideClickListener(this, p));
            } else if (this.nativeAdData instanceof TTNativeExpressAd) {
                // 穿山甲
                TTNativeExpressAd adData = (TTNativeExpressAd) this.nativeAdData;
                // Logs the position of each CSJ bind.
                MiscUtils3.logIntMessage("csj.加载广告。。。。是否本地2：", position);
                View adview;
                try {
                    adview = bdAdStub.inflate();
                    audioViewHolder.bdAdLayout = adview.findViewById(R.id.item_ad_bd_layout);
                    audioViewHolder.bdCloseView = adview.findViewById(R.id.item_ad_close_bd);
                    audioViewHolder.bdPicView = adview.findViewById(R.id.item_ad_pic_bd);
                    TextView titleView = adview.findViewById(R.id.item_ad_title_bd);
                    TextView contentView = adview.findViewById(R.id.item_ad_content_bd);
                    audioViewHolder.bdLogoView = adview.findViewById(R.id.item_ad_logo_bd);
                    ImageView imageLogoView = adview.findViewById(R.id.item_ad_image_logo_bd);
                    TextView bdReferralsView = adview.findViewById(R.id.item_referrals_bd);
                    audioViewHolder.csjReferralsView = adview.findViewById(R.id.item_referrals_csj);
                    audioViewHolder.csjBgView = adview.findViewById(R.id.item_bg_csj);
                } catch (Exception e) {
                    bdAdStub.setVisibility(View.VISIBLE);
                }


                try {
                    // removeAllViews empties the container, so the express view goes in first and
                    // the background, close and referral views after it; later children are drawn
                    // on top of the express view.
                    adContainerLayout = audioViewHolder.bdAdLayout;
                    adContainerLayout.removeAllViews();
                    if (this.adExpressView != null) {
                        // A View can have only one parent, and addView throws
                        // IllegalStateException if the express view is still attached to the
                        // container of another recycled row.
                        if (adExpressView.getParent() != null) {
                            ((ViewGroup) adExpressView.getParent()).removeView(adExpressView);//必须先移除掉子View的父view才能继续addview（）
                        }
                        adContainerLayout.addView(adExpressView);
                        adContainerLayout.addView(audioViewHolder.csjBgView);
                        adContainerLayout.addView(audioViewHolder.bdCloseView);
                        adContainerLayout.addView(audioViewHolder.csjReferralsView);
                        // With the express view in place the placeholder picture is hidden;
                        // without it the container holds nothing from this block.
                        audioViewHolder.bdPicView.setVisibility(View.GONE);
                    }
                    boolean recommendEnabled = AppConfig.isAdRecommendEnabled();
                    audioViewHolder.csjReferralsView.setVisibility(recommendEnabled ? View.VISIBLE : View.GONE);
                    audioViewHolder.bdLogoView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    eventHandler.postDelayed(new DispatchRunnable(this, p, 1), 1000L);//1秒后再处理
                }
                // The listener is set and render is called again on every bind of a CSJ row, not
                // only the first time.
                adData.setExpressInteractionListener(new NativeAdInteractionListener(this, audioViewHolder));
                adData.render();
                audioViewHolder.bdCloseView.setOnClickListener(new AdCloseClickListener(this, p));
            } else if (this.nativeAdData instanceof PictureTextExpressAd) {
                // honor
                PictureTextExpressAd hwExpressAd = (PictureTextExpressAd) this.nativeAdData;
                // Honor, vivo and OPPO ads share one stub and container layout, inflated through
                // inflateHonorAd with the same run-once rule as the other stubs.
                audioViewHolder.inflateHonorAd();
                hwExpressAd.setAdListener(new HonorAdListener(this, p));
                try {
                    // An empty or missing app version puts the express view in the link container;
                    // otherwise it goes in the normal container, and the other container is hidden
                    // in both cases.
                    boolean noAppVersion = AudioUtil.isNullOrEmpty(hwExpressAd.getAppVersion());
                    if (noAppVersion)  // 没有应用版本，放入链接容器
                    {
                        audioViewHolder.adContainer.setVisibility(View.GONE);

                        audioViewHolder.adUrlContainer.setVisibility(View.VISIBLE);
                        // The chosen container is emptied before adding, so a rebound row does not
                        // stack a second copy of the ad view.
                        audioViewHolder.adUrlContainer.removeAllViews();
                        audioViewHolder.adUrlContainer.addView(hwExpressAd.getExpressAdView());
                    } else {
                        // 有应用版本，放入普通容器
                        audioViewHolder.adContainer.setVisibility(View.VISIBLE);

                        audioViewHolder.adUrlContainer.setVisibility(View.GONE);
                        audioViewHolder.adContainer.removeAllViews();
                        audioViewHolder.adContainer.addView(hwExpressAd.getExpressAdView());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.nativeAdData instanceof VivoNativeExpressView) {
                // vivo
                VivoNativeExpressView vivoMedia = (VivoNativeExpressView) this.nativeAdData;
                audioViewHolder.inflateHonorAd();
                try {
                    audioViewHolder.adContainer.setVisibility(View.VISIBLE);
                    audioViewHolder.adContainer.removeAllViews();
                    audioViewHolder.adContainer.addView(vivoMedia);

                    audioViewHolder.adCloseView.setVisibility(View.VISIBLE);
                    // AdapterClickListener is created with the bind-time position p, the same way
                    // as the close handlers of the other networks.
                    audioViewHolder.adCloseView.setOnClickListener(new AdapterClickListener(this, p));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (this.nativeAdData instanceof INativeTempletAdView) {
                // oppo
                INativeTempletAdView oppoMedia = (INativeTempletAdView) this.nativeAdData;
                audioViewHolder.inflateHonorAd();
                try {
                    audioViewHolder.adContainer.setVisibility(View.VISIBLE);
                    audioViewHolder.adContainer.removeAllViews();
                    // The OPPO view is added to the container before render is called.
                    audioViewHolder.adContainer.addView(oppoMedia.getAdView());
                    oppoMedia.render();
                    audioViewHolder.adCloseView.setVisibility(View.VISIBLE);
                    // setImageAlpha(0) makes the close icon invisible while it still takes clicks
                    // through the listener below.
                    audioViewHolder.adCloseView.setImageAlpha(0);
                    audioViewHolder.adCloseView.setOnClickListener(new AdapterClickListener(this, p));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Ad rows stop here, so none of the audio bindings or listeners below are applied to
            // them.
            return;
        }
        View topLayout = audioViewHolder.topLayout;
        TextView startTimeView = audioViewHolder.startTimeView;
        View rootLayout = audioViewHolder.rootLayout;
        View midLine = audioViewHolder.midLine;
        RecyclerView toolsRecycler = audioViewHolder.toolsRecycler;
        View freezeView = audioViewHolder.freezeView;
        View checkoutLayout = audioViewHolder.checkoutCard;
        ImageView playView = audioViewHolder.playView;
        View otherPlayLayout = audioViewHolder.otherPlayLayout;
        View selLayout = audioViewHolder.selLayout;
        SeekBar seekBar = audioViewHolder.progressBar;
        View downloadCard = audioViewHolder.downloadCard;
        ImageView renameView = audioViewHolder.renameView;
        final ImageView pauseView = audioViewHolder.pauseView;
        ImageView tagView = audioViewHolder.denoiseTagView;
        View thawView = audioViewHolder.thawView;
        View moreLayout = audioViewHolder.moreLayout;
        MarqueeTextView titleView = audioViewHolder.nameView;
        TextView checkoutTagView = audioViewHolder.checkoutTagView;

        // A recycled holder may have shown an ad, so the audio parts are made visible again and
        // every ad stub, inflated or not, is hidden.
        topLayout.setVisibility(View.VISIBLE);
        audioViewHolder.expandLayout.setVisibility(View.VISIBLE);
        audioViewHolder.adStub.setVisibility(View.GONE);
        audioViewHolder.hwAdStub.setVisibility(View.GONE);
        audioViewHolder.bdAdStub.setVisibility(View.GONE);
        audioViewHolder.honorAdStub.setVisibility(View.GONE);

        // 如果超过1小时，精确到秒  xx:xx:xx 否则  精确到秒 xx:xx
        long duration = Long.parseLong(item.getTime_length());
        // Formatted in UTC by formatDuration, so HH shows elapsed hours in any zone. For example,
        // 3723000 ms becomes 01:02:03.
        String durationStr = formatDuration(duration);
        // A size made only of digits is parsed and passed to FileUtil.getFormatSize for a readable
        // unit; any other text, such as a size that already carries a unit, is shown unchanged.
        String sizeStr = item.getSize();
        if (MiscHelpers.regexMatches("[0-9]+", item.getSize())) {  // 如果是纯数字格式,要转换单位，不是单位的，不需要转
            sizeStr = FileUtil.getFormatSize(Double.parseDouble(item.getSize()));
        }
        titleView.setText(item.getTitle());
        audioViewHolder.durationView.setText(context.getString(R.string.other_audio_duration, durationStr));
        // getType is upper-cased here, so a null type throws on bind.
        audioViewHolder.formatView.setText(context.getString(R.string.other_audio_format, item.getType().toUpperCase()));
        audioViewHolder.sizeView.setText(context.getString(R.string.other_audio_size, sizeStr));
        audioViewHolder.totalTimeView.setText(durationStr);
        // Highlighting is applied only when both the title and searchKeyword are non-empty;
        // otherwise the plain title set above stays.
        if (item.getTitle() != null && item.getTitle().length() > 0 && !AudioUtil.isNullOrEmpty(this.searchKeyword)) {
            titleView.setText(KeyWordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.color_bg_3ADBBA), item.getTitle(), this.searchKeyword));
        }


        // Item点击选中
        selLayout.setOnClickListener(new AudioClickListener(p, item, this));

        // Every bind makes new listeners that capture this bind's position and bean, so they use
        // the values from the latest bind of this holder.
        audioViewHolder.clickLayout.setOnClickListener(new LocalAudioClickListener(p, item, audioViewHolder, this));

        audioViewHolder.otherMoreLayout.setOnClickListener(new PlayItemClickListener(p, item, audioViewHolder, this));

        otherPlayLayout.setOnClickListener(new PerformClickListener(p, item, audioViewHolder, this));

        // 点击播放
        playView.setOnClickListener(new PlayClickListener(p, item, audioViewHolder, this));

        // 点击暂停
        pauseView.setOnClickListener(new PauseToggleListener(this, p, audioViewHolder));

        // 点击停止
        audioViewHolder.stopView.setOnClickListener(new StopClickListener(p, item, audioViewHolder, this));

        // 重命名
        renameView.setOnClickListener(new ItemCallbackClickListener(p, item, this));

        // 下载
        downloadCard.setOnClickListener(new BeanCallbackClickListener(this, item));

        // 分享
        audioViewHolder.shareCard.setOnClickListener(new ShareClickListener(p, item, this));

        // 导出
        checkoutLayout.setOnClickListener(new SelectClickListener(p, item, this));

        // 滑动seekbar
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(p, item, audioViewHolder, this));

        // Rewind only needs the position; the forward listener below also takes the bean.
        audioViewHolder.playLeftView.setOnClickListener(new RewindClickListener(this, p));

        audioViewHolder.playRightView.setOnClickListener(new ForwardClickListener(p, item, this));

        // 可播放与冻结状态的显示
        if (item.isPlayable()) { // 可播放的
            if (item.isCheckouted()) {
                checkoutTagView.setVisibility(View.VISIBLE);
                checkoutTagView.setText(context.getString(R.string.xml_audio_exported));
            } else {
                if (item.isResumeRecord()) {  // 检测是否为续录得文件
                    checkoutTagView.setText(context.getString(R.string.xml_audio_recover));
                    checkoutTagView.setVisibility(View.VISIBLE);
                } else {
                    checkoutTagView.setVisibility(View.GONE);
                }
            }
            // 显示更多
            moreLayout.setVisibility(View.VISIBLE);
            // 冻结文件隐藏
            freezeView.setVisibility(View.GONE);
            // 解冻 隐藏
            thawView.setVisibility(View.GONE);
        } else {
            checkoutTagView.setVisibility(View.GONE);
            // 隐藏更多的
            moreLayout.setVisibility(View.GONE);
            // 显示冻结和解冻
            freezeView.setVisibility(View.VISIBLE);
            thawView.setVisibility(View.VISIBLE);
        }

        // Tag type 1 gets the denoise badge and 2 the real-time badge; type 2 also makes a row
        // click open RealTimeRecordActivity in onClick.
        switch (item.getTagType()) {
            case 1:
                // 设置降噪标记
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageResource(com.briretra.audiorecord.R.drawable.icon_denoise_tag);
                break;
            case 2:
                // 边录边转写标记
                tagView.setVisibility(View.VISIBLE);
                tagView.setImageResource(com.briretra.audiorecord.R.drawable.icon_realtime_tag);
                break;
            default:
                tagView.setVisibility(View.GONE);
                break;
        }

        // 设置播放的标题
        if (item.isOpen() && isPlaying) {
            titleView.startMarquee();
        } else {
            titleView.stopMarquee();
        }
        // Select mode overrides the visibility set above: more and thaw are hidden and the check
        // mark is shown with a 300 ms scale animation on every bind.
        if (this.selectMode) {// 选择模式下
            ImageView selectView = audioViewHolder.selectView;
            selLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            thawView.setVisibility(View.GONE);

            AnimUtils.getInstance().showScaleAnim(selectView, 300, null);
            if (item.isClick()) {
                selectView.setImageResource(R.drawable.icon_pay_sel);
            } else {
                selectView.setImageResource(R.drawable.icon_pay_nor);
            }
        } else {
            selLayout.setVisibility(View.GONE);
            // Outside select mode an expanded playable row hides the extra play button, because
            // its expanded panel has its own controls.
            if (item.isPlayable()) {
                moreLayout.setVisibility(View.VISIBLE);
                thawView.setVisibility(View.GONE);
                if (item.isOpen()) {
                    otherPlayLayout.setVisibility(View.GONE);
                } else {
                    otherPlayLayout.setVisibility(View.VISIBLE);
                }
            } else {
                moreLayout.setVisibility(View.GONE);
                thawView.setVisibility(View.VISIBLE);
            }
        }


        // Local recordings get export, tools and rename; remote ones get only the download card.
        // Rename is also disabled, not just hidden, whenever it is hidden.
        if (item.isLocal()) {  // 本地音频: 导出，音频工具，重命名显示，下载隐藏
            checkoutLayout.setVisibility(View.VISIBLE);
            // 音频工具
            toolsRecycler.setVisibility(View.VISIBLE);
            midLine.setVisibility(View.VISIBLE);
            // 隐藏下载
            downloadCard.setVisibility(View.GONE);
            if (this.selectMode) {// 选择模式隐藏重命名
                renameView.setVisibility(View.GONE);
                renameView.setEnabled(false);
            } else {
                renameView.setVisibility(View.VISIBLE);
                renameView.setEnabled(true);
            }

            // 设置音频工具adapter

            ArrayList list = new ArrayList();
            list.add(new HomeEditType(context.getString(R.string.xml_audio_stereo_mix), R.drawable.icon_menu_mix, 4));
            list.add(new HomeEditType(context.getString(R.string.xml_tag_convert), R.drawable.icon_main_a2t, 0));
            list.add(new HomeEditType(context.getString(R.string.audio_edit_item), R.drawable.icon_menu_tihuan, 5));
            FlowLayoutManager manager = new FlowLayoutManager();
            toolsRecycler.setLayoutManager(manager);
            AudioToolsAdapter adapter = new AudioToolsAdapter(R.layout.item_audio_tools, list);
            toolsRecycler.setAdapter(adapter);
            // The click listener receives this tool list together with the bean and holder, so it
            // acts on the row being bound.
            adapter.setOnItemClickListener(new HomeEditItemClickListener(this, list, item, audioViewHolder));
        } else {
            // 隐藏导出，音频工具，重命名, 显示下载
            checkoutLayout.setVisibility(View.GONE);
            toolsRecycler.setVisibility(View.GONE);
            renameView.setVisibility(View.GONE);
            midLine.setVisibility(View.GONE);
            downloadCard.setVisibility(View.VISIBLE);
            renameView.setEnabled(false);
        }
        // 最后一个的时候下面加一个高度的view
        int thisPosition = audioViewHolder.getAdapterPosition();
        int lastPosition = dataList.size() - 1;
        View spaceView = audioViewHolder.spaceView;
        if (thisPosition == lastPosition) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
        if (item.isOpen()) {
            audioViewHolder.expandLayout.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_E3F7F5));
            // 只在展开第一个时检测是否显示引导
            if (p == 0 && showGuide) {
                eventHandler.postDelayed(new MultiTaskRunnable(this, 0), 500);
                showGuide = false;
            }
        } else {
            audioViewHolder.expandLayout.setVisibility(View.GONE);
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
        }
        // Because isPlaying and playProgress are adapter-wide, a row bound during playback gets
        // the pause icon and the current progress, and any other row gets the play icon with
        // progress 0 and "00:00".
        if (isPlaying) {    // 播放中，显示暂停按钮和当前进度
            playView.setVisibility(View.GONE);
            pauseView.setVisibility(View.VISIBLE);
            seekBar.setProgress(playProgress);
            startTimeView.setText(formatDuration(this.playProgress));
        } else {    // 未播放
            playView.setVisibility(View.VISIBLE);
            pauseView.setVisibility(View.GONE);
            seekBar.setProgress(0);
            startTimeView.setText("00:00");
        }
    }

    /**
     * A null list counts as empty, so nothing is bound.
     */
    @Override
    public final int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Static helper that stops and hides the loading image and shows the stored pause icon only
     * when isPlaying is true; onClick passes false, so that call only clears the loading image.
     */
    public static void resetPlayingView(AudioAdapter adapter, boolean isPlaying) {
        if (adapter.loadingView != null && adapter.loadingView.getAnimation() != null) {
            adapter.loadingView.clearAnimation();
        }
        if (adapter.loadingView != null) {
            adapter.loadingView.setVisibility(View.GONE);  // 隐藏扇图
        }
        if (adapter.playingIconView != null && isPlaying) {
            adapter.playingIconView.setVisibility(View.VISIBLE);  // 显示播放图
        }
    }


    public static String formatDuration(long time) {
        // The cut-off is one hour: 3600000 ms already uses HH:mm:ss and gives 01:00:00, while
        // 3599999 ms gives 59:59. HH is an hour of the day, so 25 hours (90000000 ms) also shows
        // as 01:00:00.
        SimpleDateFormat format = time >= 3600000L ? new SimpleDateFormat("HH:mm:ss") : new SimpleDateFormat("mm:ss");
        // The value is formatted in UTC so that HH shows elapsed hours in any zone. For
        // example, 5400000 ms gives 01:30:00, while 90000 ms gives 01:30.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, which is why a
        // plain long duration can be formatted.
        return format.format(time);
    }


    /**
     * Puts the given ad object in nativeAdData, removes every existing "ad" row and inserts one
     * new placeholder row. The list is changed without notifying the adapter, so the caller has to
     * refresh it afterwards. A null ad leaves the list and nativeAdData unchanged.
     */
    public final void insertAd(Object ad, SwipeRecyclerView mRecyclerView) {
        int first = 1;
        try {
            AutoSizeUtil.setAutoSizeConfig((Activity) context, 360, true);
            if (ad != null) {  // 根据数据 更新展示
                int size = 0;
                int position = first;
                List lists = this.dataList;
                if (this.adBeans == null) {
                    this.adBeans = new ArrayList();
                }
                this.adBeans.clear();
                this.nativeAdData = ad;
                // Existing ad rows are collected first and removed in one removeAll, which avoids
                // changing the list while the loop iterates over it.
                for (Object bean : lists) {
                    AudioBean item = (AudioBean) bean;
                    if ("ad".equals(item.getTopTag())) {
                        adBeans.add(item);
                    }
                }
                lists.removeAll(adBeans);
                size = lists.size();

                // 空列表插在第0个，1个时插在第1个，否则插在第2个
                if (size == 0) {
                    position = 0;
                } else if (size != first) {
                    position = 2;
                }
                // The placeholder is built from the string "ad", the same tag that binding,
                // removeAd and getData look for.
                lists.add(position, new AudioBean("ad"));

                // 滚动到指引位置
                if (mRecyclerView != null) {
                    // Swiping is turned off for the ad row's position so its swipe menu cannot be
                    // opened.
                    mRecyclerView.setSwipeItemMenuEnabled(position, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 移除广告项
     *
     * @param position 位置
     */

    public final void removeAd(int position) {
        try {
            if (this.dataList.size() > position) {
                Object item = this.dataList.get(position);
                if (((AudioBean) item).getTopTag().equals("ad")) {
                    this.dataList.remove(position);
                    // Setting this flag makes every later getData call strip any remaining ad rows
                    // as well.
                    this.adsPendingRemoval = true;
                    this.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventMessage(42));  // 移除广告
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Makes sure the "Tempplay/" folder under the app files directory exists, then hands the bean,
     * position, folder and its path with a trailing slash to AudioPlayTask, which runs through
     * execute.
     */
    public final void downloadTempForPlay(AudioBean item, int p) {
        String tempDir = new StringBuilder(AudioPathUtils.getAppFilesDir()).append("Tempplay/").toString();
        final File saveFile = new File(tempDir);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        String savePath = saveFile.getPath() + "/";
        new AudioPlayTask(this, saveFile, item, p, savePath).execute(new Void[0]);
    }

    /**
     * 退出选择模式
     */

    public final void exitSelectMode() {
        // Refreshes only when select mode actually changes, so calling it outside select mode does
        // nothing.
        if (this.selectMode != false) {
            this.selectMode = false;
            this.notifyDataSetChanged();
        }
    }

    /** Clears the clicked mark of every record, so that only the one marked next is deleted. */
    public final void resetSelection() {
        for (Object item : this.dataList) {
            if (item instanceof AudioBean) ((AudioBean) item).setClick(false);
        }
    }

    /**
     * Turns on select mode and collapses the expanded row if its index is still in range;
     * openPosition becomes -1 either way, followed by a full refresh.
     */
    public final void enterSelectMode() {
        int openIndex = -1;
        this.selectMode = true;
        if (this.openPosition != -1) {
            List openList = this.dataList;
            if (this.openPosition < openList.size()) {
                ((AudioBean) openList.get(this.openPosition)).setOpen(false);
            }
        }
        this.openPosition = openIndex;
        this.notifyDataSetChanged();
    }

    /**
     * Moves the recording into the edit temp folder under a share name, then offers it through the
     * system share chooser. An empty path only shows a toast.
     */
    public final void shareAudio(String oldPath, String name, String type) {
        if (TextUtil.isEmpty(oldPath)) {
            ToastUtil.s(context.getString(R.string.toast_file_share_fail_nopath));
            return;
        }
        String nName;
        // The app name is added as a prefix only when the name does not already contain it; for
        // example name "rec1" with type "MP3" becomes the temp folder plus "<app name>_rec1.mp3".
        if (name.contains(context.getString(R.string.app_name))) {  // 不用加app名字
            nName = AudioPathUtils.getEditTempDir() + name + "." + type.toLowerCase();
        } else {      // 加app名字
            nName = AudioPathUtils.getEditTempDir() + context.getString(R.string.app_name) + "_" + name + "." + type.toLowerCase();
        }
        File oldFile = new File(oldPath);
        File newFile = new File(nName);
        AudioPathUtils.moveFile(oldFile, newFile);
        // File.length returns 0 for a missing file, so if the move failed the original path is
        // shared instead of the new one.
        if (newFile.length() > 0) {
            oldFile = newFile;
        }
        Uri fileUrl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".provider";
            fileUrl = FileProvider.getUriForFile(context.getApplicationContext(), authority, oldFile);
        } else {
            fileUrl = Uri.fromFile(oldFile);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUrl);
        // The wildcard MIME type lets any app that takes a stream appear in the chooser, and the
        // read grant below lets it open the content Uri.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.other_share_title)));
        // 统计分享成功
        NetworkUtils.sendEvent("ld_share_checkout_success");
        AppConfig config = AppConfigHolder.defaultConfig;
        config.saveVideoTimeNextMorning();
    }

    /**
     * 导出或分享弹窗
     */
    public final void showExportDialog(AudioBean bean, int p) {
        // Passes the bean's tag type, a fixed 8, vipFlag and the bean's edit and local flags to
        // the dialog; ShareCallback receives the position and bean to act on the choice.
        DialogUtils.getInstance().showExportOrShareVipDialog((Activity) (context), bean.getTagType(), 8, vipFlag, bean.isHasEdit(), false, bean.isLocal(), new ShareCallback(p, bean, this));
    }

    /**
     * 播放列表中的音频
     */

    public final void playAudio(AudioViewHolder vh, AudioBean bean, int p) {
        // Both a holder and a bean are needed because the playing-view fields below are taken from
        // the holder.
        if (vh == null || bean == null) {
            ToastUtil.s(context.getString(R.string.toast_list_play_error));
            return;
        }
        // While the recorder state is 1, only a toast is shown, and nothing else about the
        // playback state changes.
        if (RecordManager.recordState == 1) {   // 录音中，点击播放
            ToastUtil.s(context.getString(R.string.toast_recording_cannot_play));
        } else {
            this.playSource = "";
            this.playingBean = bean;
            this.playRequested = true;
            LogUtil.e("adapter.对象=" + this + "最后一次的对象==" + AppConfigHolder.defaultConfig.audioAdapter);
            // Called before the views are stored so that any playback owned by another adapter is
            // stopped through its stop view first.
            setPlayingIcon(vh.stopView);
            // These fields let later player events update this row's seek bar, time, title, pause
            // icon and loading image.
            this.playingSeekBar = vh.progressBar;
            this.playingStartTime = vh.startTimeView;
            this.playingTitleView = vh.nameView;
            this.playingIconView = vh.pauseView;
            this.loadingView = vh.loadingView;
            MediaPlayerWrapper player = this.audioPlayer;
            try {
                // The duration is parsed before anything is prepared; a non-numeric value jumps to
                // the catch, after playingBean and playRequested have already been set.
                this.playingDuration = Integer.parseInt(bean.getTime_length());
                // Pausing the current track first keeps only one track playing when another row is
                // started.
                if (player.isPlaying()) {
                    player.pauseAndStopTimers();
                }
                if (TextUtil.isEmpty(bean.getFilePath())) {
                    // With no local path, AAC files or recordType "1" are downloaded to the temp
                    // folder and played from there; any other remote file is streamed from its
                    // URL.
                    if ("AAC".equals(bean.getType()) || "1".equals(bean.getRecordType())) {// AAC 或 recordType 为 1 时先下载到临时目录再播放
                        this.downloadTempForPlay(bean, p);
                    } else {// 服务器音频文件播放
                        player.prepareAsyncPlayback(bean.getAudioUrl());  // 异步准备播放
                    }
                } else {// 本地音频文件播放
                    String path;
                    // A local path whose file no longer exists shows a toast and returns before
                    // the icons are switched.
                    if (TextUtils.isEmpty(path = bean.getFilePath()) || !new File(path).exists()) {// 文件不存在
                        ToastUtil.s(context.getString(R.string.toast_no_file));
                        return;
                    } else {// 文件存在
                        player.prepareAsyncPlayback(path);// 播放
                    }
                }
                // The play event is counted only on paths that reached a prepare or a download.
                NetworkUtils.sendEvent("audio_play");
            } catch (NumberFormatException e) {// 时长无法解析
                ToastUtil.s(context.getString(R.string.toast_play_fail_too_long));
                return;
            }

            // The play button is swapped for pause once playback has been started or requested.
            vh.playView.setVisibility(View.GONE);
            vh.pauseView.setVisibility(View.VISIBLE);
            vh.pauseView.setImageResource(R.drawable.icon_edit_pause);
        }
    }

    /**
     * 更新列表项的播放状态
     */

    public final void updatePlayingState(int position, String operation, boolean playing) {
        // Out-of-range positions such as -1 skip the bean update but are still written to the log.
        if (position >= 0 && position < this.dataList.size()) {
            AudioBean bean = (AudioBean) this.dataList.get(position);
            bean.setAudioPlaying(playing);
        }

        StringBuilder builder = CommonUtils3.newMixedStringBuilder("弹窗播放：位置：", ",是否播放中：", ",入口位置：",
                position, playing);
        TextBuilderUtil.appendAndLogInfo(operation, builder);
    }

    /**
     * 未选中时的提示文字，有选中项时返回null
     */
    public final String getSelectionHint(boolean isDelete) {
        Context context = this.context;
        String deleteMsg;
        if (isDelete) {// 去删除
            deleteMsg = context.getString(R.string.dialog_audio_choose_del);
        } else {// 去导出
            deleteMsg = context.getString(R.string.dialog_audio_choose_checkout);
        }

        List dataList = this.dataList;
        if (dataList != null && dataList.size() > 0) {
            int count = 0;
            for (Object audio : dataList) {
                if (((AudioBean) audio).isClick()) {
                    count++;
                }
            }
            if (count > 0) {
                return null;
            }
        } else {// 空列表
            deleteMsg = context.getString(R.string.dialog_audio_list_empty);
        }

        return deleteMsg;
    }

    /**
     * 停止播放
     */

    public final void stopPlayback() {
        // The player is paused, the volume restored and the marquee stopped only when it is
        // actually playing; isPlaying is cleared and the bean is updated in every case.
        MediaPlayerWrapper player = this.audioPlayer;
        if (player.isPlaying()) {
            player.pauseAndStopTimers();
            this.restoreVolume();
            MarqueeTextView titleView = this.playingTitleView;
            if (titleView != null) {
                titleView.stopMarquee();
            }
        }
        this.isPlaying = false;
        this.updatePlayingState(this.playingPosition, "停止播放", false);
    }

    /**
     * 触发待执行的点击
     */
    public final void performPendingClick() {
        // The flag is set even when triggerView is null and then stays set until the next row
        // click resets it.
        this.suppressOpen = true;
        if (this.triggerView != null) {
            this.triggerView.performClick();
        }
    }

    /**
     * 记录当前播放的控制图标，切换列表时停止原列表的播放
     */
    public final void setPlayingIcon(ImageView stopView) {
        // Equality with the last registered adapter decides the case: if another adapter owned
        // playback, its stored stop view is clicked to stop it, and then this adapter and its stop
        // view become the registered ones.
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if (!this.equals(appConfig.audioAdapter)) {
            View iconView = appConfig.bottomImageView;
            if (iconView != null) {
                iconView.performClick();
            }
        }
        appConfig.bottomImageView = stopView;
        appConfig.audioAdapter = this;
    }

    /**
     * 恢复系统音量
     */
    public final void restoreVolume() {
        // Volume is restored only when the AudioManager was obtained; playRequested is set in that
        // case too.
        AudioManager manager = this.audioManager;
        if (manager != null) {
            VolumeUtil.getInstance().recoverVolume(manager);
            this.playRequested = true;
        }
    }

    /**
     * 下载音频
     */
    public final void downloadAudio(AudioBean bean) {
        // Without storage permission the permission screen opens with request code 3 and no
        // download starts.
        Context context = this.context;
        boolean hasPermission = PermissionHelper.isHasStoragePer(context);
        if (!hasPermission) {// 请求文件权限
            PermissionDialogActivity.start(context, context.getString(R.string.per_title_music_download), context.getString(R.string.per_title_music_download_toast), 3);
        } else {// 文件下载
            // The progress dialog is created once and reused; its listener and progress are reset
            // before every download.
            if (this.downloadDialog == null) {// 初始化弹窗
                UploadProgressDialog dialog = new UploadProgressDialog();
                dialog.message = context.getString(R.string.dialog_audio_downloading);
                dialog.initDialog(new WeakReference<>((Activity) context).get());
                this.downloadDialog = dialog;
                // 点击外部不可关闭
                dialog.setOutsideCancelable(false);
            }

            this.downloadDialog.listener = new CallbackAdapter(this, 0);
            this.downloadDialog.setProgress(0);
            this.downloadDialog.show();
            // 停止下载
            this.cancelDownload();
            this.downloadBean = bean;  // 记录要下载的音频
            // 执行下载
            String type = bean.getType().toLowerCase();
            String calendar = bean.getCalendar();
            // getCalendar must be a number of milliseconds; formatted with "yyyyMMdd_HHmmss", it
            // forms the file name together with the lower-cased type.
            String time = CommonUtils2.formatTime("yyyyMMdd_HHmmss", Long.parseLong(calendar));
            downloadRequest = new DownloadRequest(CommonUtils3.concatFourStrings(".", time, ".", type), AudioPathUtils.getAppFilesDir(), bean.getAudioUrl());
            // The full path is saveDir and fileName joined directly, so saveDir has to end with a
            // separator.
            this.downloadPath = downloadRequest.saveDir + downloadRequest.fileName;
            this.downloadTask = new DownloadRunnable(downloadRequest);
            // The download runs on its own thread, while message 3 reaches timerHandler 200 ms
            // later on this thread.
            new Thread(this.downloadTask).start();
            this.timerHandler.sendEmptyMessageDelayed(3, 200L);
        }
    }

    /**
     * 停止共享的播放
     */
    public final void stopSharedPlayer() {
        // Clicks the registered stop view and clears it without touching audioAdapter, then pauses
        // this adapter's player if isPlaying is set.
        AppConfig config = AppConfigHolder.defaultConfig;
        // 停止原来的播放
        View iconView = config.bottomImageView;
        if (iconView != null) {
            iconView.performClick();
        }
        config.bottomImageView = null;
        if (isPlaying) {
            this.audioPlayer.pause();
        }
    }

    /**
     * 取消下载任务
     */
    public final void cancelDownload() {
        // removeCallbacksAndMessages(null) removes every pending message and runnable on
        // timerHandler, not only message 3.
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacksAndMessages(null);
        }
        if (this.downloadTask != null) {
            // The task is only flagged as cancelled and the reference dropped; the thread is not
            // interrupted here.
            this.downloadTask.cancelled = true;
            this.downloadTask = null;
        }
    }

    /**
     * 销毁定时器
     */
    public final void releaseDownload() {
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacksAndMessages(null);
            // Unlike cancelDownload, this also drops timerHandler, so later cancel calls skip the
            // handler step.
            this.timerHandler = null;
        }
        if (this.downloadTask != null) {
            this.downloadTask.cancelled = true;
            this.downloadTask = null;
        }
    }

    /**
     * 释放播放器、广告与弹窗
     */
    public final void destroyAds() {
        // Releases the player, destroys the ad object only when it is a GDT or Huawei ad, and
        // releases the download dialog.
        MediaPlayerWrapper player = this.audioPlayer;
        if (player != null) {
            player.release();
        }
        if (this.nativeAdData != null && this.nativeAdData instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) this.nativeAdData).destroy();
        }
        if (this.nativeAdData != null && this.nativeAdData instanceof NativeAd) {
            ((NativeAd) this.nativeAdData).destroy();
        }
        if (this.downloadDialog != null) {
            this.downloadDialog.release();
            this.downloadDialog = null;
        }
    }

    public final List getData() {
        // Ad rows are stripped only after removeAd has set the flag; the returned list is the live
        // one, not a copy.
        if (this.adsPendingRemoval && dataList != null && dataList.size() > 0) {  // 是否移除广告
            this.adsToRemove.clear();
            for (Object x : this.dataList) {
                AudioBean item = (AudioBean) x;
                if ("ad".equals(item.getTopTag())) {
                    adsToRemove.add(item);
                }
            }
            this.dataList.removeAll(this.adsToRemove);
        }
        return this.dataList;
    }

    /**
     * Inner, non-static holder: it reads and changes the enclosing adapter's state directly, so a
     * holder always belongs to the adapter that created it.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AudioAdapter adapter = AudioAdapter.this;
        public final View rowView;
        public final FrameLayout topLayout;
        public final TextView startTimeView;
        public final LinearLayout rootLayout;
        public final ImageView selectView;
        public final TextView checkoutTagView;

        public final MarqueeTextView nameView;

        public final TextView durationView;
        public final TextView formatView;
        public final TextView sizeView;

        public final LinearLayout expandLayout;
        public final SeekBar progressBar;
        public final TextView totalTimeView;
        public final ImageView pauseView;
        public final ImageView playView;
        public final ImageView loadingView;
        public final LinearLayout clickLayout;

        public final LinearLayout selLayout;
        public final ImageView playLeftView;
        public final ImageView playRightView;
        public final ImageView stopView;
        public final LinearLayout otherPlayLayout;

        public final LinearLayout otherMoreLayout;
        public final RecyclerView toolsRecycler;
        public final YcCardView shareCard;      // 分享
        public final YcCardView checkoutCard;  // 导出
        public final ImageView renameView; // 重命名
        public final YcCardView downloadCard; // 下载
        public final View midLine;

        public final View spaceView;    // 最后一个加一个高度view
        public final ViewStub adStub;
        public final ViewStub hwAdStub;
        public final ViewStub bdAdStub;
        public final ViewStub honorAdStub;

        /**
         * The ad view fields below stay null until the matching stub is first inflated in this
         * holder, and then keep pointing at that layout.
         */
        public RelativeLayout adLayout;
        public View gdtCloseView;
        public ImageView adPicView;
        public TextView adTitleView;
        public TextView adContentView;
        public NativeAdContainer adRootLayout;
        public TextView gdtReferralsView;   // 推广文本

        public NativeView hwRootView;     // 华为
        public MediaView hwMediaView;
        public TextView hwTitleView;
        public TextView hwContentView;
        public ImageView hwCloseView;
        public TextView hwCallToActionView;
        public AppDownloadButton hwDownloadButton;

        public RelativeLayout bdAdLayout;    // 信息流广告 响应容器
        public ImageView bdCloseView;    // 信息流广告 关闭按钮
        public ImageView bdPicView;    // 信息流广告 图片
        public ImageView bdLogoView;
        public TextView csjReferralsView;// 推广文本
        public View csjBgView;    // 背景view


        // 荣耀
        public FrameLayout adContainer;    // 信息流广告 容器
        public FrameLayout adUrlContainer;    // 信息流广告 链接类容器
        public ImageView adCloseView;

        /**
         * Inflates the shared Honor, vivo and OPPO stub once. Later calls throw because the stub
         * has left its parent, and the catch makes the earlier layout visible again, keeping the
         * saved container references.
         */
        public final void inflateHonorAd() {
            ViewStub honorAdStub = this.honorAdStub;
            try {
                View adview = honorAdStub.inflate();
                RelativeLayout rootLayout = adview.findViewById(R.id.mAdRootLayout);
                adContainer = adview.findViewById(R.id.mAdContainer);
                adUrlContainer = adview.findViewById(R.id.mAdUrlContainer);
                adCloseView = adview.findViewById(R.id.mAdClose);
            } catch (Exception e) {
                honorAdStub.setVisibility(View.VISIBLE);
            }

        }

        public final LinearLayout moreLayout;
        public final ImageView denoiseTagView;
        public final TextView freezeView;
        public final TextView thawView;

        /**
         * Handles a tap on the whole row. In select mode it toggles the bean's click mark.
         * Otherwise it expands the tapped row and collapses the previous one, or collapses the row
         * if it was already open. Any playing audio is stopped, then itemListener is told about
         * the new openPosition.
         */
        @Override
        public void onClick(View v) {
            AudioAdapter adapter = AudioAdapter.this;
            MediaPlayerWrapper audioPlayer = adapter.audioPlayer;
            List dataList = adapter.dataList;
            // Returns early whenever MiscUtils3.allowClick reports true for this view.
            if (MiscUtils3.allowClick(v)) {
                return;
            }
            int position = this.getAdapterPosition();
            // getAdapterPosition returns -1 for a holder not in the list, and such clicks are
            // ignored.
            if (position >= 0 && dataList.size() >= position) {
                AudioBean audioBean = (AudioBean) dataList.get(position);
                if (adapter.selectMode) {
                    // 选中状态
                    audioBean.setClick(!audioBean.isClick());
                    // In select mode the click only flips the mark and refreshes this row; ad and
                    // frozen rows are toggled the same way.
                    adapter.notifyItemChanged(position);
                } else {
                    // 非选择状态
                    if ("ad".equals(audioBean.getTopTag())) {// 广告点击不做响应
                        return;
                    }
                    // 不可播放
                    if (!audioBean.isPlayable()) {
                        AudioActionCallback itemListener = adapter.itemListener;
                        if (itemListener != null) {
                            itemListener.onUnplayableItemClick(position);
                        }
                        return;
                    }

                    // 上一个打开的位置
                    int oldIndex = adapter.openPosition;
                    if (oldIndex == position) {
                        // 点击同一个item
                        AudioAdapter.resetPlayingView(adapter, false);
                        audioBean.setOpen(false);
                        adapter.updatePlayingState(position, "点击同一个打开的item", false);
                        adapter.notifyItemChanged(position);
                        if (adapter.recyclerView != null) {
                            adapter.recyclerView.setSwipeItemMenuEnabled(adapter.openPosition, true);
                        }
                        adapter.openPosition = -1;
                    } else {
                        // 打开新的items
                        adapter.openPosition = position;
                        // 关闭上一个打开的
                        if (oldIndex >= 0 && oldIndex < dataList.size()) {
                            AudioBean item = (AudioBean) dataList.get(oldIndex);
                            item.setOpen(false);
                            adapter.updatePlayingState(oldIndex, "点击上一个打开的item", false);
                            adapter.notifyItemChanged(oldIndex);
                        }
                        // 边录边转写的音频打开转写界面
                        if (audioBean.getTagType() == 2 && !adapter.suppressOpen) {
                            Context context = adapter.context;
                            Intent intent = new Intent(context, RealTimeRecordActivity.class);
                            intent.putExtra("audio_bean", audioBean);
                            intent.putExtra("list_position", position);
                            context.startActivity(intent);
                            adapter.openPosition = -1;
                        } else {// 打开选中的
                            audioBean.setOpen(true);
                            adapter.notifyItemChanged(position);
                        }
                        // Swiping is turned off for the row that is now open, or called with -1
                        // when the real-time screen was opened.
                        if (adapter.recyclerView != null) {
                            adapter.recyclerView.setSwipeItemMenuEnabled(adapter.openPosition, false);
                        }
                    }
                    // Any click that reaches this point stops current playback, including the case
                    // where the same row is collapsed.
                    if (audioPlayer.isPlaying()) {
                        adapter.isPlaying = false;
                        audioPlayer.pauseAndStopTimers();
                        NetworkUtils.sendEvent("audio_stop");
                        adapter.restoreVolume();
                    }
                    // The real-time case returns before onItemOpen; suppressOpen is cleared on
                    // both paths so it covers only one click.
                    if (audioBean.getTagType() == 2 && !adapter.suppressOpen) {
                        adapter.suppressOpen = false;
                        return;
                    }
                    adapter.suppressOpen = false;
                    AudioActionCallback itemListener = adapter.itemListener;
                    if (itemListener != null) {
                        // Receives -1 when the click collapsed the open row.
                        itemListener.onItemOpen(adapter.openPosition);
                    }
                }
            }
        }


        public AudioViewHolder(View view) {
            super(view);
            this.rowView = view;

            this.rootLayout = view.findViewById(R.id.item_root_layout);
            this.selectView = view.findViewById(R.id.item_audio_sel);
            this.checkoutTagView = view.findViewById(R.id.item_audio_checkout_tag);
            this.nameView = view.findViewById(R.id.item_audio_name);
            this.durationView = view.findViewById(R.id.item_audio_duration);
            this.formatView = view.findViewById(R.id.item_audio_format);
            this.sizeView = view.findViewById(R.id.item_audio_size);

            this.expandLayout = view.findViewById(R.id.item_audio_expand_layout);

            this.progressBar = view.findViewById(R.id.item_audio_progress);
            this.startTimeView = view.findViewById(R.id.item_audio_start_time);
            this.totalTimeView = view.findViewById(R.id.item_audio_total_time);

            this.pauseView = view.findViewById(R.id.item_audio_pause);
            this.playView = view.findViewById(R.id.item_audio_play);
            this.loadingView = view.findViewById(R.id.item_audio_loading);

            this.topLayout = view.findViewById(R.id.item_audio_top_layout);
            this.clickLayout = view.findViewById(R.id.item_audio_click_layout);

            this.selLayout = view.findViewById(R.id.item_audio_sel_layout);
            this.playLeftView = view.findViewById(R.id.item_play_left);
            this.playRightView = view.findViewById(R.id.item_play_right);
            this.stopView = view.findViewById(R.id.item_audio_stop);
            this.otherPlayLayout = view.findViewById(R.id.item_other_play);
            this.otherMoreLayout = view.findViewById(R.id.item_other_more);

            this.toolsRecycler = view.findViewById(R.id.item_audio_tools);
            this.renameView = view.findViewById(R.id.item_audio_rename);
            this.shareCard = view.findViewById(R.id.item_audio_share);
            this.checkoutCard = view.findViewById(R.id.item_audio_checkout);
            this.downloadCard = view.findViewById(R.id.item_audio_download);

            this.moreLayout = view.findViewById(R.id.item_audio_more_layout);

            this.midLine = view.findViewById(R.id.item_audio_mid_line);
            this.denoiseTagView = view.findViewById(R.id.item_audio_denoise_tag);
            this.spaceView = view.findViewById(R.id.item_audio_space);
            this.freezeView = view.findViewById(R.id.item_audio_freeze);
            this.thawView = view.findViewById(R.id.item_audio_thaw);

            this.adStub = view.findViewById(R.id.item_ad_viewstub);
            this.hwAdStub = view.findViewById(R.id.item_ad_viewstub_hw);
            this.bdAdStub = view.findViewById(R.id.item_ad_viewstub_bd);
            this.honorAdStub = view.findViewById(R.id.item_ad_viewstub_honor);


            Context context = AudioAdapter.this.context;
            // Caps the title at half the screen width so a long name scrolls as a marquee instead
            // of pushing the other views aside.
            this.nameView.setMaxWidth((int) (DisplayUtil.getScreenWidth(context) * 0.5f));
            // The whole row uses this holder's onClick, while inner controls get their own
            // listeners at bind time.
            this.rowView.setOnClickListener(this);
            // Below Android 6.0 the seek bar gets new LinearLayout params with -4dp side margins
            // and a 5dp bottom margin; newer versions keep the layout from XML.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {  // 6.0以下
                LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 进度条的margin
                progressParams.setMargins(-DisplayUtil.dip2px(context, 4), 0, -DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 5));
                this.progressBar.setLayoutParams(progressParams);
            }
            // 长按
            view.setOnLongClickListener(new LongPressListener(this));
        }

    }

}
